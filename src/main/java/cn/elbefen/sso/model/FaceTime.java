/*
 * Public-field holder, filled by one constructor, for idNumber, name, a list of willTypes, a
 * default type, redirectUrl, a handWriteSign string and an Android Context.
 */
package cn.elbefen.sso.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FaceTime {
    public String idNumber;
    public String name;
    public List<String> willTypes = new ArrayList<>();
    public String willDefaultType;
    public String redirectUrl;
    public String handWriteSign;
    public Context context;

    public FaceTime(String idNumber, String name, String willDefaultType, String redirectUrl) {
        this.idNumber = idNumber;
        this.name = name;
        this.redirectUrl = redirectUrl;
        // The constructor seeds willTypes with the default type, so a new instance starts with
        // exactly one entry equal to willDefaultType. That entry is null if null was passed.
        willTypes.add(willDefaultType);
        this.willDefaultType = willDefaultType;
    }

}
