package cn.elbefen.uikit;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T; subclasses only write getView and read mList.
 */
public abstract class BaseTAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseTAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows with list (null clears them) and redraws.
     */
    public void addrest(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
