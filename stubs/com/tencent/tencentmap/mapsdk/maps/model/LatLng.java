// Stand-in for the map SDK: a point given by latitude and longitude in degrees.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
