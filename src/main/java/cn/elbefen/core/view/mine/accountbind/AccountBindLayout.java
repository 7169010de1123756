/*
 * Inflates the account binding screen with data binding and wires one RequeryBindAccountBean into
 * an AccountBindViewModel, so the view model and the layout share the same bean. The view model's
 * token lookup runs when the widget is built and again on every onResume.
 */
package cn.elbefen.core.view.mine.accountbind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.mvvm.BindAccountBinding;
import cn.elbefen.core.mvvm.mine.AccountBindViewModel;
import cn.elbefen.core.mvvm.mine.RequeryBindAccountBean;
import cn.elbefen.uikit.BaseFrameLayout;

public class AccountBindLayout extends BaseFrameLayout {

    private RequeryBindAccountBean mRequeryBindAccountBean;
    private AccountBindViewModel mAccountBindViewModel;

    public AccountBindLayout(Context context) {
        super(context);
    }

    public AccountBindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountBindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // The binding receives both the view model and the bean, and both exist before the first
        // getByToken, so its results land in the bean the layout shows.
        BindAccountBinding BindAccountBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ayout_account_bind, this, true);
        mRequeryBindAccountBean = new RequeryBindAccountBean();
        mAccountBindViewModel = new AccountBindViewModel(mRequeryBindAccountBean);
        BindAccountBinding.setSignInViewModel(mAccountBindViewModel);
        BindAccountBinding.setUserBean(mRequeryBindAccountBean);
        mAccountBindViewModel.getByToken();
    }

    @Override
    public void onResume(){
        // Guards against onResume arriving before initWidget has created the view model.
        if(mAccountBindViewModel != null){
            mAccountBindViewModel.getByToken();
        }
    }
}
