/*
 * Builds a new two-entry OnLineVideoTime list on each call, pretimecommon10.mp3 followed by
 * aftertime.mp3, and hands it to onSuccess of the callback held by the base class within the same
 * call.
 */
package cn.elbefen.framework.play.impl;

import cn.elbefen.framework.entity.OnLineVideoTime;
import cn.elbefen.framework.play.service.OnVideoTimeService;

import java.util.ArrayList;
import java.util.List;

/**
 * desc        : 10分钟倒计时 实现
 */
public class OnVideoTimeServiceTenMinuteImpl extends OnVideoTimeService {
    @Override
    public void onGetTime() {
        List<OnLineVideoTime> record = new ArrayList<>();
        OnLineVideoTime onLineVideoTimePreCommon10 = new OnLineVideoTime();
        onLineVideoTimePreCommon10.fileName = "pretimecommon10.mp3";
        record.add(onLineVideoTimePreCommon10);

        OnLineVideoTime onLineVideoTimeAfter = new OnLineVideoTime();
        onLineVideoTimeAfter.fileName = "aftertime.mp3";
        record.add(onLineVideoTimeAfter);

        // If setOnNetCallback was not called first, the list is built and dropped with no other
        // signal.
        if (mOnNetCallback != null) {
            mOnNetCallback.onSuccess(record);
        }
    }
}
