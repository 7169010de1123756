// Stand-in for the cascading picker widget (the app's variant): a second-level entry (Gson-filled: name, id, code, children).
package com.youth.picker.entity;

import java.util.List;

public class CityModel {
    private String name;
    private String id;
    private String code;
    private List<DistrictModel> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<DistrictModel> getChildren() {
        return children;
    }
}
