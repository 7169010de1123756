/*
 * Binds a horizontal strip of date cells. Each `MyPatientDate` fills two text views from `num1`
 * and `num2`. When `select` is true the texts turn white and the cell is marked selected;
 * otherwise they turn dark and the mark is cleared. A click forwards the view, its position and
 * the item to the `IItemClickListener`, but only when `NewIntentUtils.canNewIntent()` returns true
 * and a listener exists.
 */
package cn.elbefen.core.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.MyPatientDate;
import cn.elbefen.declare.base.IItemClickListener;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeMyPatientHeaderAdapter extends BaseQuickAdapter<MyPatientDate, BaseViewHolder> {


    private IItemClickListener mIAdapterItemListener;

    public HomeMyPatientHeaderAdapter(IItemClickListener mIItemClickListener) {
        // Passes the item layout and starts with no data list.
        super(R.layout.layout_mypatient_header_item, null);
        this.mIAdapterItemListener = mIItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MyPatientDate myPatientDate) {
        // Null guard: a null holder or item leaves the cell untouched.
        if (baseViewHolder == null || myPatientDate == null) {
            return;
        }
        View mypatientHeadDate = baseViewHolder.getView(R.id.mypatient_head_date);
        TextView textView = baseViewHolder.getView(R.id.mypatient_head_date_week);
        TextView mypatientHeadDateNum = baseViewHolder.getView(R.id.mypatient_head_date_num);
        // The text is set before the spans are built, because each span wraps whatever `getText`
        // returns and covers the full length; empty text gets a zero-length span.
        textView.setText(myPatientDate.num1);
        mypatientHeadDateNum.setText(myPatientDate.num2);

        // Both branches set the color and the selected state on every bind, because recycled
        // holders still carry the last item's styling.
        if (myPatientDate.select) {
            SpannableString spannableString = new SpannableString(textView.getText());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            SpannableString numSpannableString = new SpannableString(mypatientHeadDateNum.getText());
            ForegroundColorSpan numForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            numSpannableString.setSpan(numForegroundColorSpan, 0, numSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mypatientHeadDateNum.setText(numSpannableString);
            // Sets the view's selected state, which any state-list drawable on it can react to.
            mypatientHeadDate.setSelected(true);
        } else {
            SpannableString spannableString = new SpannableString(textView.getText());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            SpannableString numSpannableString = new SpannableString(mypatientHeadDateNum.getText());
            ForegroundColorSpan numForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            numSpannableString.setSpan(numForegroundColorSpan, 0, numSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mypatientHeadDateNum.setText(numSpannableString);
            mypatientHeadDate.setSelected(false);
        }

        // A new listener is attached on each bind; the position is read from the holder at click
        // time rather than captured when bound.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewIntentUtils.canNewIntent() && mIAdapterItemListener != null) {
                    mIAdapterItemListener.onItemClick(v, baseViewHolder.getPosition(), myPatientDate);
                }
            }
        });
    }
}
