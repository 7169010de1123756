/*
 * Holds a product's prices, count, display data, target account and shop token in one object built
 * by a twelve-argument constructor.
 */
package cn.elbefen.core.net.Request;

public class RecommendedProductRequest {
    /**
     * The two double prices and the string price are separate values. The constructor's argument
     * order differs from the field order, with minimumPrice second and type third.
     */
    public double markingPrice;
    public double minimumPrice;
    public int count = 0;
    public String description = "";
    public String goodsId = "";
    public String groupId = "";
    public String icon = "";
    public String name = "";
    public String price = "";
    public String toAccount = "";
    public String shopToken = "";
    public String type;
    public RecommendedProductRequest(double markingPrice, double minimumPrice, String type,
                                     int count, String description, String goodsId, String groupId,
                                     String icon, String name, String price, String toAccount, String shopToken) {
        this.markingPrice = markingPrice;
        this.count = count;
        this.description = description;
        this.goodsId = goodsId;
        this.groupId = groupId;
        this.icon = icon;
        this.name = name;
        this.price = price;
        this.toAccount = toAccount;
        this.shopToken = shopToken;
        this.type = type;
        this.minimumPrice = minimumPrice;
    }
}
