/*
 * Wraps one PreConsultationInfo as a multi-type list entry. getItemType returns whatever type the
 * constructor received, and PRECONSULTATION_TYPE (1) is the only type constant declared.
 */
package cn.elbefen.core.module;

import cn.elbefen.core.module.preConsultation.PreConsultationInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BasePreConsultationItem implements MultiItemEntity {

    public static final int PRECONSULTATION_TYPE = 1;

    @Retention(RetentionPolicy.CLASS)
    public @interface ItemType {
    }

    private int mItemType;//点击item的类型
    private PreConsultationInfo preConsultationInfo;

    /**
     * Values are stored unchecked, so a null info is returned unchanged by the getter.
     */
    public BasePreConsultationItem(int mItemType, PreConsultationInfo preConsultationInfo) {
        this.mItemType = mItemType;
        this.preConsultationInfo = preConsultationInfo;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public PreConsultationInfo getPreConsultationInfo() {
        return preConsultationInfo;
    }

}
