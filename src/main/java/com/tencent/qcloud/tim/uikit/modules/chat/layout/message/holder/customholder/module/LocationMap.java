/*
 * Holds one InfoMap under info. LocationMapContent and LocationMapType both wrap this class.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class LocationMap {
    public InfoMap info;
}
