/*
 * Shows each professional title's name in a row of the platform's simple_list_item_1 layout. The
 * caller's list is kept by reference, and no click handling is set here, so selection must be
 * wired by the code that hosts the RecyclerView.
 */
package cn.elbefen.sso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.sso.bean.LevelListBean;

import java.util.List;

/**
 * Professional titles listed in a bottom dialog of the certification form.
 */
public class LevelDaialogAdapter extends RecyclerView.Adapter<LevelDaialogAdapter.ViewHolder> {

    private List<LevelListBean> mDataList;
    private Context mContext;

    public LevelDaialogAdapter(List<LevelListBean> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform layout is a single TextView whose id is android.R.id.text1, which the
        // ViewHolder looks up.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the name is shown; the title's value is not used by this adapter.
        holder.tvName.setText(mDataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing in onBindViewHolder.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(android.R.id.text1);
        }
    }
}
