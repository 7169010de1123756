/*
 * Serializable location envelope; the constructor presets type to DOCTOR_LOCATION and show to 1,
 * leaving content null.
 */
package cn.elbefen.core.module.IM;

import java.io.Serializable;

public class LocationMapContent implements Serializable {
    public String type;
    public int show;
    public LocationMap content;

    public LocationMapContent() {
        this.type = "DOCTOR_LOCATION";
        this.show = 1;
    }
}
