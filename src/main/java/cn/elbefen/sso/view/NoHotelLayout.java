/*
 * Shows a contact phone number fetched from the server and opens the dialer with it on tap. Each
 * constructor inflates the layout, wires the click and requests the global config entry keyed
 * BUSINESS_TEL. On success the returned value replaces the text view's content. A failure, or a
 * null service or result, leaves the layout's default text.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.GlobalRequest;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

public class NoHotelLayout extends FrameLayout implements View.OnClickListener{

    /**
     * Config key sent in the request whose value is shown as the phone number.
     */
    private String GLOBAL_PHONE = "BUSINESS_TEL";
    private TextView tv_no_hotel_call;
    public NoHotelLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public NoHotelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public NoHotelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }

    public void initWidget(Context context) {
        inflate(context, R.layout.layout_nohotel, this);
        tv_no_hotel_call = findViewById(R.id.tv_no_hotel_call);
        tv_no_hotel_call.setOnClickListener(this);
        getDate();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_no_hotel_call){
            // Dials whatever text is currently shown, which is the layout's default until the
            // request succeeds.
            String tel=tv_no_hotel_call.getText().toString().trim();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            intent.setData(Uri.parse("tel:" + tel));
            getContext().startActivity(intent);
        }
    }
    private void getDate(){
        GlobalRequest request = new GlobalRequest();
        request.key = GLOBAL_PHONE;
        OnNetWorkService onNetWorkService = OnLoginFacory.getChatService(OnLoginEnum.GLOBAL_PHONE_CONFIG.getNameType());
        // With no service from the factory, no request is made and the default text stays.
        if(onNetWorkService == null) {
            return;
        }
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast relies on the GLOBAL_PHONE_CONFIG service returning an HstSwitchInfo.
                HstSwitchInfo hstSwitchInfo = (HstSwitchInfo) data;
                if(hstSwitchInfo == null){
                    return;
                }
                String phone = hstSwitchInfo.getValue();
                if(tv_no_hotel_call == null){
                    return;
                }
                // A null value clears the text, so a later tap would open the dialer with an empty
                // number.
                tv_no_hotel_call.setText(phone);
            }

            @Override
            public void onFail(String message) {

            }
        });
        onNetWorkService.onRequest(request);
    }
}
