/*
 * Bindable state of the hand-written signature item. setmActivity stores the activity and asks the
 * server whether the feature is on, updating showItem when the answer comes back; ClickItem starts
 * the signature screen from that activity. fileSignatureId is set by the hosting screen from the
 * result, and each bindable setter notifies data binding so the layout redraws.
 */
package cn.elbefen.sso.model.register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.sso.Activity.SignatureActivitty;
import cn.elbefen.sso.BR;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.net.certification.CertificationNetFetcher;

/**
 * Model of the hand-written signature item on the certification form. The item shows only when
 * the tenant's IH_doctor_handWriteSign setting is "Y"; tapping it opens SignatureActivitty, whose
 * result (request code 4101) brings back the uploaded file id.
 */
public class PushImageModel extends BaseObservable {

    /**
     * The hosting activity's onActivityResult must match this code to pick up the signature
     * result.
     */
    public static final int REQUEST_CODE_SIGNATURE = 4101;
    /**
     * Settings key sent to the global key/value lookup.
     */
    private static final String SIGNATURE = "IH_doctor_handWriteSign";

    private Activity mActivity;
    private String tiemTitleName;
    private int pushType;
    private boolean showItem;
    private String fileSignatureId;

    /**
     * Each call starts a new settings request, so calling it twice queries twice and the later
     * answer wins.
     */
    public void setmActivity(Activity activity) {
        this.mActivity = activity;
        new CertificationNetFetcher().getGlobalKeyValueInfo(SIGNATURE).subscribe(new BaseObserver<HstSwitchInfo>() {
            @Override
            protected void onSuccess(Object object) {
                HstSwitchInfo info = (HstSwitchInfo) object;
                // A missing record or any value other than exactly "Y" (for example "y" or "N")
                // hides the item.
                setShowItem(info != null && "Y".equals(info.getValue()));
            }

            @Override
            protected void onFail(String msg) {
                // A failed request hides the item instead of leaving its earlier state.
                setShowItem(false);
            }
        });
    }

    @Bindable
    public String getTiemTitleName() {
        return tiemTitleName;
    }

    public void setTiemTitleName(String tiemTitleName) {
        this.tiemTitleName = tiemTitleName;
        // Without this notify, a bound title would not refresh after the first bind.
        notifyPropertyChanged(BR.tiemTitleName);
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        // Not bindable and sends no change notification, so layouts do not react to it.
        this.pushType = pushType;
    }

    @Bindable
    public boolean isShowItem() {
        return showItem;
    }

    public void setShowItem(boolean showItem) {
        this.showItem = showItem;
        notifyPropertyChanged(BR.showItem);
    }

    @Bindable
    public String getFileSignatureId() {
        return fileSignatureId;
    }

    public void setFileSignatureId(String fileSignatureId) {
        this.fileSignatureId = fileSignatureId;
        notifyPropertyChanged(BR.fileSignatureId);
    }

    /**
     * Lets layout expressions treat both null and "" as empty, for example to show a placeholder
     * until a signature id exists.
     */
    public boolean isNull(String value) {
        return TextUtils.isEmpty(value);
    }

    public void ClickItem(View view) {
        // Taps before setmActivity are ignored rather than crashing.
        if (mActivity == null) {
            return;
        }
        mActivity.startActivityForResult(new Intent(mActivity, SignatureActivitty.class), REQUEST_CODE_SIGNATURE);
    }
}
