/*
 * Builds a new two-entry OnLineVideoTime list on each call, pretimecommon.mp3 then aftertime2.mp3,
 * and reports it synchronously through onSuccess of the callback stored by setOnNetCallback.
 */
package cn.elbefen.framework.play.impl;

import cn.elbefen.framework.entity.OnLineVideoTime;
import cn.elbefen.framework.play.service.OnVideoTimeService;

import java.util.ArrayList;
import java.util.List;

/**
 * desc        : 2分钟倒计时 实现
 */
public class OnVideoTimeServiceTwoMinuteImpl extends OnVideoTimeService {
    /**
     * Only fileName is assigned on each entry; other fields keep whatever the OnLineVideoTime
     * constructor gives them.
     */
    @Override
    public void onGetTime() {
        List<OnLineVideoTime> record = new ArrayList<>();
        OnLineVideoTime onLineVideoTimePreCommon = new OnLineVideoTime();
        onLineVideoTimePreCommon.fileName = "pretimecommon.mp3";
        record.add(onLineVideoTimePreCommon);

        OnLineVideoTime onLineVideoTimeAfter = new OnLineVideoTime();
        onLineVideoTimeAfter.fileName = "aftertime2.mp3";
        record.add(onLineVideoTimeAfter);

        if (mOnNetCallback != null) {
            mOnNetCallback.onSuccess(record);
        }
    }
}
