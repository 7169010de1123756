package cn.elbefen.declare.base;

import android.view.View;

/**
 * Click on one entry of a list: the clicked view, its position and the entry's data.
 */
public interface IItemClickListener {

    void onItemClick(View view, int position, Object obj);
}
