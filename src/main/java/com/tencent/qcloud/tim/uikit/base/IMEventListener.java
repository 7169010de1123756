package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMGroupTipsElem;

/**
 * IM events handed on by TUIKitImpl; subclasses override the ones they need.
 */
public class IMEventListener {

    /**
     * A group tip (member joined, left, profile changed...) arrived in a new message.
     */
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
    }
}
