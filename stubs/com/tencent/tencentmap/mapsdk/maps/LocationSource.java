// Stand-in for the map SDK: a source of the user's position, activated by the map with a listener to report to.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
