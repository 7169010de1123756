/*
 * Shows a Tencent map in one of two modes chosen by the LOCATION_MAP_MODEL extra: mode 0 lets the
 * user pick a location and send it, and mode 1 displays a location passed in. In mode 0 the map
 * sits inside the list layout and location updates are requested. The first successful fix becomes
 * mLocationMapContent, is drawn through this activity's own location source and is
 * reverse-geocoded into the list. Each finished camera move geocodes the new centre, a tapped list
 * item replaces the content, and Send posts the content on EventBus and closes the screen. In mode
 * 1 the map goes into ll_map and, one second later, the passed content is drawn the same way.
 * Nothing is drawn until the map has handed its listener to activate, because that is the only
 * place onLocationChangedListener is set.
 */
package cn.elbefen.core.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.module.IM.InfoMap;
import cn.elbefen.core.module.IM.LocationMap;
import cn.elbefen.core.module.IM.LocationMapContent;
import cn.elbefen.core.view.message.map.MapAddressLayout;
import cn.elbefen.core.view.message.map.MapListLayout;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.BaseActivity;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

public class MapActivity extends BaseActivity implements TencentLocationListener, LocationSource, MapListLayout.OnItemAddressListener {

    /**
     * Intent extra key for the int mode: 0 picks and sends a location, 1 shows a given one; a
     * missing extra means 0.
     */
    public static final String LOCATION_MAP_MODEL = "LOCATION_MAP_MODEL";
    /**
     * Intent extra key for a Serializable LocationMapContent, read only in onCreate.
     */
    public static final String LOCATION_MAP_ADDRESS = "LOCATION_MAP_ADDRESS";
    /**
     * The location that Send posts and that mode 1 displays. It can be null until the first fix, a
     * list pick or the intent fills it.
     */
    private LocationMapContent mLocationMapContent;
    //地图View
    private MapView mapView;
    //定位资源
    private LocationSource.OnLocationChangedListener onLocationChangedListener;

