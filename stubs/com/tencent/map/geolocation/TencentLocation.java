// Stand-in for the location SDK: one position fix.
package com.tencent.map.geolocation;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    /** No position could be had (none set and none known to the device). */
    public static final int ERROR_UNKNOWN = 404;

    private final double latitude;
    private final double longitude;
    private final String address;
    private final String provider;

    public TencentLocation(double latitude, double longitude, String address, String provider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.provider = provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getProvider() {
        return provider;
    }
}
