// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): voice element (file path and seconds).
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
