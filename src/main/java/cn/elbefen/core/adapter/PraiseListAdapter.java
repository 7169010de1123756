/*
 * Shows VideoPraise records as rows with a rounded cover image, a title built from a string
 * resource and the user name, and a formatted time. Row taps pass the bound record to the listener
 * registered through setOnItemListener. addrest replaces the adapter's own list, which
 * getItemCount reads, so rows must be supplied through it.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.elbefen.core.R;
import cn.elbefen.core.module.video.VideoPraise;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.ugckit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PraiseListAdapter extends BaseMultiItemQuickAdapter<VideoPraise, PraiseListAdapter.PriaseViewHolder> {

    private OnItemListener mOnItemListener;
    private Context context;
    /**
     * Backing list for getItemCount. It is refilled in place by addrest and then passed to
     * setNewData.
     */
    private List<VideoPraise> videoPraiseList = new ArrayList<>();
    public PraiseListAdapter( Context context) {
        super(null);
        this.context = context;
        // Registers a single item type, 0, with its row layout.
        addItemType(0, R.layout.item_priase_detail);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                VideoPraise videoHistorys = getItem(position);
                if (videoHistorys == null) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * The old rows are cleared first, so the new list replaces them rather than being appended.
     */
    public void addrest(List<VideoPraise> list) {
        videoPraiseList.clear();
        videoPraiseList.addAll(list);
        setNewData(videoPraiseList);
    }
    @Override
    protected void convert(PriaseViewHolder helper, VideoPraise item) {
        if (helper == null) return;
        if (item == null) return;

        // The cover is drawn with corner radius 8, using bg_video_list as the fallback drawable.
        LoadImageUtils.LoadImageInRadius(helper.iv_item_praise,item.coverUrl,8,R.drawable.bg_video_list);


        String doctorNmae = item.userName;
        // A null user name is replaced by an empty string so that the formatted title does not
        // contain the text "null".
        String content = String.format(context.getString(R.string.text_video_praise_title), doctorNmae==null?"":doctorNmae);
        helper.tv_praise_title.setText(content);
        helper.tv_praise_time.setText(DateTimeUtil.getPraiseTime(context,item.modifiedTime));
        // The listener is replaced on every bind and captures this bind's item, so a recycled row
        // reports the record it currently shows.
        helper.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemListener!=null){
                    mOnItemListener.onItemListener(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoPraiseList.size();
    }

    class PriaseViewHolder extends BaseViewHolder {
        TextView tv_praise_time;
        TextView tv_praise_title;
        ImageView iv_item_praise;
        RelativeLayout rl_item;
        public PriaseViewHolder(View itemView) {
            super(itemView);
            tv_praise_time = itemView.findViewById(R.id.tv_praise_time);
            tv_praise_title = itemView.findViewById(R.id.tv_praise_title);
            iv_item_praise = itemView.findViewById(R.id.iv_item_praise);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }


    /**
     * Only one listener is kept. A null listener makes row taps do nothing.
     */
    public void setOnItemListener(OnItemListener onItemListener){
        this.mOnItemListener = onItemListener;
    }

    public interface OnItemListener{
        void onItemListener(VideoPraise videoPraise);
    }

}
