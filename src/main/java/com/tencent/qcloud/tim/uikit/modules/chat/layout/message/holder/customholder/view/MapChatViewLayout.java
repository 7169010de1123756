package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.view;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

/**
 * GPS 定位 消息
 */

public class MapChatViewLayout extends FrameLayout {

    private LocationSource.OnLocationChangedListener mOnLocationChangedListener;
    private MapView mapView;

    public MapChatViewLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MapChatViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MapChatViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * The MapView is built in code and added to the inflated container; the location source only
     * stores the listener the map hands over, so positions arrive later through postLocation.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_map_chat_item, this);

        LinearLayout ll_map_chat_view = findViewById(R.id.ll_map_chat_view);
        mapView = new MapView(context);
        ll_map_chat_view.addView(mapView);
        TencentMap tencentMap = mapView.getMap();
        tencentMap.setMapType(1000);
        tencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // Until the map activates the source this stays null, and postLocation has nothing
                // to push to.
                mOnLocationChangedListener = onLocationChangedListener;
            }

            @Override
            public void deactivate() {

            }
        });
        //使能我的位置按钮，当前为true
        tencentMap.getUiSettings().setMyLocationButtonEnabled(true);
        tencentMap.setMyLocationEnabled(true);

    }

    /**
     * The map runs only while the item is on screen. A list item is detached and attached again as
     * it scrolls and is reused, so detaching pauses and stops the map rather than destroying it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mapView.onStart();
        mapView.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        mapView.onPause();
        mapView.onStop();
        super.onDetachedFromWindow();
    }

    public void setLocation(double iLatitude, double iLongitude, String mLatLongName) {

        postLocation(iLatitude, iLongitude, mLatLongName);
    }

    //延时将给定位置推送给地图的定位源
    public void postLocation(final double latitude, final double longitude, final String mLatLongName) {

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The one-second delay gives the map time to activate the source; if it
        // still has not, the position is dropped, not retried.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Location location;
                if (mOnLocationChangedListener != null) {
                    // mLatLongName becomes the Location's provider name.
                    location = new Location(mLatLongName);
                    //设置经纬度
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);
                    //设置精度
                    location.setAccuracy(10);
                    location.setBearing(0);
                    if (mOnLocationChangedListener != null) {
                        mOnLocationChangedListener.onLocationChanged(location);
                    }
                }
            }
        }, 1000);//1秒后执行Runnable中的run方法
    }


}
