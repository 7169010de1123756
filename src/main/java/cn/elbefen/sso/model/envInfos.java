/*
 * Pairs an appType with an envId, and is the element type of the envInfos list in HostNameResult.
 */
package cn.elbefen.sso.model;

public class envInfos {
    public String appType;
    public String envId;
}
