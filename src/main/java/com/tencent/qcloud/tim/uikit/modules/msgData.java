package com.tencent.qcloud.tim.uikit.modules;

/**
 * What a live-room system message recommends: 1 a product (picture and name), 2 a promotion
 * (its image address).
 */
public class msgData {
    public int recommendType;
    public String propagandaUrl;
    public String goodsPicture;
    public String goodsName;
}
