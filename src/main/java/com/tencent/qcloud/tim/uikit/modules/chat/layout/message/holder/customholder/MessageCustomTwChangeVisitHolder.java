/*
 * Binds a chat message whose extra JSON parses into TwChangeVisit, filling three text views and a
 * three-column image grid from its content. initVariableViews looks the views up once per holder,
 * and layoutVariableViews runs on every bind. Each bind first blanks the texts and hides the grid,
 * then parses msg.getExtra() with GsonUtil and fills the views from content. Each non-null file
 * entry becomes an ImageApp, and the entries go to a new CardNewImageAdapter2. Any exception
 * during binding ends in the catch, which leaves the grid hidden.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.uikit.adapter.CardNewImageAdapter2;
import cn.elbefen.uikit.entity.ImageApp;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.TwChangeVisit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.TwChangeVisitContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCustomTwChangeVisitHolder extends MessageCustomHolder {

    private TextView tv_tv_tw_change_visit_dest1;
    private TextView tv_tw_change_visit_summary1;
    private TextView tv_tw_change_visit_note1;
    private RecyclerView recyclerView;
    private RelativeLayout root;

    public MessageCustomTwChangeVisitHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_tw_change_visit;
    }

    @Override
    public void initVariableViews() {
        super.initVariableViews();
        root = rootView.findViewById(R.id.root);
        tv_tv_tw_change_visit_dest1 = rootView.findViewById(R.id.tv_tv_tw_change_visit_dest1);
        tv_tw_change_visit_summary1 = rootView.findViewById(R.id.tv_tw_change_visit_summary1);
        tv_tw_change_visit_note1 = rootView.findViewById(R.id.tv_tw_change_visit_note1);
        recyclerView = rootView.findViewById(R.id.image_recyclerView);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try {
            msgContentFrame.setBackground(null);
            tv_tv_tw_change_visit_dest1.setText("");
            tv_tw_change_visit_summary1.setText("");
            tv_tw_change_visit_note1.setText("");
            recyclerView.setVisibility(View.GONE);
            // If the parse gives null, reading content on the next line throws, and the catch
            // hides the grid.
            TwChangeVisit twChangeVisit = GsonUtil.GsonToBean(msg.getExtra().toString(), TwChangeVisit.class);
            // Holders are reused; the texts and grid were cleared above, so returning here shows
            // nothing from whatever message this holder showed before.
            if (twChangeVisit.content == null) {
                return;
            }
            TwChangeVisitContent content = twChangeVisit.content;
            // TextUtils.isEmpty is true for both null and "", so a missing purchurse, sickDetail
            // or attention value shows as an empty view rather than the text "null".
            tv_tv_tw_change_visit_dest1.setText(TextUtils.isEmpty(content.purchurse) ? "" : content.purchurse);
            tv_tw_change_visit_summary1.setText(TextUtils.isEmpty(content.sickDetail) ? "" : content.sickDetail);
            tv_tw_change_visit_note1.setText(TextUtils.isEmpty(content.attention) ? "" : content.attention);
            List<TwChangeVisitContent.TwChangeVisitFile> file = content.file;
            // A null or empty file list takes the else branch, so the grid stays hidden.
            if (file != null && file.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                List<ImageApp> imageAppList = new ArrayList<>();
                for (int i = 0; i < file.size(); i++) {
                    TwChangeVisitContent.TwChangeVisitFile visitFile = file.get(i);
                    // Null entries are skipped, so the grid can hold fewer tiles than the list has
                    // entries. For example, three entries with one null give two tiles.
                    if (visitFile != null) {
                        ImageApp app = new ImageApp();
                        app.name = visitFile.name;
                        app.url = visitFile.path;
                        // An empty size counts as 0. A non-numeric size throws here, the outer
                        // catch swallows it, and the grid is hidden.
                        app.size = TextUtils.isEmpty(visitFile.size) ? 0:Integer.parseInt(visitFile.size);
                        app.mediaType = visitFile.type;
                        imageAppList.add(app);
                    }
                }
                Log.d("当前长度是","imageAppList size = "+imageAppList.size());
                // A new adapter and layout manager are made on each bind, so no tiles from the
                // message this holder showed before remain. With three columns, five images fill
                // two rows of 3 and 2.
                CardNewImageAdapter2 imageAdapter = new CardNewImageAdapter2();
                recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 3));
                recyclerView.setAdapter(imageAdapter);
                // Nested scrolling is turned off so the grid does not scroll on its own inside the
                // chat list.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.requestFocus();
                // The data is added after the adapter is attached, so the adapter itself receives
                // the items.
                imageAdapter.addData(imageAppList);
            }else {
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any parse or binding failure is printed and the grid is hidden.
            recyclerView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
