/*
 * Shows the doctors in a list with name, a department and title line, an intro, a tag flow, an
 * avatar and a certification badge, and opens a screen chosen by status when a row is tapped.
 * updData replaces the list and clearData empties it, and both redraw every row. Status -1, 1, 2
 * and 3 each choose a badge colour and text and a destination: CertificationActivity,
 * CertificationStatusActivity in the doing state, the doctor-detail web page, or
 * CertificationStatusActivity in the failed state.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.core.common.Constants;
import cn.elbefen.core.module.RepresentDoctor;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.Activity.CertificationActivity;
import cn.elbefen.sso.Activity.CertificationStatusActivity;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;
import cn.elbefen.sso.Constant;

public class RepresentAdapter extends RecyclerView.Adapter<RepresentAdapter.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * Starts empty so getItemCount and clearData work before the first updData call.
     */
    private List<RepresentDoctor> mList=new ArrayList<>();
    private final Context mContext;

    public RepresentAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void updData(List<RepresentDoctor> data) {
        // Stores the caller's list object itself rather than a copy.
        mList = data;
        notifyDataSetChanged();

    }
    public void clearData(){
        // Clears the list in place. After updData this is the caller's own list object, so the
        // caller's list is emptied too.
        mList.clear();
        notifyDataSetChanged();
    }
    @Override
    public RepresentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_represent, parent,false);
        return new RepresentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepresentAdapter.ViewHolder h, int position) {
        final RepresentDoctor doctor=mList.get(position);

        // Builds the title line from the department and one skill title, each followed by a
        // separator. The second-level title name wins over the first-level one. Example: dept
        // "Surgery", empty title2 and title1 "Chief" give "Surgery  |  Chief  |  ".
        StringBuilder sb=new StringBuilder();
        if (!TextUtils.isEmpty(doctor.getDeptName())){
            sb.append(doctor.getDeptName());
            sb.append("  |  ");
        }

        if (!TextUtils.isEmpty(doctor.getSkillsTitle2Name())){
            sb.append(doctor.getSkillsTitle2Name());
            sb.append("  |  ");
        }else if(!TextUtils.isEmpty(doctor.getSkillsTitle1Name())){
            sb.append(doctor.getSkillsTitle1Name());
            sb.append("  |  ");
        }

        String titleText=sb.toString();
        // Strips the trailing separator, so the example becomes "Surgery  |  Chief". A doctor with
        // no parts keeps an empty string.
        if (titleText.endsWith("  |  ")){
            titleText=titleText.substring(0,titleText.lastIndexOf("  |  "));
        }
        h.tv_doctor_name.setText(StringUtils.isNull(doctor.getName()));
        h.tv_doctor_title.setText(titleText);
        // An empty remark sets the intro text to empty, so a recycled row does not keep the
        // previous doctor's intro.
        if (!TextUtils.isEmpty(doctor.getInfoRemark())){
            h.tv_doctor_intro.setText("介绍："+StringUtils.isNull(doctor.getInfoRemark()));
        }else{
            h.tv_doctor_intro.setText("");
        }
        // Only the last row hides its divider. The divider is set both ways because views are
        // reused for other positions.
        if (position==mList.size()-1){
            h.view_line.setVisibility(View.GONE);
        }else{
            h.view_line.setVisibility(View.VISIBLE);
        }

        final String mTitleStringText=doctor.getInfoText();
        h.fl_home_title_tag.addRepresentListView(mTitleStringText);

        final int status=doctor.getStatus();
        // A status outside -1, 1, 2 and 3 leaves the badge image, colour and text as the reused
        // view already had them.
        if (status==-1){
            h.iv_doctor_cer_status.setImageResource(R.drawable.shape_cer_status1);
            h.tv_doctor_cer_status.setTextColor(Color.parseColor("#FA8C16"));
            h.tv_doctor_cer_status.setText("待认证");
        }else if (status==1){
            h.iv_doctor_cer_status.setImageResource(R.drawable.shape_cer_status2);
            h.tv_doctor_cer_status.setTextColor(Color.parseColor("#1C7BEF"));
            h.tv_doctor_cer_status.setText("待审核");
        }else if (status==2){
            h.iv_doctor_cer_status.setImageResource(R.drawable.shape_cer_status3);
            h.tv_doctor_cer_status.setTextColor(Color.parseColor("#52C41A"));
            h.tv_doctor_cer_status.setText("已认证");
        }else if (status==3){
            h.iv_doctor_cer_status.setImageResource(R.drawable.shape_cer_status4);
            h.tv_doctor_cer_status.setTextColor(Color.parseColor("#F5222D"));
            h.tv_doctor_cer_status.setText("已驳回");
        }
        // The avatar URL is the global file path with the photo value appended directly, with no
        // separator added.
        String headURL= ApplicationImpl.getGlobalFilePath() + doctor.getPhoto();
        LoadImageUtils.LoadImageRadiusDoctor(mContext, h.iv_doctor_head, headURL, R.drawable.home_doctor_default_head);

        h.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap judged too fast by isFastClick returns early, so the flag is not set and
                // nothing opens.
                if (AppUtils.isFastClick()) {
                    return;
                }
                // The flag is set before any branch runs, including for a status that matches no
                // branch.
                Constants.START_OTHER_PAGE_FLAG=true;
                //点击查看按钮
                if (status==-1){
                    Intent intent = new Intent(mContext, CertificationActivity.class);
                    //fromRepresent 从代表医生过来
                    intent.putExtra("fromRepresent",true);
                    intent.putExtra("doctorType",doctor.getApplyType());
                    intent.putExtra("docAccountId",doctor.getDocAccountId());
                    mContext.startActivity(intent);
                }else if (status==1){
                    // The pending and rejected branches open the same screen with the same extras
                    // and differ only in the extra_status_certification constant.
                    Intent intent = new Intent(mContext, CertificationStatusActivity.class);
                    intent.putExtra("fromRepresent",true);
                    intent.putExtra("docAccountId",doctor.getDocAccountId());
                    intent.putExtra("extra_status_certification",Constant.STATUS_CERTIFICATION_DOING);
                    intent.putExtra("EXTRA_DOCTOR_TYPE",doctor.getApplyType());
                    mContext.startActivity(intent);
                }else if (status==2){
                    // A certified doctor opens the web view on the detail route; for example,
                    // doctorId 42 gives "/doctor-detail?doctorId=42".
                    String router = String.format("/doctor-detail?doctorId=%s", doctor.getDoctorId());
                    Intent intentWebView = new Intent(mContext, WebViewActivity.class);
                    intentWebView.putExtra("router",router);
                    intentWebView.putExtra("titleBgColor", "#ebeff3");
                    mContext.startActivity(intentWebView);
                }else if (status==3){
                    Intent intent = new Intent(mContext, CertificationStatusActivity.class);
                    intent.putExtra("fromRepresent",true);
                    intent.putExtra("docAccountId",doctor.getDocAccountId());
                    intent.putExtra("extra_status_certification",Constant.STATUS_CERTIFICATION_FAILED);
                    intent.putExtra("EXTRA_DOCTOR_TYPE",doctor.getApplyType());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, for example one passed in through updData.
        return mList==null?0:mList.size();
    }

    /**
     * Caches the row's nine views once per inflated row so onBindViewHolder only sets their
     * content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_doctor_head;
        private final ImageView iv_doctor_cer_status;
        private final TextView tv_doctor_cer_status;
        private final TextView tv_doctor_title;
        private final TextView tv_doctor_intro;
        private final FlowLayout fl_home_title_tag;
        private final View view_line;
        private final LinearLayout ll_item;
        private final TextView tv_doctor_name;
        public ViewHolder(View itemView) {
            super(itemView);
            ll_item=itemView.findViewById(R.id.ll_item);
            iv_doctor_head=itemView.findViewById(R.id.iv_doctor_head);
            tv_doctor_name=itemView.findViewById(R.id.tv_doctor_name);
            iv_doctor_cer_status=itemView.findViewById(R.id.iv_doctor_cer_status);
            tv_doctor_cer_status=itemView.findViewById(R.id.tv_doctor_cer_status);
            tv_doctor_title=itemView.findViewById(R.id.tv_doctor_title);
            tv_doctor_intro=itemView.findViewById(R.id.tv_doctor_intro);
            fl_home_title_tag =itemView.findViewById(R.id.fl_home_title_tag);
            view_line=itemView.findViewById(R.id.view_line);
        }
    }
}
