/*
 * Request body whose setCode array holds one fixed team code by default.
 */
package cn.elbefen.framework.entity;

public class TeamListRequest {
    public String[] setCode = {"THC-TEAM-FUNCTION"};

    public TeamListRequest() {
    }
}
