// Stand-in for the cascading picker widget (the app's variant): a first-level entry (Gson-filled: name, id, code, children).
package com.youth.picker.entity;

import java.util.List;

public class ProvinceModel {
    private String name;
    private String id;
    private String code;
    private List<CityModel> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityModel> getChildren() {
        return children;
    }
}
