/*
 * Shows patient members grouped under letter headers, with avatar, name, sex, birthday, age and
 * group tags on each row, and opens the patient detail page when a row is tapped. addrest replaces
 * the backing list and redraws. getView binds one entry per position, reusing the MemberviewHolder
 * kept in the row's tag. The click handler reads the logged-in user at tap time and builds a route
 * string from the patient id and the user's ids. It passes that route to WebViewActivity under the
 * router extra.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.utils.LoadImageUtils;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterMemberCollectList extends BaseAdapter {

    /**
     * Callback type that setOnLoadListener stores in mOnLoadListener.
     */
    public interface OnLoadListener {
        public void onLoad();
    }

    public OnLoadListener mOnLoadListener;
    private List<MemberPersionItem> mMemberPersionItemList = new ArrayList<>();
    /**
     * Entries keyed by list position. getView shows a stored entry in place of the list entry when
     * both have the same letterEvery.
     */
    private Map<Integer, MemberPersionItem> mMemberPersionItemMap = new HashMap<>();
    private Context context;
    private String groupId;

    public AdapterMemberCollectList(Context context) {
        this.context = context;
    }

    /**
     * Clears the old entries first, so each call replaces the list. It does not touch
     * mMemberPersionItemMap.
     */
    public void addrest(List<MemberPersionItem> mMemberPersionItemList) {
        this.mMemberPersionItemList.clear();
        this.mMemberPersionItemList.addAll(mMemberPersionItemList);
        notifyDataSetChanged();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        return mMemberPersionItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMemberPersionItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.mOnLoadListener = onLoadListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MemberviewHolder collectViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_member_collect, null);
            collectViewHolder = new MemberviewHolder();
            collectViewHolder.tv_member_list = convertView.findViewById(R.id.tv_member_list);
            collectViewHolder.iv_patient_avatar = convertView.findViewById(R.id.iv_patient_avatar);
            collectViewHolder.card_txt_name = convertView.findViewById(R.id.card_txt_name);
            collectViewHolder.card_txt_sex = convertView.findViewById(R.id.card_txt_sex);
            collectViewHolder.card_txt_birthday = convertView.findViewById(R.id.card_txt_birthday);
            collectViewHolder.card_txt_age = convertView.findViewById(R.id.card_txt_age);
            collectViewHolder.ll_member_item = convertView.findViewById(R.id.ll_member_item);
            collectViewHolder.fl_mine_title_tag = convertView.findViewById(R.id.fl_mine_title_tag);
            convertView.setTag(collectViewHolder);
        } else {
            collectViewHolder = (MemberviewHolder) convertView.getTag();
        }

        MemberPersionItem memberPersionItem = mMemberPersionItemList.get(position);
        {
            // The stored entry replaces the list entry only when it exists, its letterEvery is
            // non-null and that letterEvery equals the list entry's. In every other case the list
            // entry is used.
            if (mMemberPersionItemMap.get(position) != null && (mMemberPersionItemMap.get(position).letterEvery != null) && mMemberPersionItemMap.get(position).letterEvery.equals(memberPersionItem.letterEvery)) {
                memberPersionItem = mMemberPersionItemMap.get(position);
            }
        }
        // The letter header is hidden only when letter is exactly the empty string. A null letter
        // is not equal to it, so the header stays visible.
        boolean isLetterData = "".equals(memberPersionItem.letter);
        collectViewHolder.tv_member_list.setVisibility(isLetterData ? View.GONE : View.VISIBLE);
        collectViewHolder.tv_member_list.setText(memberPersionItem.letter);

        // A null or empty avatarPic falls back to the placeholder drawable, which also replaces
        // any image left on a recycled row.
        if (memberPersionItem.avatarPic != null && !(memberPersionItem.avatarPic.equals(""))) {
            LoadImageUtils.LoadImageRadius(context, collectViewHolder.iv_patient_avatar, memberPersionItem.avatarPic);
        } else {
            collectViewHolder.iv_patient_avatar.setImageResource(R.drawable.home_footer_patient_head);
        }
        collectViewHolder.card_txt_name.setText(memberPersionItem.patientName);
        if (mMemberPersionItemList.get(position).sex != null) {
            // "1" shows 男 and any other non-null value shows 女. A null sex clears the text.
            collectViewHolder.card_txt_sex.setText(memberPersionItem.sex.equals("1") ? "男" : "女");
        } else {
            collectViewHolder.card_txt_sex.setText("");
        }
        collectViewHolder.card_txt_birthday.setText(memberPersionItem.birthday);
        // An age of 0 is treated as unknown, and the text is cleared.
        if (memberPersionItem.age != 0) {
            collectViewHolder.card_txt_age.setText(memberPersionItem.age + "岁");
        } else {
            collectViewHolder.card_txt_age.setText("");
        }
        // Group tags come from groupList on every bind.
        collectViewHolder.fl_mine_title_tag.addMemberListView(memberPersionItem.groupList);
        // A new listener is set on each bind, replacing the one from the entry that used the row
        // before. position is captured as final, and the list is read again at tap time.
        collectViewHolder.ll_member_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // Without a logged-in user or a patientId, the tap does nothing.
                if (userInfo == null) {
                    return;
                }

                if (mMemberPersionItemList.get(position).patientId == null) {
                    return;
                }

                // The page opens only when NewIntentUtils.canNewIntent() returns true.
                if (NewIntentUtils.canNewIntent()) {
                    String ihcPatientUrl = "/ihc/patientdetail?patientId=%s&executorIds=%s&tenantId=%s&doctorId=%s&orderId=%s&mFrom=%s";
                    // The six placeholders take, in order: patientId, the doctorIdList as JSON and
                    // then URL-encoded, tenantId, doctorId, an empty orderId, and mFrom 1. For
                    // example, a list of a and b becomes ["a","b"] and then
                    // %5B%22a%22%2C%22b%22%5D.
                    String formatUrl = String.format(ihcPatientUrl,
                            mMemberPersionItemList.get(position).patientId,
                            URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)),
                            userInfo.tenantId,
                            userInfo.doctorId,
                            "",
                            "1");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // WebViewActivity receives the route under the router key.
                    intent.putExtra("router", formatUrl);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Keeps the row's child views so getView looks them up only when a row is inflated.
     */
    class MemberviewHolder {
        TextView tv_member_list;//字母
        ImageView iv_patient_avatar;//头像
        TextView card_txt_name;//用户名
        TextView card_txt_sex;//性别
        TextView card_txt_birthday;//生日
        TextView card_txt_age;//年龄
        FlowLayout fl_mine_title_tag;//标签
        RelativeLayout ll_member_item;//成员列表项
    }
}
