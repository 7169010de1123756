package cn.elbefen.core.mvvm.login;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

/**
 * Observable fields of the login form: the phone number, the code typed in, the send-code
 * button's text and whether that button may be pressed. SignInViewModel fills them.
 */
public class RequeryUserBean extends BaseObservable {

    public ObservableField<String> username;

    public ObservableField<String> password;

    public ObservableField<String> sendCode;

    public ObservableField<Boolean> isSendCode;

    public RequeryUserBean(){
        username = new ObservableField<>();
        password = new ObservableField<>();
        sendCode = new ObservableField<>();
        isSendCode = new ObservableField<>();
    }
}
