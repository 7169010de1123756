package cn.elbefen.core.module.search;

import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * One patient of the search results, read key by key from a JSON object and bound to the search
 * row. Strings start empty and keep that value for a key that is absent or null.
 */
public class SearchDataItem extends BaseObservable {
    public String patientId = "";
    public String name      = "";
    public String mobile    = "";
    public String sex       = "";   // "1" 男, otherwise 女
    public String birthday  = "";
    public String idNo      = "";

    /**
     * Expects the reader at the start of an object and leaves it past its end. Keys match without
     * regard to case; "id" is the patient's id when no "patientId" comes.
     */
    public void read(JsonReader in) throws IOException, IllegalStateException, NumberFormatException {
        in.beginObject();
        while (in.hasNext()) {
            String key = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
            } else if ("patientId".equalsIgnoreCase(key)) {
                patientId = in.nextString();
            } else if ("id".equalsIgnoreCase(key) && patientId.isEmpty()) {
                patientId = in.nextString();
            } else if ("name".equalsIgnoreCase(key)) {
                name = in.nextString();
            } else if ("mobile".equalsIgnoreCase(key)) {
                mobile = in.nextString();
            } else if ("sex".equalsIgnoreCase(key)) {
                sex = in.nextString();
            } else if ("birthday".equalsIgnoreCase(key)) {
                birthday = in.nextString();
            } else if ("idNo".equalsIgnoreCase(key)) {
                idNo = in.nextString();
            } else {
                in.skipValue();
            }
        }
        in.endObject();
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(BR.mobile);
    }

    @Bindable
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        notifyPropertyChanged(BR.sex);
    }

    @Bindable
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(BR.birthday);
    }

    @Bindable
    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
        notifyPropertyChanged(BR.idNo);
    }

    /**
     * Opens the patient's detail page in a WebView, as the other patient rows do. Does nothing
     * without a logged-in user or its doctor id list.
     */
    public void onClickItem(View view) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null || userInfo.doctorIdList == null) return;
        String routerPath = String.format("/ihc/patientdetail?patientId=%s&executorIds=%s&tenantId=%s&doctorId=%s&orderId=%s&mFrom=%s", patientId, URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)), userInfo.tenantId, userInfo.doctorId, "", "1");
        Intent intent = new Intent(ApplicationImpl.getAppContext(), WebViewActivity.class);
        intent.putExtra("router", routerPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationImpl.getAppContext().startActivity(intent);
    }
}
