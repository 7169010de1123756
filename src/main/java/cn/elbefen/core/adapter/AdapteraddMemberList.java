/*
 * Lists member patients to pick for a group and loads each row's details lazily. addrest replaces
 * the rows and stores the target groupId. getView binds a row and marks it locked when one of its
 * groups has that id. While the row's patientId is null, getView also asks the member-detail
 * presenter for that single row. Each reply is checked against the current list, copied into the
 * row, cached by position and followed by a redraw. isSelctModel holds each row's pick state: 0
 * unpicked, 1 picked, 2 already in the group and not clickable.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.netmodel.member.request.MemberDetailRequest;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.core.netmodel.member.result.groupItem;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapteraddMemberList  extends BaseAdapter {
    private Context context;
    private List<MemberPersionItem> mMemberPersionItemList = new ArrayList<>();
    /**
     * Detail replies cached by row position; an entry is shown only when its letterEvery matches
     * the row's, and addrest empties the map.
     */
    private Map<Integer, MemberPersionItem>  mMemberPersionItemMap = new HashMap<>();
    public String groupId;
    /**
     * Called when a detail reply reports a larger totalCount than the row holds.
     */
    public OnLoadListener mOnLoadListener;

    public AdapteraddMemberList(Context context) {
        this.context = context;
    }

    /**
     * Rows and cached details are dropped together, so cached entries from the old list are never
     * shown against new positions.
     */
    public void addrest(List<MemberPersionItem> mMemberPersionItem, String groupId) {
        mMemberPersionItemList.clear();
        mMemberPersionItemMap.clear();
        this.groupId = groupId;
        mMemberPersionItemList.addAll(mMemberPersionItem);
        notifyDataSetChanged();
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
        MemberviewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_add_member_mypatients, null);
            mHolder = new MemberviewHolder();
            mHolder.tv_member_list = convertView.findViewById(R.id.tv_member_list);
            mHolder.iv_patient_avatar = convertView.findViewById(R.id.iv_patient_avatar);
            mHolder.card_txt_name = convertView.findViewById(R.id.card_txt_name);
            mHolder.card_txt_sex = convertView.findViewById(R.id.card_txt_sex);
            mHolder.card_txt_birthday = convertView.findViewById(R.id.card_txt_birthday);
            mHolder.card_txt_age = convertView.findViewById(R.id.card_txt_age);
            mHolder.ll_member_item = convertView.findViewById(R.id.ll_member_item);
            mHolder.fl_mine_title_tag = convertView.findViewById(R.id.fl_mine_title_tag);
            mHolder.iv_patient_select = convertView.findViewById(R.id.iv_patient_select);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MemberviewHolder) convertView.getTag();
        }
        MemberPersionItem mMemberPersionItem = mMemberPersionItemList.get(position);
        // The cached reply is shown in place of the row only when both letterEvery values match; a
        // cached entry with letterEvery "B" is skipped if the row at that position now has "C",
        // and a null letterEvery in the cache skips it too.
        if (mMemberPersionItemMap.get(position) !=null && mMemberPersionItemMap.get(position).letterEvery!=null && mMemberPersionItemMap.get(position).letterEvery.equals(mMemberPersionItem.letterEvery)) {
            mMemberPersionItem = mMemberPersionItemMap.get(position);
        }

        // An empty letter hides the section header; a null letter leaves it visible with no text,
        // because equals is called on the literal.
        mHolder.tv_member_list.setVisibility("".equals(mMemberPersionItem.letter) ? View.GONE : View.VISIBLE);
        mHolder.tv_member_list.setText(mMemberPersionItem.letter);
        if (mMemberPersionItem.avatarPic != null && !mMemberPersionItem.avatarPic.equals("")) {
            LoadImageUtils.LoadImageRadius(context, mHolder.iv_patient_avatar, mMemberPersionItem.avatarPic);
        } else {
            mHolder.iv_patient_avatar.setImageResource(R.drawable.home_footer_patient_head);
        }
        mHolder.card_txt_name.setText(mMemberPersionItem.patientName);
        // The null check and the read both use the possibly cached item. A
        // value of "1" shows male and anything else shows female.
        if (mMemberPersionItem.sex != null) {
            mHolder.card_txt_sex.setText(mMemberPersionItem.sex.equals("1") ? "男" : "女");
        } else {
            mHolder.card_txt_sex.setText("");
        }
        mHolder.card_txt_birthday.setText(mMemberPersionItem.birthday);
        // An age of 0 clears the age text.
        if (mMemberPersionItem.age != 0 ) {
            mHolder.card_txt_age.setText(mMemberPersionItem.age + "岁");
        } else {
            mHolder.card_txt_age.setText("");
        }
        // The tags come from the possibly cached item, while the lock check below reads the list
        // row itself.
        mHolder.fl_mine_title_tag.addMemberListView(mMemberPersionItem.groupList);

        // Marks the row as already in the group when any of its groups has the adapter's groupId;
        // this loop only sets 2 and never returns a row to 0 or 1.
        if (mMemberPersionItemList.get(position).groupList != null) {
            for (groupItem itemGroup : mMemberPersionItemList.get(position).groupList) {
                if (itemGroup.id != null && groupId != null &&  itemGroup.id.equals(groupId)) {
                        mMemberPersionItemList.get(position).isSelctModel = 2;
                        break;
                }
            }
        }

        // Each state has its own check, so a value other than 0, 1 or 2 leaves whatever image the
        // recycled view showed last.
        if (mMemberPersionItemList.get(position).isSelctModel == 0) {
            mHolder.iv_patient_select.setImageResource(R.drawable.no_select);
        }
         if (mMemberPersionItemList.get(position).isSelctModel == 1) {
            mHolder.iv_patient_select.setImageResource(R.drawable.select);
        }
         if (mMemberPersionItemList.get(position).isSelctModel == 2) {
            mHolder.iv_patient_select.setImageResource(R.drawable.not_select);
        }


        // A null patientId means the row's details are not loaded yet; a request goes out on each
        // bind while it stays null.
        if (mMemberPersionItemList.get(position).patientId == null) {
            MemberDetailRequest  mMemberDetailRequest = new MemberDetailRequest();
            mMemberDetailRequest.pageSize = 1;
            // Asks for one record at an offset equal to the row position; the reply's offset is
            // what the callback uses to find the row again.
            mMemberDetailRequest.offset = position;
            // Kept so the callback can tell, by reference, whether the row at that offset is still
            // the one that was asked for.
            final MemberPersionItem requestedItem = mMemberPersionItemList.get(position);
            OnPresentService  mPreCallback =  OnPresenterMemberFacory.getChatService(OnPresenterMemberEnum.MEMBER_DETAIL.getNameType());
            mPreCallback.setOnPreCallback(new OnPreCallback() {
                @Override
                public void onSuccess(Object obj) {
                    MemberPersionItem mitem = (MemberPersionItem) obj;
                    if (mitem == null) {
                        return;
                    }

                    // A response for an offset the current list no longer has, or one that no
                    // longer holds the requested row, is dropped.
                    if (mitem.offset >= mMemberPersionItemList.size()){
                        return;
                    }
                    // References are compared, so after addrest reloads even equal-looking data
                    // the reply is dropped because the row object was replaced.
                    if (mMemberPersionItemList.get(mitem.offset) != requestedItem) {
                        return;
                    }
                    // A reply whose totalCount is larger than the row's, say 21 against 20,
                    // triggers onLoad instead of being applied, and patientId stays null.
                    if (mMemberPersionItemList.get(mitem.offset).totalCount < mitem.totalCount) {
                        if (mOnLoadListener!= null) {
                            mOnLoadListener.onLoad();
                        }
                        return;
                    }
                    // The reply takes over the row's header letter and letterEvery, so the match
                    // at display time succeeds for this cached entry.
                    mitem.letter = mMemberPersionItemList.get(mitem.offset).letter;
                    mitem.letterEvery = mMemberPersionItemList.get(mitem.offset).letterEvery;
                    // Keyed by the position captured at bind time, while the field copies below go
                    // through the reply's offset.
                    mMemberPersionItemMap.put(position, mitem);

                    mMemberPersionItemList.get(mitem.offset).age = mitem.age;
                    mMemberPersionItemList.get(mitem.offset).birthday = mitem.birthday;
                    mMemberPersionItemList.get(mitem.offset).sex = mitem.sex;
                    mMemberPersionItemList.get(mitem.offset).patientRemark = mitem.patientRemark;
                    mMemberPersionItemList.get(mitem.offset).avatarPic = mitem.avatarPic;
                    // Once patientId is set, later binds of this row make no request and its
                    // clicks are accepted.
                    mMemberPersionItemList.get(mitem.offset).patientId = mitem.patientId;
                    mMemberPersionItemList.get(mitem.offset).groupList = mitem.groupList;

                    // Redraws so that getView runs again and shows the filled row.
                    notifyDataSetChanged();
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onToastMessage(String obj) {

                }
            });

            mPreCallback.onApply(mMemberDetailRequest);
        }

        // mHolder is assigned more than once, so the click listener needs this final copy to
        // capture it.
        final MemberviewHolder mMemberviewHolder = mHolder;
        mHolder.ll_member_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the row's details have loaded, a click only shows a toast.
                if (mMemberPersionItemList.get(position).patientId == null) {
                    Toast.makeText(context,"数据加载中，稍等",Toast.LENGTH_LONG).show();
                    return;
                }

                if (mMemberPersionItemList.get(position).isSelctModel == 2) {
                    return;
                }

                // Switches 0 to 1 and 1 to 0 and updates only this row's image, with no full
                // redraw; the return keeps the 1 check below from undoing the change.
                if (mMemberPersionItemList.get(position).isSelctModel == 0) {
                    mMemberPersionItemList.get(position).isSelctModel = 1;
                    mMemberviewHolder.iv_patient_select.setImageResource(R.drawable.select);
                    return;
                }

                if (mMemberPersionItemList.get(position).isSelctModel == 1) {
                    mMemberPersionItemList.get(position).isSelctModel = 0;
                    mMemberviewHolder.iv_patient_select.setImageResource(R.drawable.no_select);
                }

            }
        });
        return convertView;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public interface OnLoadListener {
        public void onLoad();
    }

    /**
     * Views are looked up once at inflation and kept in the row's tag for reuse.
     */
    class MemberviewHolder {
        public TextView tv_member_list;
        public RelativeLayout ll_member_item;
        public ImageView iv_patient_avatar;
        public TextView card_txt_name;
        public TextView card_txt_sex;
        public TextView card_txt_birthday;
        public TextView card_txt_age;
        public FlowLayout fl_mine_title_tag;
        public ImageView iv_patient_select;
    }
}
