// Stand-in for the map SDK: where the map's camera looks.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
