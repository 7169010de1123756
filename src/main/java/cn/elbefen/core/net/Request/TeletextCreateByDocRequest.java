/*
 * Holds an order a doctor creates for a patient: count, goods name, images, question, service and
 * user ids, org id and int prices.
 */
package cn.elbefen.core.net.Request;

public class TeletextCreateByDocRequest {
    public int count = 1;
    public String goodsName = "";
    public String images = "";
    public String patientId = "";
    /**
     * price and totalPrice are ints defaulting to 1. The constructor stores both as passed and
     * does not compute totalPrice from count and price.
     */
    public int price = 1;
    public String question = "";
    public String serviceId = "";
    public int totalPrice = 1;
    public String userId = "";
    public String orgId;

    public TeletextCreateByDocRequest(int count,String goodsName,String images,String patientId,int price,String question,String serviceId,int totalPrice,String userId,String orgId){
        this.count = count;
        this.goodsName = goodsName;
        this.images = images;
        this.patientId = patientId;
        this.price = price;
        this.question = question;
        this.serviceId = serviceId;
        this.totalPrice = totalPrice;
        this.userId = userId;
        this.orgId = orgId;
    }
}
