/*
 * Pairs the videoVisitTimeRemind flag with a Timevalue list that the constructor creates empty, so
 * it starts non-null.
 */
package cn.elbefen.core.module.IM;

import java.util.ArrayList;
import java.util.List;

public class VideoLengthEntity {
   public boolean videoVisitTimeRemind;
   public List<Timevalue> setList;

    public VideoLengthEntity() {
        this.setList = new ArrayList<Timevalue>();
    }
}
