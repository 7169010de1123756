// Stand-in for the media picker library (the app's variant): the media types a pick may return.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    MP4("video/mp4"),
    THREEGPP("video/3gpp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, THREEGPP);
    }
}
