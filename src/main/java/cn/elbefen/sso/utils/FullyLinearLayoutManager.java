package cn.elbefen.sso.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a list placed inside a scrolling container (the hospital search
 * dialog): the outer container scrolls, so the list measures all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
