// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): custom element (app data, desc and ext).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private String desc;
    private byte[] ext;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getExt() {
        return ext;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
