/*
 * Names a serializable ArrayList of VideoCardInfo entries as its own type, adding no members.
 */
package cn.elbefen.core.module.video;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoCardInfoList extends ArrayList<VideoCardInfo> implements Serializable {

}
