/*
 * Location details: a desc string plus latitude and longitude as doubles, declared Serializable.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.io.Serializable;

public class InfoMap implements Serializable {
    public String desc;
    public double latitude;
    public double longitude;
}
