/*
 * Holds one patient's profile fields, list position and paging values, the groups the patient
 * belongs to, and a selection flag, with a toString that lists most of them.
 */
package cn.elbefen.core.netmodel.member.result;

import java.util.List;

public class MemberPersionItem {
    public   int               position;
    public   String            letter;
    public   int               totalCount;
    public   int               offset;
    public   int               age;
    public   String            avatarPic;
    public   String            birthday;
    public   String            patientName;
    public   String            patientId;
    public   String            patientRemark;
    public   String            sex;
    public   String            tenantId;
    /**
     * Starts as an empty string, so it is null only if null is assigned.
     */
    public   String            idNo                    ="";
    /**
     * Has no initializer, so it is null until it is assigned.
     */
    public   List<groupItem>   groupList;
    /**
     * Starts at 0 for every new item.
     */
    public   int               isSelctModel=0;
    public  String letterEvery;

    @Override
    public String toString() {
        return "MemberPersionItem{" +
                "position=" + position +
                ", letter='" + letter + '\'' +
                ", totalCount=" + totalCount +
                ", offset=" + offset +
                ", age=" + age +
                ", avatarPic='" + avatarPic + '\'' +
                ", birthday='" + birthday + '\'' +
                ", patientName='" + patientName + '\'' +
                ", patientId='" + patientId + '\'' +
                ", patientRemark='" + patientRemark + '\'' +
                ", sex='" + sex + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", groupList=" + groupList +
                ", isSelctModel=" + isSelctModel +
                '}';
    }
}
