/*
 * Bottom dialog for one quick inquiry. onCreate lays it out at full width and starts getDate,
 * whose callback fills in the name, phone, sex and age, description, up to four images and the
 * avatar, and keeps the loaded QuickDetail in mQuickDetailAll. From there the user can decline,
 * which closes the dialog, or claim, where getRob closes this dialog and asks for confirmation
 * before sending the claim request. Tapping the body opens the patient record page in
 * WebViewActivity, but only once the detail load has succeeded. The back key is disabled, so these
 * actions are the ways the dialog closes.
 */
package cn.elbefen.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.QuickDetail;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.QuickDetailRequest;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.adapter.CardNewImageAdapter;
import cn.elbefen.uikit.entity.ImageApp;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QuickInquiryDialog extends Dialog implements View.OnClickListener {
    private TextView tv_dialog_refuse,tv_dialog_rob,tv_dialog_detail,tv_dialog_discrib,tv_dialog_phone,tv_dialog_age,tv_dialog_name;
    private Context mContext;

    private ImageView iv_dialog_head;

    private RecyclerView image_recyclerView;
    public String inquiryId;
    /**
     * Null until getDate succeeds; getRob reads it for the confirmation text.
     */
    public String patientName;
    private ArrayList<ImageApp> imageList;
    /**
     * Holds the last successful detail response; the body click handler checks it for null before
     * opening the record page.
     */
    private QuickDetail mQuickDetailAll;
    /**
     * The id is kept in inquiryId and used both to load the details and to claim the inquiry.
     */
    public QuickInquiryDialog(Context context,String id) {
        super(context, R.style.QuickDialog);
        mContext = context;
        inquiryId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quick_quiry);
        // Zero decor padding together with the screen-width assignment below makes the sheet span
        // the full display width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels; // 设置宽度
        getWindow().setAttributes(lp);
        // With cancelable set to false, the back key does not close the dialog; declining,
        // claiming and the body tap are the ways out.
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        initView();
    }

    private void initView() {
        tv_dialog_refuse = findViewById(R.id.tv_dialog_refuse);
        tv_dialog_rob = findViewById(R.id.tv_dialog_rob);
        tv_dialog_detail = findViewById(R.id.tv_dialog_detail);
        image_recyclerView = findViewById(R.id.image_recyclerView);
        tv_dialog_discrib = findViewById(R.id.tv_dialog_discrib);
        tv_dialog_phone= findViewById(R.id.tv_dialog_phone);
        tv_dialog_age= findViewById(R.id.tv_dialog_age);
        tv_dialog_name = findViewById(R.id.tv_dialog_name);
        iv_dialog_head = findViewById(R.id.iv_dialog_head);
        ll_all_quick_dialog = findViewById(R.id.ll_all_quick_dialog);
        tv_dialog_refuse.setOnClickListener(this);
        tv_dialog_rob.setOnClickListener(this);


        // Must stay after the findViewById calls above, because the success callback writes into
        // those views.
        getDate(inquiryId);

        ll_all_quick_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("当前的问题是",mQuickDetailAll+"==");
                if (mQuickDetailAll==null){
                    return;
                }
                getPaintDetail(mQuickDetailAll);

            }
        });




    }
    private RelativeLayout ll_all_quick_dialog;
    /**
     * Builds a relative route from the detail and the logged-in doctor, passes it as the router
     * extra to WebViewActivity and closes this dialog. It first overwrites detail.visitType with
     * "8", so that value goes into both visitType and isOrderManage and stays changed on
     * mQuickDetailAll. selectType is fixed to 1, orderNo is empty and id comes from appointmentId.
     */
    public void getPaintDetail(QuickDetail detail){


        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // Without a logged-in user nothing opens and the dialog stays up.
        if (userInfo == null) return;
        detail.visitType = "8";
        String url = String.format("/mypatient/recordsdetail?visitNumber=%s&everJK=4p3yhv3kbgr&patientId=%s&selectType=%s&orgId=%s&orderNo=%s&visitType=%s&id=%s&doctorId=%s&isFirstEnter=1&isOrderManage=%s",detail.visitNumber,detail.patientId
                ,1,detail.orgId,"",detail.visitType,detail.appointmentId,userInfo.doctorId,detail.visitType);
         Log.d("当前的问题是",url+"==");
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("router", url);
        intent.putExtra("INTENT_EXTRA_KEY_HOME_IS_VIDEO_TEXT", 2);
        getContext().startActivity(intent);
        dismiss();
    }
    /**
     * Loads the details for the given id. A missing service leaves the dialog blank, and a failure
     * shows the server message as a toast without closing the dialog.
     */
    public void getDate(String id){
        QuickDetailRequest request = new QuickDetailRequest();
        request.id = id;
        OnNetWorkService netService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_QUICK_DETAIL.getNameType());
        if(netService == null){
            return;
        }
        netService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {

                QuickDetail mQuickDetail = (QuickDetail) object;

                 mQuickDetailAll = mQuickDetail;
                   patientName = mQuickDetail.patientName;
                   tv_dialog_name.setText(mQuickDetail.patientName);
                   tv_dialog_phone.setText(mQuickDetail.patientPhone);
                   String age = "";
                   // sex 1 and sex 2 each pick a prefix and append the age, and a null age gives
                   // just the prefix, so sex 2 with age "30" shows "女  30". Any other sex value
                   // leaves the age line empty.
                   if (mQuickDetail.sex==1){
                       String ages = mQuickDetail.age==null?"":mQuickDetail.age;
                       age = "男  "+ages;
                   }
                 if (mQuickDetail.sex==2){
                    String ages = mQuickDetail.age!=null?mQuickDetail.age:"";
                    age = "女  "+ages;
                 }
                   tv_dialog_age.setText(age);
                   tv_dialog_discrib.setText(mQuickDetail.appDesc);
                  // images is a JSON array string. A null field hides the grid, while a value that
                  // Gson parses to null becomes an empty list and leaves the grid visible but
                  // empty.
                  if (mQuickDetail.images!=null){
                Gson gson = new Gson();
                List<QuickDetail.ImageItem> cars = gson.fromJson(mQuickDetail.images, new TypeToken<ArrayList<QuickDetail.ImageItem>>(){}.getType());
                if (cars == null) cars = new ArrayList<>();

                   image_recyclerView.setVisibility(View.VISIBLE);

                CardNewImageAdapter cardImageAdapters = new CardNewImageAdapter();
                // Four columns with at most four items keeps the preview to one row.
                image_recyclerView.setLayoutManager( new GridLayoutManager(mContext,4));
                image_recyclerView.setAdapter(cardImageAdapters);

                image_recyclerView.setNestedScrollingEnabled(false);
                image_recyclerView.setFocusableInTouchMode(false);
                image_recyclerView.requestFocus();
                imageList = new ArrayList<>();
                int size = 0;
                // Caps the preview at four: 6 parsed images show the first 4, and 3 images show
                // all 3.
                if(cars.size() > 4 ) {
                    size = 4;
                }else {
                    size = cars.size();
                }
                for(int i = 0; i < size; i++) {
                    ImageApp imageApp = new ImageApp();
                    imageApp.mediaType = cars.get(i).mediaType;
                    imageApp.name = cars.get(i).name;
                    imageApp.size = cars.get(i).size;
                    imageApp.url = cars.get(i).url;
                    imageList.add(imageApp);
                }

                cardImageAdapters.addData(imageList);

                }else {
                image_recyclerView.setVisibility(View.GONE);
                  }

                 LoadImageUtils.LoadImageInRadius(iv_dialog_head,mQuickDetail.header,0,R.drawable.chat_room_patient_head);


            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(mContext,errorMsg,Toast.LENGTH_LONG).show();
            }
        });
        netService.onRequest(request);
    }


    /**
     * Closes this dialog first, then asks for confirmation in a SureQuickDialog. On confirm it
     * sends the claim for inquiryId, which comes from the constructor, so the request does not
     * depend on the detail load. Success closes only the confirmation dialog, cancel closes it
     * without a request, and a failure shows the error as a toast.
     */
    public void getRob(){
        dismiss();

        SureQuickDialog mSureQuickDialog = new SureQuickDialog(mContext, "是否为患者" + patientName + "看诊");
        mSureQuickDialog.setOnDeleteListener(new SureQuickDialog.OnButtomSureDeleteListener() {
            @Override
            public void onSure() {
                QuickDetailRequest request = new QuickDetailRequest();
                request.id = inquiryId;
                OnNetWorkService netService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_QUICK_ROB.getNameType());
                // With no claim service registered, confirming does nothing and the confirmation
                // dialog stays open.
                if(netService == null){
                    return;
                }
                netService.setOnNetCallback(new OnNetCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        mSureQuickDialog.dismiss();

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        Toast.makeText(getContext(),errorMsg,Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                });
                netService.onRequest(request);
            }

            @Override
            public void onCancle() {
                mSureQuickDialog.dismiss();
            }
        });

        if (!mSureQuickDialog.isShowing())
            mSureQuickDialog.show();


    }

    @Override
    public void onClick(View v) {
        // Two separate checks on distinct ids, so each of the two buttons registered in initView
        // triggers exactly one branch.
        if (v.getId()==R.id.tv_dialog_refuse){
                 dismiss();
        }
        if (v.getId()==R.id.tv_dialog_rob){

           getRob();
        }
    }
}
