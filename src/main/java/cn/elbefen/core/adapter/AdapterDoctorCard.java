/*
 * Fills an adapter-backed list of doctor cards through data binding. addRest replaces the backing
 * list. getView reuses a recycled row's binding when one is passed in and otherwise inflates a new
 * one, then sets the row's DoctorCard on it.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.DoctorCard;
import cn.elbefen.core.mvvm.ChatDoctorCardDateBinding;

import java.util.ArrayList;
import java.util.List;

public class AdapterDoctorCard extends BaseAdapter {
    private Context context;
    private List<DoctorCard> mDoctorCardList = new ArrayList<>();

    public AdapterDoctorCard(Context context) {
        this.context = context;
    }

    public void addRest(List<DoctorCard> list) {
        mDoctorCardList.clear();
        mDoctorCardList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDoctorCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDoctorCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the card itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChatDoctorCardDateBinding chatDoctorCardDateBinding;
        // With no view to reuse, a new binding is inflated. Otherwise the binding already attached
        // to the recycled view is fetched, which avoids inflating again.
        if (convertView == null) {
            chatDoctorCardDateBinding = (ChatDoctorCardDateBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_doctor_card, null, true);
            view = chatDoctorCardDateBinding.getRoot();
        } else {
            chatDoctorCardDateBinding = (ChatDoctorCardDateBinding) DataBindingUtil.getBinding(convertView);
            view = convertView;
        }
        // Setting the card on every call makes a reused row show the card for its current
        // position.
        chatDoctorCardDateBinding.setMDoctorCard(mDoctorCardList.get(position));
        return view;
    }

}
