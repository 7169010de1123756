/*
 * Keeps this layout hidden unless a server-side flag enables it. Every constructor inflates the
 * layout into this view, hides it and asks the presenter from the factory for the cancel-account
 * setting. The success callback shows the view only when the returned value is exactly "1". A null
 * bean, an empty value, any other value, or a failure leaves it GONE.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.CancelAccountBean;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;

public class CancelAccountLayout extends LinearLayout {

    private Context mContext;

    public CancelAccountLayout(Context context) {
        super(context);
        initView(context);
    }

    public CancelAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CancelAccountLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Called by each constructor: it inflates, hides the view and immediately fires the request.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_cancel_account, this);
        mContext = context;
        setVisibility(GONE);
        getData();
    }

    private void getData() {
        OnPresentService service = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.CANCEL_ACCOUNT_P.getNameType());
        service.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(Object object) {
                // The cast relies on the CANCEL_ACCOUNT_P presenter delivering a
                // CancelAccountBean.
                CancelAccountBean cancelAccountBean = (CancelAccountBean) object;
                if(cancelAccountBean==null){
                    return;
                }

                if(mContext==null){
                    return;
                }
                String value = cancelAccountBean.getValue();
                if(TextUtils.isEmpty(value)){
                    return;
                }

                // Only the exact string "1" shows the view. For example, "0" or "true" keep it
                // hidden.
                if(value.equals("1")){
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onToastMessage(String msg) {

            }
        });
        // The request takes no parameters, so null is passed.
        service.onApply(null);
    }
}
