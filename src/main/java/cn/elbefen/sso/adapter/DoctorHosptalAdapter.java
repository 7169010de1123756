/*
 * Binds a list of hospital search results to rows of item_doctor_hosptal, each showing one
 * hospital name. The adapter stores the caller's list reference, so changes to that list appear
 * only after the caller notifies the adapter. A listener set through setOnItemsClickListener gets
 * the tapped row's name, id and position.
 */
package cn.elbefen.sso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.sso.R;
import cn.elbefen.sso.bean.HosptalBean;

import java.util.List;

/**
 * Hospitals found in the certification form's search dialog; a tap reports the hospital.
 */
public class DoctorHosptalAdapter extends RecyclerView.Adapter<DoctorHosptalAdapter.ViewHolder> {

    /**
     * Receives the name and id of the bound hospital and the row's current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(String hospitalName, String hospitalId, int position);
    }

    private List<HosptalBean.ResultList> mDataList;
    private Context mContext;
    /**
     * Stays null until setOnItemsClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public DoctorHosptalAdapter(List<HosptalBean.ResultList> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;
    }

    public void setOnItemsClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params but leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_doctor_hosptal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final HosptalBean.ResultList item = mDataList.get(position);
        holder.tvName.setText(item.getHospitalName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it follows moves since binding; it can
                    // be RecyclerView.NO_POSITION (-1) while the row is being removed, whereas
                    // name and id come from the item captured at bind time.
                    mOnItemClickListener.onItemClick(item.getHospitalName(), item.getHospitalId(), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_hosptal_item_name);
        }
    }
}
