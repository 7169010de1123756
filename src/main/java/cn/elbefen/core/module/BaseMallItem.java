/*
 * Wraps one RecommendMallInfo, an open-source code and a click listener as a multi-type list
 * entry. A multi-item adapter calls getItemType to pick the row layout, and it returns exactly the
 * type passed to the constructor. The three constants are the type values declared for this item.
 */
package cn.elbefen.core.module;

import cn.elbefen.core.module.mall.RecommendMallInfo;
import cn.elbefen.declare.base.IItemClickListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseMallItem implements MultiItemEntity {

    public static final int RECOMMEND_MALL = 1;
    public static final int FAVOURITE_MALL = 2;
    public static final int MINE_FAVOURITE_MALL = 3;

    @Retention(RetentionPolicy.CLASS)
    public @interface ItemType {
    }

    public IItemClickListener mItemListener;//item 点击以及关注点击事件
    private int mItemType;//点击item的类型
    public int mOpenSourceType;//点击来源
    private RecommendMallInfo recommendMallInfo;

    /**
     * Stores all four values as given with no checks, so a type outside the three constants or a
     * null info is kept and returned unchanged.
     */
    public BaseMallItem(int mItemType, RecommendMallInfo recommendMallInfo, int openSourceType, IItemClickListener
            mItemListener) {
        this.mItemType = mItemType;
        this.recommendMallInfo = recommendMallInfo;
        this.mOpenSourceType = openSourceType;
        this.mItemListener = mItemListener;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public RecommendMallInfo getRecommendMallInfo() {
        return recommendMallInfo;
    }

}
