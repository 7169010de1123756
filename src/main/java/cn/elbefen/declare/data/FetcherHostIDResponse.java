package cn.elbefen.declare.data;

/**
 * Envelope of the platform services: {"code":0,"msg":"success","data":...}; paged lists also send
 * totalCount.
 */
public class FetcherHostIDResponse<T> {

    public int code;
    public String msg;
    public T data;
    public int totalCount;
}
