/*
 * Shows a list of IHCItemSelect options as rows, each with a label and a selectable text view.
 * addrest replaces the backing list and triggers a redraw, while getItem and getItemId return the
 * entry and its position. In getView the label normally repeats the entry's desc. Entries whose
 * desc equals the image-inquiry or video-inquiry description from HomeIHCEnun show the logged-in
 * user's mImageName or mVideoName instead.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.IHCItemSelect;
import cn.elbefen.core.view.home.HomeIHCEnun;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AdapterHomeIhcSelect extends BaseAdapter {
    private List<IHCItemSelect> mHomeIHCEnunList = new ArrayList<>();
    private Context context;

    public AdapterHomeIhcSelect(Context context) {
        this.context = context;
    }

    public void addrest(List<IHCItemSelect> eHomeIHCEnunList) {
        mHomeIHCEnunList.clear();
        mHomeIHCEnunList.addAll(eHomeIHCEnunList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHomeIHCEnunList.size();
    }

    @Override
    public Object getItem(int positon) {
        return mHomeIHCEnunList.get(positon);
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IhcVideHoler ihcVideHoler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ihc_select, null);
            ihcVideHoler = new IhcVideHoler();
            ihcVideHoler.tv_home_page_footer_wait_execue = convertView.findViewById(R.id.tv_home_page_footer_wait_execue);
            ihcVideHoler.tv_home_page_footer__wait_execue_buttom = convertView.findViewById(R.id.tv_home_page_footer__wait_execue_buttom);
            convertView.setTag(ihcVideHoler);
        } else {
            ihcVideHoler = (IhcVideHoler) convertView.getTag();
        }
        // The selected state follows isSelect on every bind, so a recycled row never keeps the
        // previous entry's selection.
        ihcVideHoler.tv_home_page_footer__wait_execue_buttom.setSelected(mHomeIHCEnunList.get(position).isSelect());
        // The user info is read only in the two matching branches below, where it must be
        // non-null.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // desc must be non-null, because equals is called on it.
        String desc = mHomeIHCEnunList.get(position).getDesc();
        if (desc.equals(HomeIHCEnun.HOME_IMAGE_INQUIRY.getExecuteStatuseDesc())) {
            ihcVideHoler.tv_home_page_footer_wait_execue.setText(userInfo.mImageName);
        } else if (desc.equals(HomeIHCEnun.HOME_VIDEO_INQUIRY.getExecuteStatuseDesc())) {
            ihcVideHoler.tv_home_page_footer_wait_execue.setText(userInfo.mVideoName);
        }else{
            ihcVideHoler.tv_home_page_footer_wait_execue.setText(mHomeIHCEnunList.get(position).getDesc());
        }

        return convertView;
    }

    /**
     * Caches the two text views found when a row is inflated.
     */
    class IhcVideHoler {
        TextView tv_home_page_footer__wait_execue_buttom;
        TextView tv_home_page_footer_wait_execue;
    }

}
