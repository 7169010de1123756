// Stand-in for the location SDK: receives position fixes and provider status.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
