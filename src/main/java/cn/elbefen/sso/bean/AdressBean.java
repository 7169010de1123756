/*
 * Province record from the area service, with its cities as SubAreas entries. Both levels return
 * their name from toString, so a picker that renders items by toString shows names directly.
 */
package cn.elbefen.sso.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities (thc-platform-core/area/getAllAreaCodes). toString gives the name,
 * which is what the area picker shows.
 */
public class AdressBean implements Serializable {

    private String code;
    private String name;
    private List<SubAreas> subAreas;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<SubAreas> getSubAreas() {
        // The city list is created on first request when the response lacked it, so callers can
        // iterate without a null check; a province with no cities then yields an empty list.
        if (subAreas == null) {
            subAreas = new java.util.ArrayList<>();
        }
        return subAreas;
    }

    @Override
    public String toString() {
        // Returns null when the response had no name.
        return name;
    }

    public static class SubAreas implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
