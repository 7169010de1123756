/*
 * Serializable summary of a recommended mall item for list display: name, picture, prices, shop
 * and creation time.
 */
package cn.elbefen.core.module.mall;

import java.io.Serializable;

public class RecommendMallInfo implements Serializable {
    public double markingPrice;
    public String id;
    public double minimumPrice;
    public String name;
    public String picture;
    public double price;
    public String shop;
    public int isSelctModel;
    public int isUpper;

    /**
     * Starts as an empty string, but the constructor overwrites it with whatever createTime it
     * receives, null included.
     */
    public String createTime = "";

    /**
     * isSelctModel and isUpper are not parameters, so they stay 0 after construction.
     */
    public RecommendMallInfo(double markingPrice, String id, double minimumPrice, String name, String picture, double price, String createTime, String shop) {
        this.markingPrice = markingPrice;
        this.id = id;
        this.minimumPrice = minimumPrice;
        this.name = name;
        this.picture = picture;
        this.price = price;

        this.createTime = createTime;
        this.shop = shop;
    }

}
