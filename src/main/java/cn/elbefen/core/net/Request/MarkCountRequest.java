/*
 * Holds an order id and a type, defaulting to empty and 0, with only the implicit no-argument
 * constructor.
 */
package cn.elbefen.core.net.Request;

public class MarkCountRequest {
	public String orderId = "";
	public int type = 0;
}
