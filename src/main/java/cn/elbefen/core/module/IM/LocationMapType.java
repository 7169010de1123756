/*
 * Pairs a LocationMap with a type that the constructor presets to DOCTOR_LOCATION.
 */
package cn.elbefen.core.module.IM;

public class LocationMapType {
    public String type;
    public LocationMap info;
    public LocationMapType() {
        this.type = "DOCTOR_LOCATION";
    }
}
