/*
 * Holder pairing an order number with a message, which toString prints in quoted form.
 */
package cn.elbefen.framework.entity;

public class Reject {
    public String orderNo;
    public String message;

    @Override
    public String toString() {
        return "Reject{" +
                "orderNo='" + orderNo + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
