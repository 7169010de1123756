// Stand-in for the map search service: reverse geocodes through the device's geocoder when it has one, else names the point by its coordinates.
package com.tencent.lbssearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TencentSearch {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Answers on the main thread: the point's address and, when asked, the places found at it. */
    public void geo2address(final Geo2AddressParam param, final HttpResponseListener<BaseObject> listener) {
        // Uses the device's Geocoder on a new thread rather than the map web service, so no key is
        // checked and the results depend on the device.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LatLng point = param.getLocation();
                final Geo2AddressResultObject answer = new Geo2AddressResultObject();
                List<Address> found = Collections.emptyList();
                if (Geocoder.isPresent()) {
                    try {
                        found = new Geocoder(context).getFromLocation(point.latitude, point.longitude, param.getPoiOptions().getPageSize());
                    } catch (IOException | IllegalArgumentException e) {
                        post(listener, -1, e);
                        return;
                    }
                }
                // With no geocoder or no match, the address falls back to the coordinates at six
                // decimals, e.g. 39.9, 116.4 gives "39.900000,116.400000", where the web service
                // would give a street address.
                String coordinates = String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
                answer.result.address = found == null || found.isEmpty() || found.get(0).getAddressLine(0) == null
                        ? coordinates : found.get(0).getAddressLine(0);
                if (param.isGetPoi()) {
                    if (found != null && !found.isEmpty()) {
                        for (Address a : found) {
                            answer.result.pois.add(poi(a.getFeatureName(), a.getAddressLine(0),
                                    a.hasLatitude() ? a.getLatitude() : point.latitude, a.hasLongitude() ? a.getLongitude() : point.longitude));
                        }
                    } else {
                        answer.result.pois.add(poi(coordinates, "", point.latitude, point.longitude));
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(0, answer);
                    }
                });
            }
        }).start();
    }

    private static Poi poi(String title, String address, double latitude, double longitude) {
        Poi poi = new Poi();
        poi.title = title == null ? "" : title;
        poi.address = address == null ? "" : address;
        poi.latLng = new LatLng(latitude, longitude);
        return poi;
    }

    private void post(final HttpResponseListener<BaseObject> listener, final int code, final Throwable t) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, t.getMessage(), t);
            }
        });
    }
}
