/*
 * Builds pretimecommon10.mp3 followed by aftertime2.mp3, so its first entry matches
 * OnVideoTimeServiceTenMinuteImpl and its second matches OnVideoTimeServiceTwoMinuteImpl. The list
 * goes to the base class callback in the same call, or nowhere if none is set.
 */
package cn.elbefen.framework.play.impl;

import cn.elbefen.framework.entity.OnLineVideoTime;
import cn.elbefen.framework.play.service.OnVideoTimeService;

import java.util.ArrayList;
import java.util.List;

public class OnVideoTimeTwelveTenMinuteImpl extends OnVideoTimeService {
    @Override
    public void onGetTime() {
        List<OnLineVideoTime> record = new ArrayList<>();
        OnLineVideoTime onLineVideoTimePreCommon10 = new OnLineVideoTime();
        onLineVideoTimePreCommon10.fileName = "pretimecommon10.mp3";
        record.add(onLineVideoTimePreCommon10);

        OnLineVideoTime onLineVideoTimeAfter = new OnLineVideoTime();
        onLineVideoTimeAfter.fileName = "aftertime2.mp3";
        record.add(onLineVideoTimeAfter);

        if (mOnNetCallback != null) {
            mOnNetCallback.onSuccess(record);
        }
    }
}
