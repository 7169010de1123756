/*
 * Lists tenant entries by group name and hands a tapped entry back through the IBaseCallBack given
 * to the constructor. setData swaps in the list that onBindViewHolder and getItemCount read, but
 * it does not notify the RecyclerView, so the caller has to refresh the adapter after setting
 * data.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.module.TenantInfoStorage;
import cn.elbefen.uikit.utils.NewIntentUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewTenantAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called.
     */
    private List<TenantInfoStorage> mDataList = new ArrayList<>();
    private IBaseCallBack mIBaseCallBack;

    public RecyclerViewTenantAdapter(Context context, IBaseCallBack iBaseCallBack) {
        mContext = context;
        mIBaseCallBack = iBaseCallBack;
    }

    public void setData(List<TenantInfoStorage> data) {
        // The caller's list object is kept as is, so later changes the caller makes to it show
        // here at the next refresh.
        mDataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_licensed_hospital, viewGroup, false);
        return new RecyclerViewTenantAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final TenantInfoStorage item = mDataList.get(i);
        RecyclerViewTenantAdapter.CustomViewHolder itemHolder = (RecyclerViewTenantAdapter.CustomViewHolder) holder;
        itemHolder.text_licensed_hospital.setText(item.groupName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only when canNewIntent() allows it and a callback was
                // supplied. It receives the TenantInfoStorage captured for this position at bind
                // time.
                if (NewIntentUtils.canNewIntent()){
                    if (mIBaseCallBack!=null){
                        mIBaseCallBack.onSuccess(item);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Looks up the group-name text view once per inflated row, so binding only sets its text.
     */
    private class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView text_licensed_hospital;

        public CustomViewHolder(View itemView) {
            super(itemView);
            text_licensed_hospital = itemView.findViewById(R.id.text_licensed_hospital);
        }
    }


}
