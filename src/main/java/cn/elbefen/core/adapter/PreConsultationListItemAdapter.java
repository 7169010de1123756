/*
 * Shows pre-consultation entries as a RecyclerView list and broadcasts a tapped entry through
 * EventBus. updatePreConsultationList wraps each PreConsultationInfo in a BasePreConsultationItem
 * carrying the caller's type, then either appends the rows or replaces the data. convert binds a
 * row through updateConsultation only when its view type is 1, which is the one type given a
 * layout in the constructor.
 */
package cn.elbefen.core.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.elbefen.core.R;
import cn.elbefen.core.module.BasePreConsultationItem;
import cn.elbefen.core.module.preConsultation.PreConsultationInfo;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreConsultationListItemAdapter extends BaseMultiItemQuickAdapter<BasePreConsultationItem, BaseViewHolder> {

    public PreConsultationListItemAdapter() {
        super(null);
        // Type 1 is the only view type given a layout here, so a list built with another type gets
        // no layout from this adapter and convert binds nothing for it.
        addItemType(1, R.layout.layout_pre_consultation);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                BasePreConsultationItem item = getItem(position);
                // A position with no item gets span -1; every item that does exist spans one
                // column, whatever its type.
                if (item == null) {
                    return -1;
                }
                switch (item.getItemType()) {
                    case 1:
                        return 1;
                }
                return 1;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final BasePreConsultationItem item) {
        if (item == null) {
            return;
        }

        switch (helper.getItemViewType()) {
            case 1:
                updateConsultation(helper, item);
                break;

            default:
                break;
        }
    }

    /**
     * 预问诊列表
     */
    public void updatePreConsultationList(int type, List<PreConsultationInfo> data, boolean isAdd) {
        // A null list clears the adapter whatever isAdd is. An empty list clears it when isAdd is
        // false and changes nothing when isAdd is true.
        if (data == null) {
            setNewData(null);
            return;
        }
        List<BasePreConsultationItem> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BasePreConsultationItem item = new BasePreConsultationItem(type, data.get(i));
            list.add(item);
        }
        // With isAdd true the new rows go after the existing ones; with false the whole data set
        // is replaced by this batch.
        if (isAdd) {
            addData(list);
        } else {
            setNewData(list);
        }

    }


    /**
     * 更新问诊问题
     *
     * @param item
     */
    private void updateConsultation(BaseViewHolder helper, final BasePreConsultationItem item) {
        if (item == null) {
            return;
        }
        final PreConsultationInfo preConsultationInfo = item.getPreConsultationInfo();
        if (preConsultationInfo == null) {
            return;
        }
        // Any exception thrown while finding the view, setting the name or attaching the listener
        // is caught and ignored.
        try {
            TextView view_consultation = helper.getView(R.id.view_consultation);
            view_consultation.setText(preConsultationInfo.name);


            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is posted only when canNewIntent() returns true. It carries the
                    // info captured when the row was bound, tagged "MSG_TYPE_PRECONSULTATION".
                    if (NewIntentUtils.canNewIntent()) {
                        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_PRECONSULTATION", preConsultationInfo));
                    }
                }
            });
        } catch (Exception e) {
        }
    }

}
