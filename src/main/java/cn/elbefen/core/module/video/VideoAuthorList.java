/*
 * Holds a list of VideoCardInfo results, empty by default, with a total count.
 */
package cn.elbefen.core.module.video;

import java.util.ArrayList;
import java.util.List;

public class VideoAuthorList {
    public List<VideoCardInfo> resultList = new ArrayList<>();
    public int totalCount = 0;
}
