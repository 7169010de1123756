/*
 * Shows MemberSelectModel rows from the mList kept by BaseTAdapter, binding each one to the
 * adapter_ihc_member_select layout. Only row creation is written here, and rows are reused when a
 * recycled view is passed in.
 */
package cn.elbefen.core.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.MemberSelectModel;
import cn.elbefen.core.mvvm.TeamIhcSelectAdaterBinding;
import cn.elbefen.uikit.BaseTAdapter;

public class AdaterIhcMemberSelect extends BaseTAdapter<MemberSelectModel> {
    /**
     * Kept because getView needs it to get a LayoutInflater.
     */
    private Context context; //Context上下文，创建自定义adapter时传入


    public AdaterIhcMemberSelect(Context context) {
        super(context);
        this.context = context; //实例化上下文环境variable
    }

    /**
     * @return View
     * @Description 返回列表布局
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeamIhcSelectAdaterBinding binding = null;
        // Inflates a binding only when no recycled view is given. Otherwise it reuses the binding
        // attached to convertView, so each row view keeps one binding.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_ihc_member_select, null, true);
            convertView = binding.getRoot();
        } else {
            binding = (TeamIhcSelectAdaterBinding) DataBindingUtil.getBinding(convertView);
        }
        // The position indexes mList directly, so it must fall within the base class's list.
        binding.setMMemberSelectModel(mList.get(position));
        return convertView;
    }

}
