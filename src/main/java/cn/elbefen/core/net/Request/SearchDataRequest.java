/*
 * Holds a keyword plus offset and page size as strings; the no-argument constructor leaves all
 * three empty.
 */
package cn.elbefen.core.net.Request;

public class SearchDataRequest {
	public String keyword = "";
	public String offset = "";
	public String pagesize = "";
	public SearchDataRequest(){

	}
	public SearchDataRequest(String keyword, String offset, String pagesize) {
		this.keyword = keyword;
		this.offset = offset;
		this.pagesize = pagesize;
	}
}
