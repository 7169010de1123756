/*
 * Backs a list of phone contacts, where each row shows an optional index letter, an avatar, the
 * name, two descriptive fields and a formatted mobile number. Tapping a row opens the dialer with
 * that number. addrest replaces all the data and triggers a redraw. getView builds each row on
 * demand and reuses rows through a holder kept in the view's tag, so it must rebind every field
 * each time.
 */
package cn.elbefen.core.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.netmodel.my.result.TelephoneItem;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterTelephoneList extends BaseAdapter {

	private Context context;
	/**
	 * The list is never null: it starts empty and is only changed in place by addrest.
	 */
	private List<TelephoneItem> mMemberPersionItemList = new ArrayList<>();

	public AdapterTelephoneList(Context context) {
		this.context = context;
	}

	/**
	 * The list is cleared before copying, so each call replaces the rows rather than appending to
	 * them. A null argument makes addAll throw NullPointerException, after the old rows are
	 * already gone.
	 */
	public void addrest(List<TelephoneItem> lists) {
		mMemberPersionItemList.clear();
		mMemberPersionItemList.addAll(lists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMemberPersionItemList.size();
	}

	@Override
	public Object getItem(int i) {
		return mMemberPersionItemList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids are not stable after addrest reorders or changes
		// the data.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MemberviewHolder holder;
		if (view == null) {
			// The row is inflated without a parent, and the list view attaches it itself.
			view = LayoutInflater.from(context).inflate(R.layout.adapter_telephone_item, null);
			holder = new MemberviewHolder();
			holder.tv_member_list = view.findViewById(R.id.tv_member_list);//名称首字母
			holder.iv_patient_avatar = view.findViewById(R.id.iv_patient_avatar);//头像
			holder.card_txt_name = view.findViewById(R.id.card_txt_name);//名字
			holder.card_txt_sex = view.findViewById(R.id.card_txt_sex);//科室
			holder.card_txt_birthday = view.findViewById(R.id.card_txt_birthday);
			holder.card_txt_age = view.findViewById(R.id.card_txt_age);//电话
			holder.ll_member_item = view.findViewById(R.id.ll_member_item);//点击
			holder.iv_call_phone = view.findViewById(R.id.iv_call_phone);// 电话图标


			// The holder rides in the tag, so recycled rows skip the findViewById lookups in the
			// branch below.
			view.setTag(holder);
		}else {
			holder = (MemberviewHolder) view.getTag();
		}
		TelephoneItem mTelephoneItem = mMemberPersionItemList.get(i);
		// The header is hidden only for an exact empty string. A null letter leaves it visible
		// with no text.
		holder.tv_member_list.setVisibility("".equals(mTelephoneItem.getLetter()) ? View.GONE : View.VISIBLE);
		holder.tv_member_list.setText(mTelephoneItem.getLetter());
		// Both null and "" fall back to the default drawable. The else branch is needed because a
		// recycled row would otherwise keep the previous contact's avatar.
		if(mTelephoneItem.getFaceUrl() != null && !mTelephoneItem.getFaceUrl().equals("")){
			LoadImageUtils.LoadImageRadius(context, holder.iv_patient_avatar, mTelephoneItem.getFaceUrl());
		}else{
			holder.iv_patient_avatar.setImageResource(R.drawable.home_footer_patient_head);
		}

	 
		holder.card_txt_name.setText(mTelephoneItem.getName());
		holder.card_txt_sex.setText(mTelephoneItem.getIhStaffSubjectName());
		holder.card_txt_birthday.setText(mTelephoneItem.getSkillsTitle2Name());
		// The displayed number goes through CommonUtil.getPhone, but the dial intent below uses
		// the raw getMobileIh value.
		holder.card_txt_age.setText(CommonUtil.getPhone(mTelephoneItem.getMobileIh()));

		// A new listener is set on every bind and replaces the one from the row's previous
		// position. It captures this position's item.
		holder.ll_member_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in. The user still
				// places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:"+mTelephoneItem.getMobileIh()));
				context.startActivity(intent);


			}
		});
		return view;
	}

	class MemberviewHolder {
		TextView tv_member_list;
		ImageView iv_patient_avatar;
		TextView card_txt_name;
		TextView card_txt_sex;
		TextView card_txt_birthday;
		TextView card_txt_age;
		RelativeLayout ll_member_item;
		ImageView iv_call_phone;
	}

}
