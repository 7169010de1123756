/*
 * Backs the full patient list, drawing rows as the group list does, plus an all-members header
 * above the first row only, and with no delete action. Rows come in as summaries through addrest.
 * Binding a row whose patientId is null fetches that one record from the member-detail presenter
 * by position, then patches the row and a position-keyed cache and redraws. Tapping a loaded row
 * opens the patient detail route in WebViewActivity, built from the logged-in user's ids.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.netmodel.member.request.MemberDetailRequest;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.utils.LoadImageUtils;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterMemberList extends BaseAdapter {

    /**
     * Row data in display order; detail replies patch its items in place and turn their patientId
     * non-null.
     */
    private List<MemberPersionItem> mMemberPersionItemList = new ArrayList<>();
    /**
     * Detail replies keyed by position, used by getView only while their letterEvery equals the
     * current row's.
     */
    private Map<Integer,MemberPersionItem> mMemberPersionItemMap = new HashMap<>();
    private Context context;

    private String groupId;

    public AdapterMemberList(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row. The position-keyed detail cache is cleared, so getView uses a cached entry
     * only once it has been fetched for the new row at that position.
     */
    public void addrest(List<MemberPersionItem> restDetailItems) {
        mMemberPersionItemList.clear();
        mMemberPersionItemMap.clear();
        mMemberPersionItemList.addAll(restDetailItems);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        MemberviewHolder memberviewholder;
        // Children are looked up only for a newly inflated row; recycled views carry their holder
        // in the tag.
        if (v == null) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.layout_member_mypatients, null);
            memberviewholder = new MemberviewHolder();

            memberviewholder.tv_member_list = v.findViewById(R.id.tv_member_list);
            memberviewholder.iv_patient_avatar = v.findViewById(R.id.iv_patient_avatar);
            memberviewholder.card_txt_name = v.findViewById(R.id.card_txt_name);
            memberviewholder.card_txt_sex = v.findViewById(R.id.card_txt_sex);
            memberviewholder.card_txt_birthday = v.findViewById(R.id.card_txt_birthday);
            memberviewholder.card_txt_age = v.findViewById(R.id.card_txt_age);
            memberviewholder.ll_member_item = v.findViewById(R.id.ll_member_item);
            memberviewholder.fl_mine_title_tag = v.findViewById(R.id.fl_mine_title_tag);
            memberviewholder.ll_all_member = v.findViewById(R.id.ll_all_member);
            v.setTag(memberviewholder);
        } else {
            memberviewholder = (MemberviewHolder) v.getTag();
        }

        // Every row contains the header view; only position 0 shows it, and every other position
        // hides it, so a recycled first-row view does not show the header twice.
        if(position == 0){
            memberviewholder.ll_all_member.setVisibility(View.VISIBLE);
        } else {
            memberviewholder.ll_all_member.setVisibility(View.GONE);
        }

        MemberPersionItem memberPersionItem = mMemberPersionItemList.get(position);
        // Example: position 2 with letterEvery "A" and a cache entry for 2 with "A" draws the
        // entry; a cache entry with "D" is skipped and the list item is drawn.
        if(mMemberPersionItemMap.get(position) != null && mMemberPersionItemMap.get(position).letterEvery != null && mMemberPersionItemMap.get(position).letterEvery.equals(memberPersionItem.letterEvery)) {
            memberPersionItem = mMemberPersionItemMap.get(position);
        }

        // Only an empty letter hides the header; a null letter leaves it visible and blank.
        memberviewholder.tv_member_list.setVisibility("".equals(memberPersionItem.letter)?View.GONE:View.VISIBLE);
        memberviewholder.tv_member_list.setText(memberPersionItem.letter);
        // A null or empty avatar shows the bundled head drawable instead of loading a URL.
        if(memberPersionItem.avatarPic != null && !memberPersionItem.avatarPic.equals("")){
            LoadImageUtils.LoadImageRadius(context, memberviewholder.iv_patient_avatar,memberPersionItem.avatarPic);
        } else {
            memberviewholder.iv_patient_avatar.setImageResource(R.drawable.home_footer_patient_head);
        }
        memberviewholder.card_txt_name.setText(memberPersionItem.patientName);
        if(memberPersionItem.sex != null){
            // Sex "1" shows the male label; any other non-null value shows the female label.
            memberviewholder.card_txt_sex.setText(memberPersionItem.sex.equals("1")?"男":"女");
        }
        memberviewholder.card_txt_birthday.setText(memberPersionItem.birthday);
        // An age of 0 counts as unknown, and the field is cleared.
        if(memberPersionItem.age != 0){
            memberviewholder.card_txt_age.setText(memberPersionItem.age + "岁");
        } else {
            memberviewholder.card_txt_age.setText("");
        }
        memberviewholder.fl_mine_title_tag.addMemberListView(memberPersionItem.groupList);

        // A null patientId means only summary data is present, so a fetch is sent on each bind
        // until a reply fills it.
        if(mMemberPersionItemList.get(position).patientId == null) {
            MemberDetailRequest memberDetailRequest = new MemberDetailRequest();
            memberDetailRequest.pageSize = 1;
            // No groupId is set on this request, so the record is picked by position alone, one
            // record per request.
            memberDetailRequest.offset = position;
            // Saved to check by identity in the callback that the same row object is still at the
            // reply's offset.
            final MemberPersionItem requestedItem = mMemberPersionItemList.get(position);
            OnPresentService onPresentService = OnPresenterMemberFacory.getChatService(OnPresenterMemberEnum.MEMBER_DETAIL.getNameType());
            onPresentService.setOnPreCallback(new OnPreCallback() {
                @Override
                public void onSuccess(Object data) {
                    MemberPersionItem detailItem = (MemberPersionItem)data;
                    if(detailItem == null)
                        return;
                    // The list may have shrunk or been replaced since the request was sent. An
                    // offset past its end, or one no longer holding the requested row, is dropped.
                    if(detailItem.offset>= mMemberPersionItemList.size())
                        return;
                    if(mMemberPersionItemList.get(detailItem.offset) != requestedItem)
                        return;
                    // The row's letters are copied onto the reply so that the cached entry keeps
                    // the header and passes the letterEvery check.
                    detailItem.letter = mMemberPersionItemList.get(detailItem.offset).letter;
                    detailItem.letterEvery = mMemberPersionItemList.get(detailItem.offset).letterEvery;
                    mMemberPersionItemMap.put(position,detailItem);

                    // Patching the list item makes patientId non-null, which ends further fetches
                    // for this row and enables the click handler.
                    mMemberPersionItemList.get(detailItem.offset).age = detailItem.age;
                    mMemberPersionItemList.get(detailItem.offset).birthday = detailItem.birthday;
                    mMemberPersionItemList.get(detailItem.offset).sex = detailItem.sex;
                    mMemberPersionItemList.get(detailItem.offset).patientRemark = detailItem.patientRemark;
                    mMemberPersionItemList.get(detailItem.offset).avatarPic = detailItem.avatarPic;
                    mMemberPersionItemList.get(detailItem.offset).patientId = detailItem.patientId;
                    mMemberPersionItemList.get(detailItem.offset).groupList = detailItem.groupList;

                    // Redraws so that getView picks up the cached reply.
                    notifyDataSetChanged();
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onToastMessage(String msg) {

                }
            });
            onPresentService.onApply(memberDetailRequest);
        }

        // The listener is replaced on every bind, so a recycled view opens the patient it
        // currently shows.
        memberviewholder.ll_member_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if(userInfo == null)
                    return;
                if(mMemberPersionItemList.get(position).patientId == null){
                    return;
                }
                // When NewIntentUtils.canNewIntent returns false, the tap is dropped.
                if(NewIntentUtils.canNewIntent()) {
                    // The doctor id list is sent as URL-encoded Gson JSON, orderId is empty and
                    // mFrom is "1"; for example the JSON text ["7"] becomes %5B%227%22%5D.
                    String router = String.format("/ihc/patientdetail?patientId=%s&executorIds=%s&tenantId=%s&doctorId=%s&orderId=%s&mFrom=%s", mMemberPersionItemList.get(position).patientId,
                            URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)), userInfo.tenantId, userInfo.doctorId, "", "1");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("router", router);
                    context.startActivity(intent);
                }
            }
        });

        return v;
    }

    /**
     * Child views for one row, found once at inflation and reused through the view tag.
     */
    class MemberviewHolder {
        TextView tv_member_list;
        ImageView iv_patient_avatar;
        TextView card_txt_name;
        TextView card_txt_sex;
        TextView card_txt_birthday;
        TextView card_txt_age;
        LinearLayout ll_all_member;
        RelativeLayout ll_member_item;
        FlowLayout fl_mine_title_tag;
    }

    public OnLoadListener mOnLoadListener;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }

}
