/*
 * Fills a plain list with recipe types, one row per TwRplistCustomInfo.Recipe showing its type
 * name and its count followed by "种". addRest replaces the whole list and redraws; rows reuse
 * their views through a tag-stored holder.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.TwRplistCustomInfo;

import java.util.ArrayList;
import java.util.List;

public class AdapterReplyList extends BaseAdapter {

    private Context context;

    public List<TwRplistCustomInfo.Recipe> recipeList = new ArrayList<>();


    public AdapterReplyList(Context context) {
        this.context = context;
    }


    /**
     * Copies the items after clearing, so the caller's list is not held; passing the very list
     * held here empties it.
     */
    public void addRest(List<TwRplistCustomInfo.Recipe> list) {
        recipeList.clear();
        recipeList.addAll(list);
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {

        return recipeList.size();
    }

    @Override
    public Object getItem(int groupPos) {
        return recipeList.get(groupPos);
    }


    @Override
    public long getItemId(int groupPos) {
        return groupPos;
    }



    @Override
    public View getView(int groupPos, View convertView, ViewGroup parent) {
        ViewHolderFirst holderFirst;

        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the row's XML layout params
            // without adding the view, which the list does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_reply_listt, parent, false);
            holderFirst = new ViewHolderFirst();
            holderFirst.tv_name = convertView.findViewById(R.id.tv_name);
            holderFirst.tv_count = convertView.findViewById(R.id.tv_count);
            convertView.setTag(holderFirst);
        } else {
            holderFirst = (ViewHolderFirst) convertView.getTag();
        }
        // The count is joined with the suffix as text; for example, a count of 3 shows as "3种".
        holderFirst.tv_count.setText(recipeList.get(groupPos).count + "种");
        // Joining with an empty string turns typeName into text, so a null name shows as "null"
        // instead of failing.
        holderFirst.tv_name.setText("" + recipeList.get(groupPos).typeName);

        return convertView;
    }


    class ViewHolderFirst {
        TextView tv_name;
        TextView tv_count;

    }


}
