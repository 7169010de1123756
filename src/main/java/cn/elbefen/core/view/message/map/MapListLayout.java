/*
 * Lists nearby points of interest around a coordinate and reports the one the user taps.
 * reGeocoder sends a reverse-geocoding request through TencentSearch, turns each returned POI into
 * an InfoMap in mInfoMapList, and passes the list to AdapterMapList. onItemClick wraps a copy of
 * the tapped entry in a LocationMapContent for the registered OnItemAddressListener and marks that
 * entry as the only selected one. The list that is shown and the list that is read on a click are
 * the same mInfoMapList, so list positions match data positions. addMap lets a caller place a
 * MapView into the ll_map_list container.
 */
package cn.elbefen.core.view.message.map;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapterMapList;
import cn.elbefen.core.module.IM.InfoMap;
import cn.elbefen.core.module.IM.LocationMap;
import cn.elbefen.core.module.IM.LocationMapContent;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图列表
 */
public class MapListLayout extends FrameLayout implements AdapterView.OnItemClickListener {

    private OnItemAddressListener mOnItemAddressListener;

    private LinearLayout ll_map_list;
    private ListView lv_map_list;
    private AdapterMapList mAdapterMapList;
    /**
     * Shared between the search callback, which refills it, and onItemClick, which reads it and
     * updates its selection flags.
     */
    private List<InfoMap> mInfoMapList = new ArrayList<>();


    public MapListLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MapListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MapListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);

    }

    private void initWidget(Context context) {
        inflate(context, R.layout.layout_map_list, this);
        ll_map_list = findViewById(R.id.ll_map_list);
        lv_map_list = findViewById(R.id.lv_map_list);

        mAdapterMapList = new AdapterMapList(getContext());
        lv_map_list.setAdapter(mAdapterMapList);
        lv_map_list.setOnItemClickListener(this);
    }

    public void addMap(MapView chatRoomMapView) {
        if (chatRoomMapView == null)
            return;
        ll_map_list.addView(chatRoomMapView);
    }

    public void reGeocoder(LatLng currentLatLng) {
        if (currentLatLng == null)
            return;
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam(currentLatLng).getPoi(true);
        // Requests POIs within radius 1000, limited to the listed categories, with up to 20
        // results per page; the policy value 5 is passed on as is.
        geo2AddressParam.setPoiOptions(new Geo2AddressParam.PoiOptions().setRadius(1000).setCategorys("小区,医院,学校,车站").setPageSize(20).setPolicy(5));

        //腾讯地图服务
        TencentSearch tencentSearch = new TencentSearch(getContext());
        tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int statusCode, BaseObject object) {
                if (object == null) {
                    return;
                }
                // The list is cleared only on a non-null response, so a null result keeps the
                // previous entries.
                mInfoMapList.clear();
                // The cast relies on a geo2address request returning a Geo2AddressResultObject.
                Geo2AddressResultObject obj = (Geo2AddressResultObject) object;
                for (Poi poi : obj.result.pois) {

                    InfoMap infoMap = new InfoMap();
                    infoMap.name = poi.title;
                    // The address is followed directly by the title, with no separator. This is
                    // the text copied into info.desc when the entry is tapped.
                    infoMap.desc = poi.address + poi.title;
                    infoMap.longitude = poi.latLng.longitude;
                    infoMap.latitude = poi.latLng.latitude;
                    mInfoMapList.add(infoMap);
                }
                mAdapterMapList.addrest(mInfoMapList);
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // Failures are only logged, and the list keeps its previous entries.
                Log.e("test", "error code:" + statusCode + ", msg:" + responseString);
            }
        });
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 entries, positions 3 and above return here, and so does any tap while the list is
        // empty.
        if (position > mInfoMapList.size() - 1) {
            return;
        }
        InfoMap infoMap = mInfoMapList.get(position);
        LocationMap locationMap = new LocationMap();
        // A fresh InfoMap is sent, so the listener's object is not the list entry whose isSelect
        // flag changes below.
        InfoMap iteminfoMap = new InfoMap();
        iteminfoMap.desc = infoMap.desc;
        iteminfoMap.latitude = infoMap.latitude;
        iteminfoMap.longitude = infoMap.longitude;
        iteminfoMap.name = infoMap.name;
        locationMap.info = iteminfoMap;
        LocationMapContent locationMapContent = new LocationMapContent();
        locationMapContent.content = locationMap;

        if (mOnItemAddressListener != null) {
            mOnItemAddressListener.onItemAddress(locationMapContent);
        }
        // Every flag is cleared and then only the tapped one is set, so exactly one entry is
        // selected. addrest then hands the updated list back to the adapter.
        for (InfoMap itemInfoMap : mInfoMapList) {
            itemInfoMap.isSelect = false;
        }
        mInfoMapList.get(position).isSelect = true;
        mAdapterMapList.addrest(mInfoMapList);
    }

    public void setOnItemAddressListener(OnItemAddressListener onItemAddressListener) {
        mOnItemAddressListener = onItemAddressListener;
    }

    public interface OnItemAddressListener {
        void onItemAddress(LocationMapContent locationMapContent);
    }
}
