// Stand-in for the map SDK: which map controls are shown and which gestures work.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    boolean zoomControls;
    boolean compass;
    boolean myLocationButton;
    boolean rotateGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
