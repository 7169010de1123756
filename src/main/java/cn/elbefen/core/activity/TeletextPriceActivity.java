/*
 * Lets the user pick a price for one service type from a grid of fixed amounts plus one
 * custom-entry cell, then saves it either for the logged-in doctor or for a single patient.
 * onCreate reads the type, display name and optional patientId from the intent, builds the grid,
 * then fetches the current price, the maximum custom price and the patient-pricing permission. The
 * fetched price either highlights a matching fixed cell or fills the custom slot. priceCustom is
 * the one shared selection: item clicks, EditText edits, focus changes and the fetch all overwrite
 * it, and the save button checks it against priceCustomMax before savePrice posts it. lastPosition
 * remembers the highlighted fixed cell so its background can be reset when the selection moves.
 */
package cn.elbefen.core.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.ReqSetDoctorPrice;
import cn.elbefen.core.module.mine.RespDoctorCustomPrice;
import cn.elbefen.core.module.mine.RespSetDoctorPrice;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.core.view.common.ScrollGridView;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.uikit.BaseActivity;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class TeletextPriceActivity extends BaseActivity {

    /**
     * Intent extra key for the price type; onCreate falls back to 1 when the extra is absent, and
     * the value is sent both to the fetch and to the save request.
     */
    public static final String PRICETYPE="price_type";
    private ScrollGridView gv_price;
    private TextView tv_price_name;
    private Button btn_save;
    /**
     * Intent extra key for the display name; onCreate calls length() on the value, so callers must
     * always supply it.
     */
    public static final String PRICNAME="PRICNAME";
    /**
     * Backing list for the grid: six fixed amounts followed by the custom slot, which getView and
     * the click handlers find through size()-1.
     */
    private List<String> dataLocal;
    /**
     * Upper limit from the server. It stays 0 until the fetch succeeds, so before then the save
     * check rejects any price above zero.
     */
    private double priceCustomMax;
    private String DoctorId,patientId,price_name;
    /**
     * allowCustomPatient is -1 until the server answers, and patient pricing needs exactly 1, so
     * it is refused before the fetch completes.
     */
    private int allowCustomPatient=-1, price_type;
    /**
     * Current selection as text; null or empty means nothing is chosen, and the save button then
     * shows a toast instead of saving.
     */
    private String priceCustom;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teletext_price);
        price_type =getIntent().getIntExtra(PRICETYPE,1);
        price_name=getIntent().getStringExtra(PRICNAME);
        // The title keeps at most four characters, so a six-character name shows only its first
        // four; tv_price_name still shows the full name.
        if(price_name.length()>4){
            setTitle(price_name.substring(0, 4));
        }else{
            setTitle(price_name);
        }

        // When patientId stays null the screen prices the doctor's own service; when present,
        // savePrice takes the patient endpoint.
        if(getIntent()!=null&&getIntent().hasExtra("patientId")){
            patientId=getIntent().getStringExtra("patientId");
        }

        initView();
    }

    private void initView() {
        gv_price=findViewById(R.id.gv_price);
        btn_save=findViewById(R.id.btn_save);
        tv_price_name=findViewById(R.id.tv_price_name);
        tv_price_name.setText(price_name);
        dataLocal=new ArrayList<>();
        // The fixed amounts must be written exactly as convertDoubleToString would write them,
        // with no ".0", or indexOf in the fetch callback cannot match them.
        dataLocal.add("9");
        dataLocal.add("19");
        dataLocal.add("29");
        dataLocal.add("100");
        dataLocal.add("120");
        dataLocal.add("180");
        // This is a placeholder for the last slot, which is the custom-price cell. getView copies
        // that slot into the EditText once it holds a price, and item clicks on it do not set
        // priceCustom. It must stay last, because every "size()-1" check depends on that.
        dataLocal.add(":");
        adapter=new MyAdapter();
        gv_price.setAdapter(adapter);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission check runs first, so a patient price is refused even when it is
                // valid and below the maximum.
                if(!TextUtils.isEmpty(patientId)&&allowCustomPatient!=1){
                    Toast.makeText(TeletextPriceActivity.this, "未开通给患者定价权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!TextUtils.isEmpty(priceCustom)){
                    double price;
                    try{
                        // Typed text such as "." or "1.2.3" fails to parse and is handled the same
                        // way as having no selection.
                        price=Double.parseDouble(priceCustom);
                    }catch(NumberFormatException e){
                        Toast.makeText(TeletextPriceActivity.this, "请先选择价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The limit is inclusive: with a maximum of 180, choosing "180" saves, while
                    // typing 200 shows a toast that quotes 180.0.
                    if(price<=priceCustomMax){
                        savePrice();
                    }else{
                        Toast.makeText(TeletextPriceActivity.this, "定价高于系统要求价格:"+priceCustomMax+"元", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(TeletextPriceActivity.this, "请先选择价格", Toast.LENGTH_SHORT).show();
                }


            }
        });

        gv_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Clears the previous highlight before the new one is applied. getChildAt
                    // takes the index among the grid's visible child views.
                    if(lastPosition!=-1){
                        gv_price.getChildAt(lastPosition).findViewById(R.id.tv_price).setBackgroundResource(R.drawable.bg_round_corner_white);
                    }
                    // The custom cell has no tv_price. Tapping it leaves no cell highlighted, and
                    // its price comes from the EditText.
                    lastPosition=position!=dataLocal.size()-1?position:-1;
                    if(position!=dataLocal.size()-1){
                        TextView tv= (TextView) gv_price.getChildAt(position).findViewById(R.id.tv_price);
                        tv.setBackgroundResource(R.drawable.bg_round_corner_blue);
                        priceCustom=tv.getText().toString();
                    }
                }



        });
        // Moving focus to the grid on touch takes it from the custom EditText. Returning false
        // leaves the event to the grid, so item clicks still fire.
        gv_price.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 设置edittext就不会弹出输入法
                gv_price.setFocusable(true);
                gv_price.setFocusableInTouchMode(true);
                gv_price.requestFocus();
                return false;
            }
        });
        getCustomPriceList();
    }

    /**
     * Besides loading the server values, this sets DoctorId, which savePrice reuses, so a save
     * sends whatever this step stored.
     */
    private void getCustomPriceList() {
        final LoadingUtil loadingUtil=new LoadingUtil(this);
        loadingUtil.show();
        DoctorId=((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        TitanDoctorFetcher titanDoctorFetcher=new TitanDoctorFetcher();
        titanDoctorFetcher.getCustomPriceList(DoctorId,patientId,price_type)
                .subscribe(new Observer<FetcherResponse<RespDoctorCustomPrice>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<RespDoctorCustomPrice> respDoctorCustomPriceFetcherResponse) {
                // Only code 0 updates the state; any other reply leaves the limit at 0 and the
                // permission at -1.
                if(respDoctorCustomPriceFetcherResponse!=null&&respDoctorCustomPriceFetcherResponse.code==0){
                    priceCustomMax=respDoctorCustomPriceFetcherResponse.data.getCustomPriceMax();
                    allowCustomPatient=respDoctorCustomPriceFetcherResponse.data.getAllowCustomPatient();
                    double price=respDoctorCustomPriceFetcherResponse.data.getPrice();
                    String customprice=convertDoubleToString(price);
                    priceCustom=customprice;//选中价格
                    // Example: a price of 19.0 becomes "19", which is found at index 1, so that
                    // cell is highlighted and lastPosition becomes 1.
                    int selectpos=dataLocal.indexOf(customprice);
                    if(selectpos!=-1){
                        lastPosition=selectpos;
                        gv_price.getChildAt(selectpos).findViewById(R.id.tv_price).setBackgroundResource(R.drawable.bg_round_corner_blue);
                    }else{
                        // A price of 0 with no matching cell leaves the custom slot as the
                        // placeholder, although priceCustom already holds "0" from above.
                        if(price==0) return;
                        priceCustom=customprice;//选中价格
                        // Example: a price of 45 matches no fixed cell, so the slot becomes "45"
                        // and the refresh makes getView write it into the EditText.
                        dataLocal.set(dataLocal.size()-1,priceCustom);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava calls onError or onComplete but not both, so each of them dismisses the
                // loading dialog.
                loadingUtil.dismiss();
                if(e!=null){
                    Toast.makeText(TeletextPriceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
                loadingUtil.dismiss();
            }
        });
    }

    /**
     * Builds one request from DoctorId, priceCustom and price_type, then sends it as a JSON body
     * to the doctor endpoint or the patient endpoint, depending on patientId.
     */
    private void savePrice() {
        final LoadingUtil loadingUtil=new LoadingUtil(this);
        loadingUtil.show();
        ReqSetDoctorPrice reqSetDoctorPrice=new ReqSetDoctorPrice();
        reqSetDoctorPrice.setDoctorId(DoctorId);
        reqSetDoctorPrice.setPrice(priceCustom);
        reqSetDoctorPrice.setType(price_type);
        //如果patienid为null，是给自己定价，否则给患者定价
        if(TextUtils.isEmpty(patientId)){
            String jsons = new Gson().toJson(reqSetDoctorPrice);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsons);

            TitanDoctorFetcher titanDoctorFetcher=new TitanDoctorFetcher();
            titanDoctorFetcher.setDoctorPrice(body).subscribe(new Observer<FetcherResponse<RespSetDoctorPrice>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(FetcherResponse<RespSetDoctorPrice> respSetDoctorPriceFetcherResponse) {
                    if(respSetDoctorPriceFetcherResponse!=null){
                        if(respSetDoctorPriceFetcherResponse.code==0){
                            //发送成功就提示个成功，然后返回上一页
                            //发送成功就更新当前值
                            Toast.makeText(TeletextPriceActivity.this, "价格设置成功", Toast.LENGTH_SHORT).show();
                            // Only the self-pricing path posts this refresh event, tagged with
                            // price_type so listeners know which price changed; the screen then
                            // closes.
                            EventBus.getDefault().post(new NotifyEvent("MSG_BUSINESS_SETTING_REFRESH_PRICE",price_type));
                            finish();
                        }else{
                            Toast.makeText(TeletextPriceActivity.this, respSetDoctorPriceFetcherResponse.errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingUtil.dismiss();
                    if(e!=null){
                        Toast.makeText(TeletextPriceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onComplete() {
                    loadingUtil.dismiss();
                }
            });

        }else{
            // Patient path: the same request gains patientId and goes to the patient endpoint. On
            // success it closes the screen without posting the refresh event.
            reqSetDoctorPrice.setPatientId(patientId);
            reqSetDoctorPrice.setType(price_type);
            String jsons = new Gson().toJson(reqSetDoctorPrice);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsons);

            TitanDoctorFetcher titanDoctorFetcher=new TitanDoctorFetcher();
            titanDoctorFetcher.setPatientPrice(body).subscribe(new Observer<FetcherResponse<RespSetDoctorPrice>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(FetcherResponse<RespSetDoctorPrice> respSetDoctorPriceFetcherResponse) {
                    if(respSetDoctorPriceFetcherResponse!=null){
                        if(respSetDoctorPriceFetcherResponse.code==0){
                            //发送成功就提示个成功，然后返回上一页
                            Toast.makeText(TeletextPriceActivity.this, "价格设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(TeletextPriceActivity.this, respSetDoctorPriceFetcherResponse.errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingUtil.dismiss();
                    if(e!=null){
                        Toast.makeText(TeletextPriceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onComplete() {
                    loadingUtil.dismiss();
                }
            });
        }
    }

    /**
     * Index of the highlighted fixed cell, or -1 when none is highlighted (at the start, after the
     * custom cell is tapped, or after the EditText takes focus).
     */
    private int lastPosition=-1;
    class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return dataLocal.size();
        }

        @Override
        public Object getItem(int position) {
            return dataLocal.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two view types keep recycled views apart, so a fixed cell never gets the EditText layout
         * and the custom cell never gets the TextView layout.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position==dataLocal.size()-1?1:0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if(view==null){
                viewHolder=new ViewHolder();
                // The custom cell's listeners are attached only when its view is first inflated;
                // later getView calls reuse the holder and listeners from the view tag.
                if(position==dataLocal.size()-1){
                    //自定义价格
                    view= LayoutInflater.from(TeletextPriceActivity.this).inflate(R.layout.item_teletext_price_set_custom,null);
                    viewHolder.et_price=view.findViewById(R.id.et_price_custom);
                    viewHolder.et_price.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit writes the text to both priceCustom and the last slot, so
                            // the equality check in getView skips setText and keeps the cursor.
                            // Clearing the field stores "".
                            priceCustom=s.toString();
                            dataLocal.set(dataLocal.size()-1,priceCustom);
                        }
                    });
                    //获得焦点时取输入的价格，并取消网格中的选中项
                    viewHolder.et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            // Focus gained: an empty field clears the selection, so saving then
                            // asks for a price; otherwise the typed text becomes the selection.
                            if(hasFocus){
                                EditText et_price=(EditText) view;
                                String price=et_price.getText().toString();
                                if(TextUtils.isEmpty(price)){
                                    priceCustom=null;
                                }else{
                                    priceCustom =price;
                                }
                                //还原选中值
                                if(lastPosition!=-1){
                                    gv_price.getChildAt(lastPosition).findViewById(R.id.tv_price).setBackgroundResource(R.drawable.bg_round_corner_white);
                                    lastPosition=-1;
                                }
                            }
                        }
                    });

                }else{
                    view= LayoutInflater.from(TeletextPriceActivity.this).inflate(R.layout.item_teletext_price_set,null);
                    viewHolder.tv_price=view.findViewById(R.id.tv_price);
                }
                // The holder stored in the tag lets recycled views skip findViewById and
                // inflation.
                view.setTag(viewHolder);
            }else{
                viewHolder= (ViewHolder) view.getTag();
            }
            // Fixed cells get their text set here. The custom cell's EditText is only set when its
            // slot holds a price that differs from what it shows, so typed text is kept.
            if(position!=dataLocal.size()-1){
                viewHolder.tv_price.setText(dataLocal.get(position));
            }else if(!":".equals(dataLocal.get(position))&&!dataLocal.get(position).equals(viewHolder.et_price.getText().toString())){
                viewHolder.et_price.setText(dataLocal.get(position));
            }
            return view;
        }

        class ViewHolder{
            TextView tv_price;
            EditText et_price;
        }
    }

    //double转string
    private String convertDoubleToString(double value) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        bigDecimal = bigDecimal.stripTrailingZeros();
        return bigDecimal.toPlainString();
    }




}
