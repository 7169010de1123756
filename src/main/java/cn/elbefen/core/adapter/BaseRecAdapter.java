package cn.elbefen.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list of items: a subclass makes its holder (onCreateHolder, with
 * getViewByRes for the item layout) and binds one item to it (onHolder).
 */
public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {

    protected List<T> dataList;
    private ViewGroup mParent;

    public BaseRecAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public abstract void onHolder(K holder, T item, int position);

    public abstract K onCreateHolder();

    /**
     * Inflates the item layout into the RecyclerView's layout params, without attaching it.
     */
    public View getViewByRes(int res) {
        return LayoutInflater.from(mParent.getContext()).inflate(res, mParent, false);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mParent = parent;
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        onHolder(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
