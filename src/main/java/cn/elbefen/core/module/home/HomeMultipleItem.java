/*
 * Wraps one payload for a row in a multi-type list, tagged with an int type that the list reads
 * through getItemType to pick how to show the row. Each constructor takes the type and one
 * payload; the getter for that payload returns it, and the other getters return null. The type is
 * not checked against the payload, so the caller must pair them.
 */
package cn.elbefen.core.module.home;

import cn.elbefen.core.module.CardInfo;
import cn.elbefen.core.module.CardInfoList;
import cn.elbefen.core.module.search.SearchDataItem;
import cn.elbefen.core.module.search.SearchDataList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeMultipleItem implements MultiItemEntity {
    /**
     * Type values returned by getItemType; 1 to 4 are distinct, so each can map to its own row
     * layout.
     */
    public static final int HOME_VIDEOREVIEW = 1;
    public static final int HOME_HOSPITALREGISTRATION = 2;
    public static final int SEARCH_ITEM_COMMON = 3;
    public static final int SEARCH_ITEM_FROM_PATIENT = 4;
    @Retention(RetentionPolicy.CLASS)
    @interface ItemType { }
    private int mItemType;
    private CardInfo mCardInfo = null;
    private SearchDataItem mSearchDataItem = null;
    private CardInfoList mCardInfoList = null;
    private TeletextOrderInfo mTeletextOrderInfo = null;
    private SearchDataList mSearchDataList = null;
    private PatientPerDayByDoctorDataItem mPatientPerDayByDoctorDataItem = null;

    /**
     * The overloads differ only by payload class, so a null literal as the second argument is
     * ambiguous unless it is cast.
     */
    public HomeMultipleItem(@ItemType int mItemType, CardInfo mCardInfo) {
        this.mItemType = mItemType;
        this.mCardInfo = mCardInfo;
    }

    public HomeMultipleItem(@ItemType int mItemType, SearchDataItem mSearchDataItem) {
        this.mItemType = mItemType;
        this.mSearchDataItem = mSearchDataItem;
    }

    public HomeMultipleItem(@ItemType int mItemType, TeletextOrderInfo mTeletextOrderInfo) {
        this.mItemType = mItemType;
        this.mTeletextOrderInfo = mTeletextOrderInfo;
    }

    public HomeMultipleItem(@ItemType int mItemType, CardInfoList mCardInfoList) {
        this.mItemType = mItemType;
        this.mCardInfoList = mCardInfoList;
    }

    public HomeMultipleItem(@ItemType int mItemType, PatientPerDayByDoctorDataItem mPatientPerDayByDoctorDataItem) {
        this.mItemType = mItemType;
        this.mPatientPerDayByDoctorDataItem = mPatientPerDayByDoctorDataItem;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public CardInfo getCardInfo() {
        return mCardInfo;
    }

    public SearchDataItem getSearchDataItem() {
        return mSearchDataItem;
    }

    /**
     * Returns the TeletextOrderInfo given to its constructor, or null for any other item.
     */
    public TeletextOrderInfo getSearchPatientDataItem() {
        return mTeletextOrderInfo;
    }

    public PatientPerDayByDoctorDataItem getPatientPerDayByDoctorDataItem() {
        return mPatientPerDayByDoctorDataItem;
    }

    public CardInfoList getCardInfoList() {
        return mCardInfoList;
    }
}
