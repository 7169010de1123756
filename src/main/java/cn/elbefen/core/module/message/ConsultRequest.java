/*
 * Tenant details plus message content; content is created up front, so a new instance's content is
 * not null.
 */
package cn.elbefen.core.module.message;

public class ConsultRequest {
    public String tenantId;
    public String tenantDefaultDomain;
    public MessageContent content = new MessageContent();

}
