/*
 * A status filter panel shows a list of selectable status entries and reports the selected status
 * codes to a listener. setModelThc chooses between a three-entry catalog and an eight-entry one,
 * and getWaitList and getWaitDate fill seven- and six-entry catalogs. Each builder clears the
 * list, adds entries that all start selected, and pushes the list to the adapter. A tap flips one
 * entry's flag, redraws, and, if a listener is set, sends every selected status in list order as a
 * new array. Rebuilding a catalog does not notify the listener, so the receiver learns of the
 * reset selection only at the next tap.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapterHomeIhcSelect;
import cn.elbefen.core.module.adapter.IHCItemSelect;

import java.util.ArrayList;
import java.util.List;

public class HomePageFooterIHCSelectLayout extends FrameLayout {

    /**
     * The list view that shows the status entries; taps on it are handled in initWidget.
     */
    private HomeListView home_page_ihc_select;
    //状态列表选择
    private List<IHCItemSelect> mHomeIHCEnunList = new ArrayList<>();
    /**
     * Shows mHomeIHCEnunList; it gets the whole list again after every change.
     */
    private AdapterHomeIhcSelect mAdapterHomeIhcSelect;
    /**
     * Optional; when it is null, taps still flip and redraw entries but report nothing.
     */
    private OnSelectListener mOnSelectListener;
    /**
     * Scratch list reused by each tap, cleared before it is refilled.
     */
    private List<Integer> mStatusList = new ArrayList<>();

    public HomePageFooterIHCSelectLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageFooterIHCSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageFooterIHCSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Called by every constructor; it inflates the layout and wires the tap handler, but the list
     * stays empty until one of the catalog builders runs.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_ihc_select, this);
        home_page_ihc_select = findViewById(R.id.home_page_ihc_select);
        mAdapterHomeIhcSelect = new AdapterHomeIhcSelect(getContext());
        home_page_ihc_select.setAdapter(mAdapterHomeIhcSelect);
        home_page_ihc_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is used directly as an index into mHomeIHCEnunList, which
                // relies on the adapter showing that list in the same order with no extra rows.
                mHomeIHCEnunList.get(position).setSelect(!mHomeIHCEnunList.get(position).isSelect());
                // The whole list is pushed again so the changed flag shows on screen.
                mAdapterHomeIhcSelect.addrest(mHomeIHCEnunList);
                if(mOnSelectListener != null){
                    // The selection is collected fresh from the flags each time. For example, in
                    // the three-entry catalog, deselecting the middle entry sends the wait and
                    // complete statuses. Deselecting all entries sends an empty array.
                    mStatusList.clear();
                    for(IHCItemSelect item : mHomeIHCEnunList){
                        if(item.isSelect()){
                            mStatusList.add(item.getStatus());
                        }
                    }
                    // A new array is made on every tap, so the listener can keep it without it
                    // changing later.
                    mOnSelectListener.onItemSelect(mStatusList.toArray(new Integer[mStatusList.size()]));

                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener{
        void onItemSelect(Integer[] status);
    }

    /**
     * true loads the eight-entry catalog from getTHCDate; false loads the three-entry catalog from
     * getIHCDate.
     */
    public void setModelThc(boolean isThc) {
        if(isThc){
           getTHCDate();
        }else{
            getIHCDate();
        }
    }

    /**
     * The three execution statuses, all selected, are the same ones HomePageFooterIHCLayout starts
     * with in its statuses field.
     */
    public void getIHCDate() {
        mHomeIHCEnunList.clear();
        IHCItemSelect waitExecuteItem = new IHCItemSelect();
        waitExecuteItem.setStatus(HomeIHCEnun.HOME_WAIT_EXECUTE.getExecuteStatuse());
        waitExecuteItem.setSelect(true);
        waitExecuteItem.setDesc(HomeIHCEnun.HOME_WAIT_EXECUTE.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(waitExecuteItem);

        IHCItemSelect executingItem = new IHCItemSelect();
        executingItem.setStatus(HomeIHCEnun.HOME_EXECUTEING.getExecuteStatuse());
        executingItem.setSelect(true);
        executingItem.setDesc(HomeIHCEnun.HOME_EXECUTEING.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(executingItem);

        IHCItemSelect completeItem = new IHCItemSelect();
        completeItem.setStatus(HomeIHCEnun.HOME_EXECUTE_COMPLETE.getExecuteStatuse());
        completeItem.setSelect(true);
        completeItem.setDesc(HomeIHCEnun.HOME_EXECUTE_COMPLETE.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(completeItem);

        // Clearing at the start means calling this again resets all flags to selected instead of
        // adding duplicate rows.
        mAdapterHomeIhcSelect.addrest(mHomeIHCEnunList);
    }

    /**
     * The eight-entry catalog; it is the only builder that includes the hospital entry.
     */
    public void getTHCDate() {
        mHomeIHCEnunList.clear();
        IHCItemSelect imageItem = new IHCItemSelect();
        imageItem.setStatus(HomeIHCEnun.HOME_IMAGE_INQUIRY.getExecuteStatuse());
        imageItem.setSelect(true);
        imageItem.setDesc(HomeIHCEnun.HOME_IMAGE_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(imageItem);

        IHCItemSelect videoItem = new IHCItemSelect();
        videoItem.setStatus(HomeIHCEnun.HOME_VIDEO_INQUIRY.getExecuteStatuse());
        videoItem.setSelect(true);
        videoItem.setDesc(HomeIHCEnun.HOME_VIDEO_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(videoItem);

        IHCItemSelect onlineItem = new IHCItemSelect();
        onlineItem.setStatus(HomeIHCEnun.HOME_ONLINE_INQUIRY.getExecuteStatuse());
        onlineItem.setSelect(true);
        onlineItem.setDesc(HomeIHCEnun.HOME_ONLINE_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(onlineItem);

        // The hospital entry is added here only; getWaitList and getWaitDate leave it out.
        IHCItemSelect hospitalItem = new IHCItemSelect();
        hospitalItem.setStatus(HomeIHCEnun.HOME_HOSPTAIL_INQUIRY.getExecuteStatuse());
        hospitalItem.setSelect(true);
        hospitalItem.setDesc(HomeIHCEnun.HOME_HOSPTAIL_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(hospitalItem);

        IHCItemSelect telephoneConsultationItem = new IHCItemSelect();
        telephoneConsultationItem.setStatus(HomeIHCEnun.HOME_TELEPHONE_CONSULTATION.getExecuteStatuse());
        telephoneConsultationItem.setSelect(true);
        telephoneConsultationItem.setDesc(HomeIHCEnun.HOME_TELEPHONE_CONSULTATION.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(telephoneConsultationItem);

        IHCItemSelect telephoneConsultItem = new IHCItemSelect();
        telephoneConsultItem.setStatus(HomeIHCEnun.HOME_TELEPHONE_CONSULT.getExecuteStatuse());
        telephoneConsultItem.setSelect(true);
        telephoneConsultItem.setDesc(HomeIHCEnun.HOME_TELEPHONE_CONSULT.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(telephoneConsultItem);

        IHCItemSelect fastItem = new IHCItemSelect();
        fastItem.setStatus(HomeIHCEnun.HOME_FAST_CONSULTATION.getExecuteStatuse());
        fastItem.setSelect(true);
        fastItem.setDesc(HomeIHCEnun.HOME_FAST_CONSULTATION.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(fastItem);

        IHCItemSelect consultVideoItem = new IHCItemSelect();
        consultVideoItem.setStatus(HomeIHCEnun.HOME_CONSULT_VIDEO.getExecuteStatuse());
        consultVideoItem.setSelect(true);
        consultVideoItem.setDesc(HomeIHCEnun.HOME_CONSULT_VIDEO.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(consultVideoItem);

        // All eight entries start selected; the listener is not called, so a caller that filters
        // by status must supply the matching statuses itself.
        mAdapterHomeIhcSelect.addrest(mHomeIHCEnunList);
    }

    /**
     * Seven entries: the getTHCDate catalog without the hospital entry, with the same order and
     * all entries selected.
     */
    public void getWaitList() {
        mHomeIHCEnunList.clear();
        IHCItemSelect imageItem = new IHCItemSelect();
        imageItem.setStatus(HomeIHCEnun.HOME_IMAGE_INQUIRY.getExecuteStatuse());
        imageItem.setSelect(true);
        imageItem.setDesc(HomeIHCEnun.HOME_IMAGE_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(imageItem);

        IHCItemSelect videoItem = new IHCItemSelect();
        videoItem.setStatus(HomeIHCEnun.HOME_VIDEO_INQUIRY.getExecuteStatuse());
        videoItem.setSelect(true);
        videoItem.setDesc(HomeIHCEnun.HOME_VIDEO_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(videoItem);

        IHCItemSelect onlineItem = new IHCItemSelect();
        onlineItem.setStatus(HomeIHCEnun.HOME_ONLINE_INQUIRY.getExecuteStatuse());
        onlineItem.setSelect(true);
        onlineItem.setDesc(HomeIHCEnun.HOME_ONLINE_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(onlineItem);

        IHCItemSelect telephoneConsultationItem = new IHCItemSelect();
        telephoneConsultationItem.setStatus(HomeIHCEnun.HOME_TELEPHONE_CONSULTATION.getExecuteStatuse());
        telephoneConsultationItem.setSelect(true);
        telephoneConsultationItem.setDesc(HomeIHCEnun.HOME_TELEPHONE_CONSULTATION.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(telephoneConsultationItem);

        IHCItemSelect telephoneConsultItem = new IHCItemSelect();
        telephoneConsultItem.setStatus(HomeIHCEnun.HOME_TELEPHONE_CONSULT.getExecuteStatuse());
        telephoneConsultItem.setSelect(true);
        telephoneConsultItem.setDesc(HomeIHCEnun.HOME_TELEPHONE_CONSULT.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(telephoneConsultItem);

        // The fast-consultation entry is what separates this catalog from getWaitDate.
        IHCItemSelect fastItem = new IHCItemSelect();
        fastItem.setStatus(HomeIHCEnun.HOME_FAST_CONSULTATION.getExecuteStatuse());
        fastItem.setSelect(true);
        fastItem.setDesc(HomeIHCEnun.HOME_FAST_CONSULTATION.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(fastItem);

        IHCItemSelect consultVideoItem = new IHCItemSelect();
        consultVideoItem.setStatus(HomeIHCEnun.HOME_CONSULT_VIDEO.getExecuteStatuse());
        consultVideoItem.setSelect(true);
        consultVideoItem.setDesc(HomeIHCEnun.HOME_CONSULT_VIDEO.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(consultVideoItem);

        // Replaces whatever catalog was shown before; earlier selections are lost.
        mAdapterHomeIhcSelect.addrest(mHomeIHCEnunList);
    }

    /**
     * Six entries: the getWaitList catalog without fast consultation, in the same order and all
     * selected.
     */
    public void getWaitDate() {
        mHomeIHCEnunList.clear();
        IHCItemSelect imageItem = new IHCItemSelect();
        imageItem.setStatus(HomeIHCEnun.HOME_IMAGE_INQUIRY.getExecuteStatuse());
        imageItem.setSelect(true);
        imageItem.setDesc(HomeIHCEnun.HOME_IMAGE_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(imageItem);

        IHCItemSelect videoItem = new IHCItemSelect();
        videoItem.setStatus(HomeIHCEnun.HOME_VIDEO_INQUIRY.getExecuteStatuse());
        videoItem.setSelect(true);
        videoItem.setDesc(HomeIHCEnun.HOME_VIDEO_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(videoItem);

        IHCItemSelect onlineItem = new IHCItemSelect();
        onlineItem.setStatus(HomeIHCEnun.HOME_ONLINE_INQUIRY.getExecuteStatuse());
        onlineItem.setSelect(true);
        onlineItem.setDesc(HomeIHCEnun.HOME_ONLINE_INQUIRY.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(onlineItem);

        IHCItemSelect telephoneConsultationItem = new IHCItemSelect();
        telephoneConsultationItem.setStatus(HomeIHCEnun.HOME_TELEPHONE_CONSULTATION.getExecuteStatuse());
        telephoneConsultationItem.setSelect(true);
        telephoneConsultationItem.setDesc(HomeIHCEnun.HOME_TELEPHONE_CONSULTATION.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(telephoneConsultationItem);

        IHCItemSelect telephoneConsultItem = new IHCItemSelect();
        telephoneConsultItem.setStatus(HomeIHCEnun.HOME_TELEPHONE_CONSULT.getExecuteStatuse());
        telephoneConsultItem.setSelect(true);
        telephoneConsultItem.setDesc(HomeIHCEnun.HOME_TELEPHONE_CONSULT.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(telephoneConsultItem);

        IHCItemSelect consultVideoItem = new IHCItemSelect();
        consultVideoItem.setStatus(HomeIHCEnun.HOME_CONSULT_VIDEO.getExecuteStatuse());
        consultVideoItem.setSelect(true);
        consultVideoItem.setDesc(HomeIHCEnun.HOME_CONSULT_VIDEO.getExecuteStatuseDesc());
        mHomeIHCEnunList.add(consultVideoItem);

        // As with the other builders, the adapter gets the rebuilt list and no selection is
        // reported until the next tap.
        mAdapterHomeIhcSelect.addrest(mHomeIHCEnunList);
    }
}
