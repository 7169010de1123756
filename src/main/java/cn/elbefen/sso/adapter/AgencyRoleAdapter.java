/*
 * RecyclerView adapter for one organisation's AgencyRoleBean entries, using the same item_agency
 * row as AgencyAdapter. The organisation id and name are fixed at construction and apply to every
 * row. A tap first writes clinicId, clinicName and templateId into the login service's user info
 * and saves it back. It then posts a TemplateDetailEvent with the same template id, so subscribers
 * run after the user info is updated.
 */
package cn.elbefen.sso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.bean.AgencyRoleBean;
import cn.elbefen.sso.event.TemplateDetailEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Workbenches of one organisation. Picking one stores the organisation and template in the user
 * info and posts a TemplateDetailEvent, on which AgencyRoleActivity opens that workbench.
 */
public class AgencyRoleAdapter extends RecyclerView.Adapter<AgencyRoleAdapter.ViewHolder> {

    private Context mContext;
    private List<AgencyRoleBean> mDataList = new ArrayList<>();
    /**
     * Set once per adapter. Showing another organisation's entries needs a new adapter.
     */
    private String mOrgId;
    private String mOrgName;

    public AgencyRoleAdapter(Context context, List<AgencyRoleBean> dataList, String orgId, String orgName) {
        this.mContext = context;
        this.mOrgId = orgId;
        this.mOrgName = orgName;
        if (dataList != null) {
            // A null list at construction gives an empty adapter.
            mDataList.addAll(dataList);
        }
    }

    public void updData(List<AgencyRoleBean> dataList) {
        // Copies the list. A null list throws NullPointerException here, unlike in the
        // constructor.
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
        final AgencyRoleBean bean = mDataList.get(position);
        holder.tvName.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when AppUtils.isFastClick returns true, so neither the user
                // info nor the event is touched.
                if (AppUtils.isFastClick()) {
                    return;
                }
                // If the login service has no user info, nothing is saved, but the event below is
                // still posted.
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (userInfo != null) {
                    userInfo.clinicId = mOrgId;
                    userInfo.clinicName = mOrgName;
                    userInfo.templateId = bean.getId();
                    // Writes the changed object back through the login service rather than relying
                    // on the in-place edits alone.
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                }
                // Posted after the save, carrying the same id that was stored as templateId.
                EventBus.getDefault().post(new TemplateDetailEvent(bean.getId()));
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
            tvName = itemView.findViewById(R.id.tv_agency_item_name);
        }
    }
}
