/*
 * RecyclerView adapter for the organisation list. It keeps its own copy of the AgencyBean list and
 * binds each name into item_agency. On tap it hands the bound bean to the OnItemClickCallBack. A
 * tap is ignored when AppUtils.isFastClick returns true. updData swaps in a new copy and rebinds
 * every row.
 */
package cn.elbefen.sso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.bean.AgencyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the practice organisations to choose from; a tap hands the organisation to the callback.
 */
public class AgencyAdapter extends RecyclerView.Adapter<AgencyAdapter.ViewHolder> {

    public interface OnItemClickCallBack {
        void onItemClick(AgencyBean agencyBean);
    }

    private Context mContext;
    private List<AgencyBean> mDataList = new ArrayList<>();
    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemClickCallBack mCallBack;

    public AgencyAdapter(Context context, List<AgencyBean> dataList, OnItemClickCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
        // A null list at construction gives an empty adapter.
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public void updData(List<AgencyBean> dataList) {
        // Copies the list, so later changes by the caller do not reach the rows. Unlike the
        // constructor, a null list throws NullPointerException here.
        mDataList = new ArrayList<>(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_agency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AgencyBean bean = mDataList.get(position);
        holder.tvName.setText(bean.getName());
        // The listener is replaced on every bind, so a recycled holder reports the bean now bound
        // to it, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (mCallBack != null) {
                    mCallBack.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // Caches the name view so binding does not repeat findViewById.
            tvName = itemView.findViewById(R.id.tv_agency_item_name);
        }
    }
}
