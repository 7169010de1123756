package cn.elbefen.declare.data;

/**
 * Request codes shared by the screens that pick a video cover from the phone.
 */
public class BaseConfigureInfo {

    /** Vertical cover picked from the album. */
    public static final int CHOSE_VIDEO_COVER = 0x2001;

    /** Horizontal cover picked from the album. */
    public static final int CHOSE_VIDEO_ACROSS_COVER = 0x2002;
}
