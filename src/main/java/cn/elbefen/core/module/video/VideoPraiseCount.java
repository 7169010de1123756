/*
 * Holds two counts, beingReadMessageNum and totalCount, both 0 until set.
 */
package cn.elbefen.core.module.video;

public class VideoPraiseCount {
    public int beingReadMessageNum;
    public int totalCount;
}
