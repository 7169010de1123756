// Stand-in for the map search service: a place of interest.
package com.tencent.lbssearch.httpresponse;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Poi {
    public String title;
    public String address;
    public LatLng latLng;
}
