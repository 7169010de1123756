/*
 * Shows one mall product's detail page and lets the user favourite it or send it on as a
 * recommendation. When the view is attached, and whenever the load-status view asks for a refresh,
 * it fetches the detail, then fills the widgets and checks the favourite state; only after a
 * successful detail fetch does it request the description HTML, which is wrapped and loaded into a
 * WebView. The product and shop ids set through setID, the fetched info and the favourite flag are
 * shared by the network callbacks and the click handler. Sending posts events and finishes the
 * hosting activity.
 */
package cn.elbefen.core.view.home.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.MallNetUtil;
import cn.elbefen.core.module.mall.CollectInfo;
import cn.elbefen.core.module.mall.MallDetailInfo;
import cn.elbefen.core.module.mall.RecommendMallInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.loadstatus.LoadStatusView;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import cn.elbefen.sso.Constant;

/**
 * Needs setID to be called before the view is attached, because attaching starts the detail
 * request with the stored id.
 */
public class MallDetailLayout extends FrameLayout implements LoadStatusView.CallBack, View.OnClickListener{

    private LoadStatusView mLoadStatus;
    private ImageCycleView slideshow;
    private TextView tv_price,tv_price_del,tv_mallDetail,tv_distribution_price, tv_totalSalesVolume,tv_send,
    tv_favourite,tvsku,tvRecommendedAward,tv_soldOut;
    private ImageView iv_favourite;
    private WebView tvText;

    private RelativeLayout rl_mail_detail_buttom;
    private LinearLayout ll_favourite;

    /**
     * Product id sent with every request: detail, description, favourite check, collect and
     * cancel.
     */
    private String id;
    private String shopId;
    /**
     * Last detail delivered to onMallList, or null after a failed fetch; the send button does
     * nothing while it is null.
     */
    private MallDetailInfo info;
    /**
     * Only read in onMallList, so it must be set before the detail response arrives to affect the
     * send button.
     */
    private boolean isShow;
    /**
     * Chooses between collect and cancelCollect on a click; it changes only after the server check
     * or a successful toggle, never on failure.
     */
    private boolean isFavouriteStatus = false;

