/*
 * Wraps a single id string as the whole body of a request.
 */
package cn.elbefen.core.netmodel.message.request;

public class QuickDetailRequest {
    public String id; // 快捷语的id
}
