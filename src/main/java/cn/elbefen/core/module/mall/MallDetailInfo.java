/*
 * Carries the full detail record of one mall item: prices, stock, delivery, service data and its
 * list of SKU variants. Every field is public and is set once by the all-argument constructor,
 * except sid, which the constructor leaves null for callers to fill. Each entry in sku is a
 * MallSkuInfo, whose price is a whole number while the item-level prices are doubles, so the two
 * need converting before they are compared.
 */
package cn.elbefen.core.module.mall;

import java.util.ArrayList;

public class MallDetailInfo {
    //品牌
    public String brandId;
    //营业时间
    public String businessHours;
    //类目1
    public String category1;
    //类目3
    public String category3;
    //类目2
    public String category2;
    //说明
    public String detail;
    //配送方式
    public int distributionMethod;
    //    配送金额
    public double distributionPrice;
    //    商品id
    public String id;
    //    是否收藏 0 否 1 是
    public int isCollect;
    //    是否上架 0 否 1 是
    public int isUpper;
    //    划线价
    public double markingPrice;
    //物料ID
    public String materialId;
    //物料名称
    public String materialName;
    //物料数量
    public int materialNum;
    //    最大价格
    public double maximumPrice;
    //    最小价格
    public double minimumPrice;
    //    商品名称
    public String name;
    //    图片
    public ArrayList<String> pictures;
    //    某个规格下价格，默认第一个可用规格，
    // 界面选择的规格对应的价格会根据在sku列表对应选择
    public double price;
    //    限购
    public int purchaseLimits;
    //    推荐奖励
    public double recommendedAward;
    //    复购 1 重复次数
    public int returnedPurchase;
    //    服务地区: 地区编码
    public String serviceAddress;
    //    服务商
    public String serviceProviderName;
    //    sku信息
    public ArrayList<MallSkuInfo> sku;
    //库存ID
    public String stockId;
    //库存名称
    public String stockName;
    //    库存数量
    public int stockNum;
    //库存类型
    public int stockType;
    //销量
    public int totalSalesVolume;
    // 类型 1 实物 2 库存品
    public int type;
    //上下架时间
    public String upperTime;
    public String validity;
    public int validityType;
    //    流水号
    public String sid;

    /**
     * The categories arrive in the order category1, category2, category3, though the fields are
     * declared 1, 3, 2; each is assigned by name, so they still line up. The pictures and sku
     * lists are stored as the same references the caller passes, so later changes to those lists
     * show through this object. sid is not a parameter and stays null.
     */
    public MallDetailInfo(String brandId, String businessHours,
                          String category1, String category2, String category3,
                          String detail, int distributionMethod, double distributionPrice, String id, int isCollect,
                          int isUpper, double markingPrice, String materialId, String materialName,
                          int materialNum, double maximumPrice, double minimumPrice, String name,
                          ArrayList<String> pictures, double price, int purchaseLimits,
                          double recommendedAward, int returnedPurchase, String serviceAddress,
                          String serviceProviderName, ArrayList<MallSkuInfo> sku, String stockId, String stockName, int stockNum, int stockType, int totalSalesVolume, int type, String upperTime, String validity, int validityType) {
        this.brandId = brandId;
        this.businessHours = businessHours;
        this.category1 = category1;
        this.category3 = category3;
        this.category2 = category2;
        this.detail = detail;
        this.distributionMethod = distributionMethod;
        this.distributionPrice = distributionPrice;
        this.id = id;
        this.isCollect = isCollect;
        this.isUpper = isUpper;
        this.markingPrice = markingPrice;
        this.materialId = materialId;
        this.materialName = materialName;
        this.materialNum = materialNum;
        this.maximumPrice = maximumPrice;
        this.minimumPrice = minimumPrice;
        this.name = name;
        this.pictures = pictures;
        this.price = price;
        this.purchaseLimits = purchaseLimits;
        this.recommendedAward = recommendedAward;
        this.returnedPurchase = returnedPurchase;
        this.serviceAddress = serviceAddress;
        this.serviceProviderName = serviceProviderName;
        this.sku = sku;
        this.stockId = stockId;
        this.stockName = stockName;
        this.stockNum = stockNum;
        this.stockType = stockType;
        this.totalSalesVolume = totalSalesVolume;
        this.type = type;
        this.upperTime = upperTime;
        this.validity = validity;
        this.validityType = validityType;

    }

    /**
     * Describes one SKU variant with its own id, index string, pictures, integer price, owning SPU
     * id and stock count. It is a non-static inner class, so creating one needs an enclosing
     * MallDetailInfo instance, as in detail.new MallSkuInfo(...).
     */
    public class MallSkuInfo {
        /*SKUID*/
        public String id;
        /*索引字符串*/
        public String indexes;
        /*图片*/
        public ArrayList<String> pictures;
        /*价格*/
        public int price;
        /*SPUID*/
        public String spuId;
        /*库存数量*/
        public int stock;

        /**
         * Copies all six values straight into the fields; the pictures list is kept by reference,
         * not copied.
         */
        public MallSkuInfo(String id, String indexes, ArrayList<String> pictures, int price, String spuId, int stock) {
            this.id = id;
            this.indexes = indexes;
            this.pictures = pictures;
            this.price = price;
            this.spuId = spuId;
            this.stock = stock;
        }
    }

}
