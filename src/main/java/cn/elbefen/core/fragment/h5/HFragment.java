/*
 * Hosts a WebView page for a router string passed in through the fragment arguments. getInstance
 * stores the router, onCreate reads it back, and onCreateView hands it with the WebView to a
 * WebViewBusiness, which gets this fragment as its WebViewImplement callback target. Showing or
 * hiding the fragment resumes or pauses the WebView. A pop from the page routes through onBackKey,
 * which may first ask the page's JavaScript bridge whether the back key is allowed. The header
 * callbacks are accepted with empty bodies, so this fragment draws no native header.
 */
package cn.elbefen.core.fragment.h5;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.elbefen.core.R;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.framework.utils.Constants;
import cn.elbefen.framework.webview.WebViewBusiness;
import cn.elbefen.framework.webview.WebViewImplement;

public class HFragment extends Fragment implements WebViewImplement
{

    private Context context;
    private WebViewBusiness webViewBusiness;

    private String mRouter;

    private WebView webView;


    /**
     * The router travels in the arguments Bundle under "router", so it survives the fragment being
     * recreated by the system.
     */
    public static HFragment getInstance(String router){
        HFragment fragment = new HFragment();
        Bundle bundle = new Bundle();
        bundle.putString("router",router);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            mRouter = bundle.getString("router","");
        }

        // This runs even when there were no arguments, in which case mRouter is still null when
        // passed to StringUtils.isNull.
        mRouter = StringUtils.isNull(mRouter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h_main, container, false);

        webView = view.findViewById(R.id.webView);

        // A new WebViewBusiness is built on every onCreateView. The previous one is released here, the last in onDestroy.
        if(webViewBusiness != null){
            webViewBusiness.free();
        }
        // Passing this as the WebViewImplement lets the business call back into push, pop and the
        // header methods below.
        webViewBusiness = new WebViewBusiness(getActivity(),this,webView,mRouter,true,true);


        return view;
    }

    public WebViewBusiness getWebViewBusiness() {
        return webViewBusiness;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);



    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){

            // webView is set in onCreateView, so this relies on show/hide transactions arriving
            // only after the view exists.
            webView.onResume();
        }else{

            webView.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(webViewBusiness != null){
            webViewBusiness.free();
        }
    }



    /**
     * Returning false reports that this fragment does not handle push itself.
     */
    @Override
    public boolean push(String url) {
        return false;
    }

    @Override
    public boolean pop(String arg) {
        // pop always reports true at once; the page's answer, if asked, arrives later through the
        // ValueCallback.
        onBackKey(arg);
        return true;
    }

    private void onBackKey(String arg){
        if(Constants.backJsCallUseH5){

            // evaluateJavascript delivers the page's result as a JSON-encoded string, so a boolean
            // true comes back as the text "true" and an undefined or null result as "null".
            webView.evaluateJavascript("javascript:window.JSBridge.utils.createEvent('KEYCODE_BACK',false,true)()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {



                    Log.d("onReceiveValue",value);
                    Log.d("当前的值是",webViewBusiness.currentTenantId+"====");
                    if(value!= null && value.equals("true")){
                        onFinish(null);
                    }
                    // Both "true" and "null" lead to onFinish; "false" or any other value leaves
                    // the page in place.
                    if("null".equals(value)){
                        onFinish(null);
                    }

                }
            });
        }else{
            // With the flag off, the page is not asked and onFinish runs straight away.
            onFinish(null);
        }
    }

    private void onFinish(String arg){}

    @Override
    public void pushHeaderLeftBtn(String jsonParams) {

    }

    @Override
    public void clearHeaderLeftBtn() {

    }

    @Override
    public void pushHeaderRightBtn(String jsonParams) {

    }

    @Override
    public void clearHeaderRightBtn() {

    }

    @Override
    public void changeHeaderColor(String color) {

    }

    @Override
    public void addHeaderSearchView(String js) {

    }

    @Override
    public void removeHeaderSearchView(String js) {

    }

    @Override
    public void setTitle(String arg) {



    }

    @Override
    public void setRightHeaderBadge(String js) {

    }


}
