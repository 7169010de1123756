/*
 * Reports a fixed two-entry clip list, pretimecommon40.mp3 then aftertime8.mp3, through the
 * inherited callback when onGetTime runs.
 */
package cn.elbefen.framework.play.impl;

import cn.elbefen.framework.entity.OnLineVideoTime;
import cn.elbefen.framework.play.service.OnVideoTimeService;

import java.util.ArrayList;
import java.util.List;

/**
 * desc        : 48分钟倒计时 实现
 */
public class OnVideoTime48MinuteImpl extends OnVideoTimeService {
    @Override
    public void onGetTime() {
        // A new list is built on each call, so no result is shared between calls.
        List<OnLineVideoTime> record = new ArrayList<>();
        OnLineVideoTime onLineVideoTimePreCommon = new OnLineVideoTime();
        onLineVideoTimePreCommon.fileName = "pretimecommon40.mp3";
        record.add(onLineVideoTimePreCommon);

        OnLineVideoTime onLineVideoTimeAfter = new OnLineVideoTime();
        onLineVideoTimeAfter.fileName = "aftertime8.mp3";
        record.add(onLineVideoTimeAfter);

        // With no callback set, the list is dropped and nothing signals it.
        if (mOnNetCallback != null) {
            mOnNetCallback.onSuccess(record);
        }
    }
}
