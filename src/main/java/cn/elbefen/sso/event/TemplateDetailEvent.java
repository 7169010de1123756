/*
 * Event value carrying a single templateId string set by its constructor.
 */
package cn.elbefen.sso.event;

public class TemplateDetailEvent {

    public String templateId;

    public TemplateDetailEvent(String templateId) {
        this.templateId = templateId;
    }
}
