// Stand-in for the map SDK: the map's state; positions from the location source move the camera, and camera listeners hear of it.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TencentMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType;
    private LocationSource locationSource;
    private OnCameraChangeListener cameraChangeListener;
    private boolean myLocationEnabled;
    private CameraPosition camera = new CameraPosition(new LatLng());
    private Location myLocation;

    TencentMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** The map activates the source at once and follows every position it reports. */
    public void setLocationSource(LocationSource source) {
        if (locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null) {
            source.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    moveCamera(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            });
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.render();
    }

    void moveCamera(LatLng target) {
        camera = new CameraPosition(target);
        view.render();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
    }

    void destroy() {
        if (locationSource != null) {
            locationSource.deactivate();
            locationSource = null;
        }
    }

    /** What the plain map view shows: the camera's point and, when shown, the user's position. */
    String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(java.util.Locale.US, "%.6f, %.6f", camera.target.latitude, camera.target.longitude));
        if (myLocationEnabled && myLocation != null) {
            sb.append('\n').append(myLocation.getProvider());
        }
        return sb.toString();
    }
}
