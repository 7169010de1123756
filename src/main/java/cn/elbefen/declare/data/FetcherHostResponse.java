package cn.elbefen.declare.data;

import java.util.List;

/**
 * Envelope of the global tenant lookup: {"code":0,"data":[...]}, every tenant whose name matches.
 */
public class FetcherHostResponse<T> {

    public int code;
    public List<T> data;
}
