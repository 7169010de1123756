/*
 * Shows teletext orders with their patient data, binding each row through a generated data-binding
 * class. addrest replaces the whole backing list and refreshes. getView reuses a row's binding
 * when a recycled view is passed in, runs the patient's mobile and idNo through CommonUtil, then
 * binds the order and its patient.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.mvvm.SearchPatientItemBinding;
import cn.elbefen.uikit.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchPatient  extends BaseAdapter{
    private Context context;
    private List<TeletextOrderInfo> SearchDataItemList = new ArrayList<>();

    public AdapterSearchPatient(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call replaces the rows rather than appending; the passed
     * list's items are copied into the adapter's own list.
     */
    public void addrest(List<TeletextOrderInfo> mTeletextOrderInfo) {
        SearchDataItemList.clear();
        SearchDataItemList.addAll(mTeletextOrderInfo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return SearchDataItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return SearchDataItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView;
        SearchPatientItemBinding mBinding;
        if (root == null) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_search_patient_list_item, null, true);
            root = mBinding.getRoot();
        } else {
            // A recycled row already carries the binding made when it was inflated, so that
            // binding is looked up rather than inflated again.
            mBinding = DataBindingUtil.getBinding(convertView);
        }
        // The converted values are written back into the shared order object, so any later read of
        // patientResp sees them too.
        SearchDataItemList.get(position).patientResp.mobile = CommonUtil.getPhone(SearchDataItemList.get(position).patientResp.mobile);
        SearchDataItemList.get(position).patientResp.idNo = CommonUtil.getID(SearchDataItemList.get(position).patientResp.idNo);
        mBinding.setMTeletextOrderInfo(SearchDataItemList.get(position));
        mBinding.setMPatientResp(SearchDataItemList.get(position).patientResp);
        return root;
    }

}
