/*
 * Workbench template as returned by the server, with its content kept as raw JSON text.
 */
package cn.elbefen.sso.bean;

import java.io.Serializable;

/**
 * A workbench template (doctorTemplate/getByTemplateId). content is a JSON string holding
 * homeTemplateData.tabbarData.
 */
public class TemplateInfoBean implements Serializable {

    private String id;
    private String name;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Includes the whole content string, so the output can be long.
        return "TemplateInfoBean{id='" + id + "', name='" + name + "', content='" + content + "'}";
    }
}
