package cn.elbefen.declare.data;

/**
 * Envelope of the face-verification status query: {"data":{...}}.
 */
public class FetcherFaceResponse<T> {

    public T data;
}
