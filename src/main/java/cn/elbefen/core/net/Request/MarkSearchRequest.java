/*
 * Holds a search for one executor and status, fixed at page 1 with one item per page.
 */
package cn.elbefen.core.net.Request;

public class MarkSearchRequest {
	public int currentPage = 1;
	public int pageSize = 1;
	public int status = 2;
	public String executorId = "";

	public MarkSearchRequest(String executorId, int status) {

		this.executorId = executorId;
		this.status = status;
	}
}
