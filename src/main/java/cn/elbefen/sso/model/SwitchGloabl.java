/*
 * Data-binding model exposing globalName and globalHost as bindable properties. Each setter stores
 * the value, then calls notifyPropertyChanged with the generated BR id so that bound views
 * refresh.
 */
package cn.elbefen.sso.model;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.sso.BR;

public class SwitchGloabl extends BaseObservable {

    private String globalName;
    private String globalHost;


    @Bindable
    public String getGlobalName() {
        return globalName;
    }

    public void setGlobalName(String globalName) {
        this.globalName = globalName;
        // The BR id is generated from the @Bindable getter name, so renaming getGlobalName changes
        // the id this line needs.
        notifyPropertyChanged(BR.globalName);
    }

    @Bindable
    public String getGlobalHost() {
        return globalHost;
    }

    public void setGlobalHost(String globalHost) {
        this.globalHost = globalHost;
        notifyPropertyChanged(BR.globalHost);
    }

    public void switchHost(View view) {

    }
}
