/*
 * Request body whose setCode array holds one fixed code by default.
 */
package cn.elbefen.framework.entity;

public class RefuseListRequest {
    public String[] setCode = {"THC_TITAN_CANCEL_REASON"};

    public RefuseListRequest() {
    }
}