    /**
     * Created only in mode 0, so onDestroy must null-check it before removing updates.
     */
    private TencentLocationManager mLocationManager;
    private TencentLocation tencentLocation;
    //主地图对象
    private TencentMap mTencentMap;
    //布局管理，安放View
    private LinearLayout ll_map;
    private MapAddressLayout ll_map_address;
    private MapListLayout map_list_detail;
    private RelativeLayout rl_address_look;
    //模式，地点定位标识与查询结果进入地图模式
    private int isModelLocation = 0;//0位置定位，1位置查询
    //标识定位更新状态
    private boolean isLocationChange = false;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_map);

        TencentMapInitializer.setAgreePrivacy(true);
        TencentLocationManager.setUserAgreePrivacy(true);


        // The two mode branches below and in initUI compare against exactly 0 and 1, so any other
        // value takes the mode-1 layout and requests no updates.
        isModelLocation = getIntent().getIntExtra(LOCATION_MAP_MODEL, 0);

        // Stays null when the activity is started through Builder.launch(int), which adds no
        // content extra.
        mLocationMapContent =(LocationMapContent) getIntent().getSerializableExtra(LOCATION_MAP_ADDRESS);

        ll_map = findViewById(R.id.ll_map);
        ll_map_address = findViewById(R.id.ll_map_address);
        map_list_detail = findViewById(R.id.map_list_detail);
        rl_address_look = findViewById(R.id.rl_address_look);

        // The MapView is built in code and put into whichever container the mode uses; initUI
        // reads its map, so initUI must run after this.
        mapView = new MapView(this);
        if (isModelLocation == 0) {
            map_list_detail.addMap(mapView);
            map_list_detail.setOnItemAddressListener(this);
            ll_map_address.setVisibility(View.GONE);
            rl_address_look.setVisibility(View.GONE);
            // Only the picking mode checks permissions, since only it requests location updates.
            initPremis();
            //添加右边顶部文字，确定
            addRightBtn(getString(R.string.send), Color.BLUE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Send does nothing until the content carries info, which happens after the
                    // first fix or a list pick.
                    if( mLocationMapContent == null) {
                        return;
                    }
                    if( mLocationMapContent.content == null) {
                        return;
                    }
                    if( mLocationMapContent.content.info == null) {
                        return;
                    }
                    if (mLocationMapContent != null) {

                        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_MAP_LOCATION", mLocationMapContent));
                        finish();
                    }

                }
            });
        } else {
            ll_map.addView(mapView);
            rl_address_look.setVisibility(View.VISIBLE);
        }
        // Runs last, because it needs the MapView created and attached above.
        initUI();
    }

    /**
     * Configures the map and starts whichever location path the mode needs: live updates for mode
     * 0 and the delayed fixed point for mode 1.
     */
    public void initUI() {
        mTencentMap = mapView.getMap();
        mTencentMap.setMapType(1000);
        //设置定位资源
        mTencentMap.setLocationSource(this);
        if (isModelLocation == 0) {
            // In picking mode, each finished pan or zoom reverse-geocodes the new map centre into
            // the address list.
            mTencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinished(CameraPosition cameraPosition) {
                    map_list_detail.reGeocoder(cameraPosition.target);
                    Log.d("当前的内容是", cameraPosition.target + "");
                }
            });
        }
        UiSettings settings = mTencentMap.getUiSettings();
        settings.setZoomControlsEnabled(true);//显示放大缩小按钮
        settings.setCompassEnabled(true);//显示指南针
        settings.setMyLocationButtonEnabled(true);//显示自身位置按钮
        settings.setRotateGesturesEnabled(false);
        mTencentMap.setMyLocationEnabled(true);//显示我的位置按钮设置为true时定位点才生效，false时定位点不生效,setLocationSource设置自定义定位源

        if (isModelLocation == 0) {
            mLocationManager = TencentLocationManager.getInstance(this);
            TencentLocationRequest request = TencentLocationRequest.create();
            // Asks for a fix every 1000 ms. onLocationChanged acts only on the first good one, but
            // updates keep arriving until onDestroy removes them.
            request.setInterval(1000L);
            request.setRequestLevel(3);//设置定位级别，级别信息
            request.setAllowGPS(true);//允许使用GPS定位
            request.setAllowDirection(true);//允许使用陀螺仪方向角信息
            request.setIndoorLocationMode(true);//设置是否开启室内定位
            mLocationManager.requestLocationUpdates(request, this);
        }
        // Mode 1 draws the passed location only if one was supplied; without content the map just
        // shows its default view.
        if (isModelLocation == 1 && mLocationMapContent != null) {
            isLocation();
        }
    }

    //定位
    public void setLocationMap(double latitude, double longitude, String desc) {
        // Builds a Location whose provider string is the given description, with 100 m accuracy
        // and no bearing, and pushes it to the map. Both the push and the bottom title update are
        // skipped while no listener has been handed over.
        Location location = new Location(desc);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(100);
        location.setBearing(0);
        if (onLocationChangedListener != null) {
            onLocationChangedListener.onLocationChanged(location);
            ll_map_address.setButtomTitle(mLocationMapContent);
        }
    }

    /**
     * Shows the passed location after a 1000 ms delay. If the map has not called activate by then,
     * the runnable returns and nothing retries, so the point stays undrawn.
     */
    public void isLocation() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onLocationChangedListener == null)
                    return;
                if( mLocationMapContent == null) {
                    return;
                }
                if( mLocationMapContent.content == null) {
                    return;
                }
                if( mLocationMapContent.content.info == null) {
                    return;
                }
                // The address text becomes the Location's provider string; accuracy is fixed at 20
                // m here, unlike the 100 m used for live fixes.
                Location location = new Location(mLocationMapContent.content.info.desc);
                location.setLatitude(mLocationMapContent.content.info.latitude);
                location.setLongitude(mLocationMapContent.content.info.longitude);
                location.setAccuracy(20);
                location.setBearing(0);

                if (onLocationChangedListener != null) {
                    onLocationChangedListener.onLocationChanged(location);
                }

                // Fills the bottom address bar, which is visible only in mode 1, with the same
                // content.
                ll_map_address.setButtomTitle(mLocationMapContent);


            }
        }, 1000);
    }


    //*********************************地图生命动期*************************************************************//

    @Override
    protected void onStart() {
        // Each lifecycle callback is forwarded to the MapView in step with the activity, as the
        // map SDK expects.
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();//在activity执行onResume时执行mapView.onResume()，管理地图生命周期
        }
    }

    /**
     * 当activity进程处于阻塞时暂停地图绘制，实现暂停OpenGL ES渲染
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();//在activity执行onPause时执行mapView.onPause()，管理地图生命周期
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Stops the repeating updates started in initUI; in mode 1 no manager exists and this is
        // skipped.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }


    /**
     * 权限问题
     */
    private void initPremis() {
        // From API 23, asks for both permissions together with request code 0, but only the
        // phone-state grant is checked. If it is already granted, storage is never requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (checkSelfPermission(permission[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks again after a denial, but not once the user chose not to be asked again: that
        // request would be denied at once and lead to a new one without end.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
            initPremis();
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

        // Only the first successful fix is used. The flag is set only on success, so errors or an
        // early callback before activate leave it false and the next update, about 1 s later,
        // tries again.
        if (isLocationChange == true) {
            return;
        }
        if (error == TencentLocation.ERROR_OK && onLocationChangedListener != null) {
            LocationMap locationMap = new LocationMap();
            InfoMap info = new InfoMap();
            info.desc = tencentLocation.getAddress();
            info.latitude = tencentLocation.getLatitude();
            info.longitude = tencentLocation.getLongitude();
            locationMap.info = info;
            LocationMapContent content = new LocationMapContent();
            content.content = locationMap;
            // The live fix replaces any content from the intent, so Send posts the device position
            // until a list item is picked.
            mLocationMapContent = content;

            isLocationChange = true;
            // Passes the fix's provider name as the Location description, not the address, which
            // is already stored in the content.
            setLocationMap(tencentLocation.getLatitude(), tencentLocation.getLongitude(), tencentLocation.getProvider());

            LatLng latLng = new LatLng();
            latLng.latitude = tencentLocation.getLatitude();
            latLng.longitude = tencentLocation.getLongitude();
            latLng.setLatitude(tencentLocation.getLatitude());
            latLng.setLongitude(tencentLocation.getLongitude());
            //通过上面的代码调用经纬度逆地址解析工具
            map_list_detail.reGeocoder(latLng);

        }
    }

    /**
     * Status changes from the location service are ignored.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s2) {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        initPremis();
    }

    /**
     * Starts the activity with a mode and optional content. launch(int) sends no content, so mode
     * 1 started that way shows no point.
     */
    public static class Builder {

        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        private Intent build(int locationMapModel) {
            Intent intent = new Intent(this.mContext, MapActivity.class);
            intent.putExtra(LOCATION_MAP_MODEL, locationMapModel);
            return intent;
        }

        private Intent build(int locationMapModel,LocationMapContent content) {
            Intent intent = new Intent(this.mContext, MapActivity.class);
            intent.putExtra(LOCATION_MAP_MODEL, locationMapModel);
            intent.putExtra(LOCATION_MAP_ADDRESS, content);
            return intent;
        }

        public void launch(int locationMapModel,LocationMapContent content) {
            this.mContext.startActivity(build(locationMapModel,content));
        }

        public void launch(int locationMapModel) {
            this.mContext.startActivity(build(locationMapModel));
        }

    }

    @Override
    public void onItemAddress(LocationMapContent content) {

        mLocationMapContent = content;

    }

}
