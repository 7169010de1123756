/*
 * Backs a list of work-setting rows using data binding. addRest replaces the whole list and
 * notifies observers. getView inflates a bound layout for new rows and fetches the existing
 * binding from recycled ones, then assigns the row's model so the layout updates its views from
 * it.
 */
package cn.elbefen.core.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.WorkSetttingModel;
import cn.elbefen.core.mvvm.AdapterWorkSettingBinding;

import java.util.ArrayList;
import java.util.List;

public class AdapterWorkSettting extends BaseAdapter {
	private Context context;
	private List<WorkSetttingModel> mWorkSetttingModelList = new ArrayList<>();


	public AdapterWorkSettting(Context context) {
		this.context = context;
	}

	/**
	 * This clears and then copies, so repeated calls replace the rows instead of appending.
	 */
	public void addRest(List<WorkSetttingModel> lists) {
		mWorkSetttingModelList.clear();
		mWorkSetttingModelList.addAll(lists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mWorkSetttingModelList.size();
	}

	@Override
	public Object getItem(int i) {
		return mWorkSetttingModelList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		AdapterWorkSettingBinding binding = null;

		if (view == null) {
			// With a null parent the attach flag has no effect. The list view attaches the
			// returned root itself.
			binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_work_setting, null, true);
			view = binding.getRoot();
		} else
			binding = DataBindingUtil.getBinding(view);

		// This must run for recycled rows too, or they would keep showing the previous position's
		// model.
		binding.setMWorkSetttingModel(mWorkSetttingModelList.get(i));

		return view;
	}

}
