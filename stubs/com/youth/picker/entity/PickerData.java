// Stand-in for the cascading picker widget (the app's variant): the names of each level and the picked ones.
package com.youth.picker.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PickerData {
    private String[] firstDatas;
    private Map<String, String[]> secondDatas;
    private Map<String, String[]> thirdDatas;
    private Map<String, String[]> fourthDatas;
    /** The picked name of each level so far. */
    public final List<String> picked = new ArrayList<>();

    public void setFirstDatas(String[] firstDatas) {
        this.firstDatas = firstDatas;
    }

    public void setSecondDatas(Map<String, String[]> secondDatas) {
        this.secondDatas = secondDatas;
    }

    public void setThirdDatas(Map<String, String[]> thirdDatas) {
        this.thirdDatas = thirdDatas;
    }

    public void setFourthDatas(Map<String, String[]> fourthDatas) {
        this.fourthDatas = fourthDatas;
    }

    /** The names offered at the given level (0-based) after the picks so far. */
    public String[] namesAt(int level) {
        if (level == 0) {
            return firstDatas;
        }
        Map<String, String[]> map = level == 1 ? secondDatas : level == 2 ? thirdDatas : level == 3 ? fourthDatas : null;
        return map == null ? null : map.get(picked.get(level - 1));
    }
}
