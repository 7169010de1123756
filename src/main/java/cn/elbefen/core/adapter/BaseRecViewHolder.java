/*
 * A plain RecyclerView view holder that only passes its item view up.
 */
package cn.elbefen.core.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View view) {
        super(view);
    }
}
