/*
 * Bundles a list of image URLs, the position to open first, and optional MessageImage details for
 * an image viewer. The no-argument constructor leaves both lists empty and the position at zero.
 */
package cn.elbefen.declare.module;

import java.util.ArrayList;

public class ImageViewerArrayList {
    public ArrayList urls = new ArrayList();
    public int showPosition = 0;
    public ArrayList<MessageImage> messageImageList = new ArrayList<MessageImage>();

    public ImageViewerArrayList() {
    }


    /**
     * Keeps the caller's list reference rather than a copy. messageImageList stays empty.
     */
    public ImageViewerArrayList(ArrayList urls, int showPosition) {
        this.urls = urls;
        this.showPosition = showPosition;
    }

    public ImageViewerArrayList(ArrayList urls, int showPosition, ArrayList<MessageImage> messageImageList) {
        this.urls = urls;
        this.showPosition = showPosition;
        this.messageImageList = messageImageList;
    }
}
