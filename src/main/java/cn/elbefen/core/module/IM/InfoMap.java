/*
 * Serializable location record with coordinates, name, description and an isSelect flag that
 * starts false.
 */
package cn.elbefen.core.module.IM;

import java.io.Serializable;

public class InfoMap implements Serializable {
    public double latitude;
    public double longitude;
    public String desc;
    public boolean isSelect = false;
    public String name;
}
