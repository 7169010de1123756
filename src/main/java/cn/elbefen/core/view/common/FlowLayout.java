package cn.elbefen.core.view.common;

import android.content.Context;
import android.util.AttributeSet;

import cn.elbefen.core.netmodel.member.result.groupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag row of the doctor titles and patient rows: the declare module's FlowLayout, with the
 * ways this module fills it.
 */
public class FlowLayout extends cn.elbefen.declare.view.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The home title's tags, from the doctor's infoText. */
    public void addListView(String infoText) {
        addMineListView(infoText);
    }

    /** A represented doctor's tags, from its infoText. */
    public void addRepresentListView(String infoText) {
        addMineListView(infoText);
    }

    /** A patient's groups, one tag per group name; no groups clears the row. */
    public void addMemberListView(List<groupItem> groupList) {
        List<String> names = new ArrayList<>();
        if (groupList != null) {
            for (groupItem item : groupList) {
                if (item != null && item.name != null) {
                    names.add(item.name.replace(",", " ").replace("，", " ").replace("、", " "));
                }
            }
        }
        addMineListView(android.text.TextUtils.join(",", names));
    }
}
