/*
 * Shows a location's description and, when the location icon is tapped, offers to open directions
 * to it in an external Baidu or Gaode map app. setButtomTitle stores the LocationMapContent that
 * selectMap reads later, so a tap does nothing until that call has supplied content with non-null
 * content and info. selectMap shows a MapOpenDialog whose callbacks build a route URI from the
 * stored latitude, longitude and description. Each callback first checks through the package
 * manager that the app is installed, and shows a toast when it is not.
 */
package cn.elbefen.core.view.message.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.module.IM.LocationMapContent;
import cn.elbefen.core.view.dialog.MapOpenDialog;

public class MapAddressLayout extends FrameLayout {

    //位置信息
    private TextView tv_map_location_address;
    private ImageView iv_location;
    //地图
    private LocationMapContent mLocationMapContent;

    public MapAddressLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MapAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MapAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        inflate(context, R.layout.layout_map_address, this);

        tv_map_location_address = findViewById(R.id.tv_map_location_address);
        iv_location             = findViewById(R.id.iv_location);

        iv_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMap();
            }
        });
    }


    /**
     * The argument is stored even when it is null or incomplete, so a later call can clear what
     * selectMap uses; in that case the text view keeps its old text.
     */
    public void setButtomTitle(LocationMapContent locationMapContent) {
        this.mLocationMapContent = locationMapContent;

        if (mLocationMapContent == null) {
            return;
        }
        if (mLocationMapContent.content == null) {
            return;
        }
        if (mLocationMapContent.content.info == null) {
            return;
        }
        tv_map_location_address.setText(mLocationMapContent.content.info.desc);
    }

    public void selectMap() {
        if (mLocationMapContent == null) {
            return;
        }
        if (mLocationMapContent.content == null) {
            return;
        }
        if (mLocationMapContent.content.info == null) {
            return;
        }
        // The callbacks read mLocationMapContent when tapped, not when the dialog is built, so a
        // setButtomTitle call in between changes the destination.
        MapOpenDialog mapOpenDialog = new MapOpenDialog(getContext());
        mapOpenDialog.setmOnClickMapCallBack(new MapOpenDialog.OnClickMapCallBack() {
            @Override
            public void onOpenBaidu() {
                openBaiduMap(mLocationMapContent.content.info.latitude, mLocationMapContent.content.info.longitude, mLocationMapContent.content.info.desc);
            }

            @Override
            public void onOpenGaode() {
                openGaoDeMap(mLocationMapContent.content.info.latitude, mLocationMapContent.content.info.longitude, mLocationMapContent.content.info.desc);
            }
        });
        mapOpenDialog.show();
    }


    private void openGaoDeMap(double mLatitude, double mLongitude, String desc) {
        if (checkMapAppsIsExist(getContext(), "com.autonavi.minimap")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The start is labelled as the user's own position, the destination is dlat/dlon with
            // the URI-encoded description, and the source application name comes from the app_name
            // string resource.
            intent.setData(Uri.parse("androidamap://route?sourceApplication=" + getContext().getString(R.string.app_name) + "&sname=我的位置&dlat=" + mLatitude + "&dlon=" + mLongitude + "&dname=" + Uri.encode(desc) + "&dev=0&m=0&t=1"));
            getContext().startActivity(intent);
        } else {
            Toast.makeText(getContext(), "高德地图未安装", Toast.LENGTH_LONG).show();
        }
    }


    private void openBaiduMap(double mLatitude, double mLongitude, String desc) {
        if (checkMapAppsIsExist(getContext(), "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Uri.encode stops characters such as & or | in desc from breaking the query. No
            // package is set here, unlike the Gaode intent, so the system resolves the baidumap
            // scheme.
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + Uri.encode(desc) + "|latlng:" + mLatitude + "," + mLongitude + "&mode=transit&sy=3&index=0&target=1"));
            getContext().startActivity(intent);
        } else {
            Toast.makeText(getContext(), "百度地图未安装", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * getPackageInfo throws for a package that is not installed. Any exception is caught and
     * leaves packageInfo null, which returns false.
     */
    public boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace(); //抛出找不到的异常，说明该程序已经被卸载
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
