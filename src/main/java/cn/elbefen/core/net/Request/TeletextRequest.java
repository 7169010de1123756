/*
 * Holds an order number and a cancel reason that stays empty unless the two-argument constructor
 * sets it.
 */
package cn.elbefen.core.net.Request;

public class TeletextRequest {
	public String cancelReason = "";
	public String orderNo = "";
	public TeletextRequest(String orderNo){
		this.orderNo = orderNo;
	}
	public TeletextRequest(String orderNo,String cancelReason){
		this.orderNo = orderNo;
		this.cancelReason = cancelReason;
	}
}
