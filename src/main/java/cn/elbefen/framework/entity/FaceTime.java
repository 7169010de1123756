/*
 * Request body with identity fields, a redirect url and will types.
 */
package cn.elbefen.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class FaceTime {
    public String idNumber;
    public String name;
    public String willDefaultType;
    public String redirectUrl;
    public List<String> willTypes = new ArrayList<>();

    /**
     * The single willType fills both willDefaultType and the list, which starts with that one
     * entry.
     */
    public FaceTime(String idNumber,String name,String willType,String redirectUrl){
        this.idNumber = idNumber;
        this.name = name;
        this.redirectUrl = redirectUrl;
        willTypes.add(willType);
        this.willDefaultType = willType;
    }
}
