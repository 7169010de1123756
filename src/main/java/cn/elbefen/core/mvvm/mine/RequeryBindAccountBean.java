/*
 * Observable holder for the bound phone label and its color value, shared by the binding view
 * models and the view.
 */
package cn.elbefen.core.mvvm.mine;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public class RequeryBindAccountBean extends BaseObservable {

    public ObservableField<String> phoneNumber;

    public ObservableField<Integer> textColor;

    public RequeryBindAccountBean(){
        phoneNumber = new ObservableField<>();
        textColor = new ObservableField<>();
    }
}
