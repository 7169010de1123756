// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.TIMImageElem): image element.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Image element. There is no upload server here: once the message is sent, every stored size
 * points at the element's own path.
 */
public class TIMImageElem extends TIMElem {
    private String path;
    private int level;
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /** Empty until the message holding this element has been sent. */
    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    void onSent() {
        if (images.isEmpty() && path != null) {
            images.add(new TIMImage(TIMImageType.Original, path));
            images.add(new TIMImage(TIMImageType.Thumb, path));
            images.add(new TIMImage(TIMImageType.Large, path));
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