    public MallDetailLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MallDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MallDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called by every constructor, so all widget fields are bound before any request can call back
     * into them.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_mall_detail, this);
        mLoadStatus = findViewById(R.id.load_status_view);
        slideshow = findViewById(R.id.slideshow);
        tv_price = findViewById(R.id.tv_price);
        tv_price_del = findViewById(R.id.tv_price_del);
        tv_mallDetail = findViewById(R.id.tv_mallDetail);
        tv_distribution_price = findViewById(R.id.tv_distribution_price);
        tv_totalSalesVolume = findViewById(R.id.tv_totalSalesVolume);
        tvsku = findViewById(R.id.tvsku);
        tv_send = findViewById(R.id.tv_send);
        ll_favourite = findViewById(R.id.ll_favourite);
        iv_favourite = findViewById(R.id.iv_favourite);
        tv_favourite = findViewById(R.id.tv_favourite);
        tvText = findViewById(R.id.tvText);
        tv_soldOut = findViewById(R.id.tv_soldOut);
        tvRecommendedAward = findViewById(R.id.tvRecommendedAward);
        rl_mail_detail_buttom = findViewById(R.id.rl_mail_detail_buttom);

        tv_price_del.getPaint().setFlags(tv_price_del.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Routes the load-status view's retry action to onLoadStatusRefresh, which repeats the
        // full detail fetch.
        mLoadStatus.setCallBack(this);

        tv_send.setOnClickListener(this);
        ll_favourite.setOnClickListener(this);
    }

    /**
     * Both ids are only stored here; shopId is read only when building the recommendation on send.
     */
    public void setID(String id, String shopId) {
        this.id = id;
        this.shopId = shopId;
    }

    public void setShowSendBtn(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onLoadStatusRefresh() {
        getMallDetail();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach, including re-attaching after a detach, triggers a fresh detail request.
        getMallDetail();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears RichText state kept for this context once the view leaves the window.
        RichText.clear(getContext());
    }

    /**
     * Receives the detail result, or null on failure, and decides which state to show for the
     * current user.
     */
    private void onMallList(MallDetailInfo mallDetailInfo) {
        this.info = mallDetailInfo;
        mLoadStatus.hideAllStatusView();
        showSendBtn();
        // The user's doctorType is stored as a string and parsed here; type 2 is let through even
        // without a successful certification status.
        int doctorType = Integer.valueOf(((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorType);
        // A user who is neither certified nor of type 2 sees the empty view, and the favourite
        // state is not checked.
        if (Constant.STATUS_CERTIFICATION_SUCCESS == ApplicationImpl.getCerStatus() || doctorType==2) {
            if (mallDetailInfo != null) {
                setContent(mallDetailInfo);
            } else {
                mLoadStatus.showErrorViewIfNeeded();
            }
            // Type 2 users see the content but skip the favourite check, so the favourite button
            // keeps its default look.
            if (doctorType==2){
                return;
            }
            checkIsCollectBySpuId();
        } else {
            mLoadStatus.showEmptyViewIfNeeded();
        }
    }

    /**
     * Runs only for a non-null detail and an allowed user; it sets the sold-out banner, prices,
     * counts and WebView settings.
     */
    private void setContent(MallDetailInfo mallDetailInfo) {
        /*
        * isUpper 0-下架(不可发送)  1-上架(可发送) */
        if (mallDetailInfo.isUpper==0){
            rl_mail_detail_buttom.setVisibility(GONE);
            tv_soldOut.setVisibility(VISIBLE);
        }else {
            tv_soldOut.setVisibility(GONE);
            rl_mail_detail_buttom.setVisibility(VISIBLE);
        }

        slideshow.setImageResources(mallDetailInfo.pictures, null);
        String strMinMaxPrice = "";
        // A maximumPrice of 0 is treated as having no range, so only the minimum is shown; a range
        // is shown only when the maximum is non-zero and differs from the minimum. Both values are
        // divided by 100 before display.
        if(mallDetailInfo.maximumPrice == 0 || mallDetailInfo.maximumPrice == mallDetailInfo.minimumPrice){
            strMinMaxPrice = String.valueOf(mallDetailInfo.minimumPrice/100);
        }else{
            strMinMaxPrice = String.valueOf(mallDetailInfo.minimumPrice/100) + "-" + String.valueOf(mallDetailInfo.maximumPrice/100);
        }
        tv_price.setText(strMinMaxPrice);
        tv_price_del.setText("¥" + mallDetailInfo.markingPrice/100);
        tv_price_del.setVisibility(mallDetailInfo.markingPrice==0?GONE:VISIBLE);
        tv_mallDetail.setText(mallDetailInfo.name);
        // The distribution price is divided by 100 and then cast to int, so any fractional part is
        // dropped before the yuan sign is added.
        tv_distribution_price.setText("¥" + (int)(mallDetailInfo.distributionPrice/100));
        tv_totalSalesVolume.setText(String.valueOf(mallDetailInfo.totalSalesVolume));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // On Android N and later the compact mode flag is passed; older versions use the
            // single-argument fromHtml, so both paths render the label with the award amount in
            // red.
            tvRecommendedAward.setText(Html.fromHtml(getContext().getString(R.string.txt_mall_detail_recommendedaward) + "<font color ='red'>" + "¥" + mallDetailInfo.recommendedAward/100 +"</font>", Html.FROM_HTML_MODE_COMPACT));
        }else {
            tvRecommendedAward.setText(Html.fromHtml(getContext().getString(R.string.txt_mall_detail_recommendedaward) + "<font color ='red'>" + "¥" + mallDetailInfo.recommendedAward/100 +"</font>"));
        }

        // The text is set even when the award is zero, but the view is hidden in that case.
        tvRecommendedAward.setVisibility(mallDetailInfo.recommendedAward!=0.0?VISIBLE:GONE);
        //获取规格数量
        int size;
        if (mallDetailInfo.sku!=null){
            size = mallDetailInfo.sku.size();
        }else {
            size = 0;
        }
        // A null sku list is counted as zero specifications.
        tvsku.setText("任选"+size+"种规格");

        // The WebView is configured here on every content load; this happens before getSpuInfoById
        // is started, because the description request is made only after onMallList returns.
        WebSettings webSetting = tvText.getSettings();
        webSetting.setJavaScriptEnabled(true);      //支持js
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);   //将图片调整到适合webview的大小
        webSetting.setLoadWithOverviewMode(true);   //缩放至屏幕的大小
        // A new client is installed on each setContent call; it keeps link navigation inside this
        // WebView and rejects pages with certificate errors.
        tvText.setWebViewClient(new MyWebViewClient(getContext()));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Wraps a body fragment in a full page with a device-width viewport and fixed padding and font
     * rules; images are capped at 100% width so wide pictures fit the screen.
     */
    public String getHtmlData(String bodyHTML) {
        String head ="<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} " +
                "p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} " +
                "img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    private void showSendBtn() {
        if (isShow){
            tv_send.setVisibility(VISIBLE);
        }else {
            tv_send.setVisibility(GONE);
        }
    }

    /**
     * Inner class, so it shares the outer layout's instance; the stored context is not read by any
     * of its methods.
     */
    class MyWebViewClient extends WebViewClient {
        private Context activity;
        public MyWebViewClient(Context activity) {
            super();
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps followed links inside this
            // WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        /**
         * The handler is cancelled before the superclass runs, so a page with a certificate error
         * is not loaded.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Asks the server whether this product is already collected and syncs the label, the icon and
     * isFavouriteStatus to the answer.
     */
    private void checkIsCollectBySpuId(){
        MallNetUtil.checkIsCollectBySpuId(id, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                CollectInfo collectInfo = (CollectInfo) object;
                // Only the string "1" counts as collected; any other value, including null, resets
                // to the default state.
                if ("1".equals(collectInfo.isCollect)){
                    isFavouriteStatus = true;
                    tv_favourite.setText(getContext().getString(R.string.txt_mall_detail_favourite_cancel));
                    iv_favourite.setImageResource(R.drawable.favourite_checked);
                }else {
                    isFavouriteStatus = false;
                    tv_favourite.setText(getContext().getString(R.string.txt_mall_detail_favourite));
                    iv_favourite.setImageResource(R.drawable.favourite_default);
                }
            }

            @Override
            public void onError(String resultCode, int status, String message) {
                // A failed favourite check shows the error view over content that has already
                // loaded.
                mLoadStatus.showErrorViewIfNeeded();
            }
        });
    }

    //获取商品详情
    private void getMallDetail(){
        // Clears any earlier empty or error view before the new request, so a retry starts from a
        // blank status.
        mLoadStatus.hideAllStatusView();
        MallNetUtil.getMallDetail(id, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                Log.d("onMallList","" +object);
                onMallList((MallDetailInfo) object);
                // Started only on success, so a failed detail fetch never loads the description.
                getSpuInfoById();
            }

            @Override
            public void onError(String resultCode, int status, String message) {
                onMallList(null);
            }
        });
    }

    /*
    * 加载商品详情描述
    * */
    private void getSpuInfoById(){
        mLoadStatus.hideAllStatusView();
        MallNetUtil.getSpuInfoById(id, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                Log.d("getSpuInfoById","" +object);
                MallDetailInfo info = (MallDetailInfo) object;
                // An empty or null detail string is replaced by the placeholder text, so the
                // WebView always gets a full page.
                if (!TextUtils.isEmpty(info.detail)){
                    tvText.loadData(getHtmlData(info.detail), "text/html;charset=utf-8", "utf-8");
                }else {
                    tvText.loadData(getHtmlData("暂无数据"), "text/html;charset=utf-8", "utf-8");
                }
            }

            @Override
            public void onError(String resultCode, int status, String message) {
                // A failed description request keeps the loaded detail and shows the placeholder
                // page in the description area.
                tvText.loadData(getHtmlData("暂无数据"), "text/html;charset=utf-8", "utf-8");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The send action needs loaded info and a true result from NewIntentUtils.canNewIntent; a
        // sold-out product only shows a toast.
        if (R.id.tv_send==view.getId() && info != null && NewIntentUtils.canNewIntent()){
            if (info.isUpper==0){
                //该商品已下架
                ToastUtil.toastShortMessage("该商品已下架");
                return;
            }

            String mainPicUrl = "";
            if (info.pictures != null && !info.pictures.isEmpty() && !TextUtils.isEmpty(info.pictures.get(0))) {
                mainPicUrl = info.pictures.get(0);
            }
            // The first picture becomes the main image only if the list is non-null and non-empty
            // and its first entry is not empty; otherwise an empty string is passed. Both prices
            // are divided by 100 before they are given to the constructor.
            RecommendMallInfo recommendMallInfo = new RecommendMallInfo(info.markingPrice / 100, info.id, info.minimumPrice, info.name, mainPicUrl, info.minimumPrice / 100, "", shopId);
            // The recommendation event comes first, then the list-finish event that MallListLayout
            // uses to finish its own activity, and finally this view's activity is finished; the
            // context must be a BaseActivity for that cast.
            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_SEND_RECOMMEND_PRODUCT", recommendMallInfo));
            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_MALLLIST_FINISH", ""));
            ((BaseActivity)getContext()).finish();
        }

        /*
        * 收藏*/
        if (R.id.ll_favourite==view.getId()){
            // The flag picks the request, and the UI flips only in the success callback, so a
            // failed request leaves the state unchanged.
            if (isFavouriteStatus){
                cancelCollect();
            }else {
                collect();
            }
        }
    }

    //收藏商品
    private void collect(){
        // On success it posts MSG_TYPE_CANCELCOLLECT before the null checks, then switches the
        // button to its collected look.
        MallNetUtil.collect(id, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_CANCELCOLLECT", ""));
                // These checks stop the update only if the widget fields are null; the event has
                // already been posted by this point.
                if (iv_favourite==null){
                    return;
                }
                if (tv_favourite==null){
                    return;
                }
                iv_favourite.setImageResource(R.drawable.favourite_checked);
                tv_favourite.setText(getContext().getString(R.string.txt_mall_detail_favourite_cancel));
                isFavouriteStatus = true;
            }

            @Override
            public void onError(String resultCode, int status, String message) {
                ToastUtil.toastShortMessage(message);
            }
        });
    }

    private void cancelCollect(){
        // On success it posts the same MSG_TYPE_CANCELCOLLECT event as collect, but only after the
        // null checks, then restores the default look.
        MallNetUtil.cancelCollect(id, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (iv_favourite==null){
                    return;
                }
                if (tv_favourite==null){
                    return;
                }
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_CANCELCOLLECT", ""));
                tv_favourite.setText(getContext().getString(R.string.txt_mall_detail_favourite));
                iv_favourite.setImageResource(R.drawable.favourite_default);
                isFavouriteStatus = false;
            }

            @Override
            public void onError(String resultCode, int status, String message) {
                ToastUtil.toastShortMessage(message);
            }
        });
    }
}
