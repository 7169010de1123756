// Stand-in for the cascading picker widget (the app's variant): a third-level entry (Gson-filled: name, id, code).
package com.youth.picker.entity;

public class DistrictModel {
    private String name;
    private String id;
    private String code;

    public DistrictModel(String name, String id, String code) {
        this.name = name;
        this.id = id;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
