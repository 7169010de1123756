// Stand-in for the map SDK's map view: the map renderer needs a device, so it shows the camera's coordinates as text.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final TextView text;
    private final TencentMap map;

    public MapView(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new TencentMap(this);
        render();
    }

    public TencentMap getMap() {
        return map;
    }

    void render() {
        text.setText(map == null ? "" : map.describe());
    }

    // the renderer's lifecycle: nothing is drawn in the background, so only destroy has work
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.destroy();
    }
}
