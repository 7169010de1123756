package cn.elbefen.declare.data;

/**
 * Envelope of the global tenant lookup: {"code":0,"data":...}.
 */
public class FetcherHostResponse<T> {

    public int code;
    public T data;
}
