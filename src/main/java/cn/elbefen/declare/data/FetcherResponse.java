package cn.elbefen.declare.data;

/**
 * Envelope of the tenant services: {"code":0,"errmsg":"","data":...,"head":{"errCode":0,"errMsg":""}}.
 * code 0 means success; errmsg carries the server's failure text.
 */
public class FetcherResponse<T> {

    public int code;
    public String errmsg;
    public T data;
    public Head head;

    /**
     * Status block some services send next to code; BaseObserverArrang reads errCode.
     */
    public static class Head {
        public int errCode;
        public String errMsg;
    }
}
