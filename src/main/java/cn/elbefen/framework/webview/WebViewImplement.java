/*
 * The operations a host screen offers to web pages: push and pop report success as a boolean. The
 * header methods take a request string that the implementing class interprets.
 */
package cn.elbefen.framework.webview;

public interface WebViewImplement {

    public boolean push(String requestStr);
    public boolean pop(String requestStr);
    public void setTitle(String titleStr);

    public void changeHeaderColor(String requestStr);

    public void pushHeaderRightBtn(String requestStr);

    public void pushHeaderLeftBtn(String requestStr);

    public void clearHeaderRightBtn();

    public void clearHeaderLeftBtn();

    public void addHeaderSearchView(String requestStr);

    public void removeHeaderSearchView(String requestStr);

    public void setRightHeaderBadge(String requestStr);

}
