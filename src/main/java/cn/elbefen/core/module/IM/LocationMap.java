/*
 * Serializable wrapper around one InfoMap, held in the field info, initially null.
 */
package cn.elbefen.core.module.IM;

import java.io.Serializable;

public class LocationMap implements Serializable {
    public InfoMap info;
}
