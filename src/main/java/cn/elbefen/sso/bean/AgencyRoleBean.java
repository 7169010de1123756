package cn.elbefen.sso.bean;

import java.io.Serializable;

/**
 * One workbench (role template) of a doctor in an organisation (doctorTemplate/getListByDoctorId).
 * The id is the template id; a doctor's workbench ends with "_doctor_template".
 */
public class AgencyRoleBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
