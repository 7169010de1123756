/*
 * Holds a prescription-list custom message: a show flag that defaults to 1, a type string and a
 * Content block with recipe ids, totals, pay status and per-type Recipe counts.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.util.ArrayList;
import java.util.List;

/**
 * 开处方单 / 取药
 */
public class TwRplistCustomInfo {

    public int show = 1;
    public String type = "";
    public Content content = new Content();


    /**
     * Content and Recipe are inner rather than static classes, so building one needs an enclosing
     * TwRplistCustomInfo instance, as the content field's initializer shows.
     */
    public class Content {
        public List<String> recipeIds = new ArrayList<>();  //处方单内添加的药品 , 返回的是ids
        public String recipeOrderId = "";                   //处方单的id
        public String visitNumber = "";                     //问诊流水号
        public int count = 0;                               //一共有几个处方笺
        public double amount;                               //总额( 如果是定价赠药为0 )
        public String text = "";                            // 处方单的图片辅助文字
        public int payStatus = 1;                           //	处方单支付状态(1:待支付,2:已支付,4:请刷新)
        public List<Recipe> recipeTypeJson = new ArrayList<>();

        public double scribingPrice;                 //购药机构出方总金额
        public String toUse;                                //scribingPrice转String
        public int supplierStoreType;                       //发药门店类型（1.定价发药2.采购发药 3.线下购买）

    }


    public class Recipe {
        public String typeName;                  //  1  中药 2 中成药（非限定性）
        public int count;
    }
}
