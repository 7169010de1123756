// Stand-in for the list-adapter helper library (2.x API): binds a list of items to holders through convert, with load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private SpanSizeLookup mSpanSizeLookup;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoading;
    private boolean mLoadMoreEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /**
     * Only the data is counted: this stub adds none of the header, footer, empty or load-more
     * views that the library counts here.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** The layout to inflate for a view type; one layout for all in this adapter. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, getItem(position));
        // The library asks when its load-more footer comes into view, and calls the listener at
        // once when it knows no RecyclerView; this stub asks on the last data item and always
        // posts the request.
        if (mLoadMoreListener != null && !mLoading && !mLoadMoreEnd && position == getItemCount() - 1) {
            mLoading = true;
            // asked after the current layout pass, so the listener may change the data
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            };
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                holder.itemView.post(request);
            }
        }
    }

    /** Builds the holder type named by the subclass's generic arguments, inner classes included. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> c = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
                    c.setAccessible(true);
                    return (K) c.newInstance(this, view);
                }
                Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (K) c.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // The library falls back to a plain BaseViewHolder when the holder cannot be
                // built; this stub throws instead.
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mSpanSizeLookup == null) {
                        return 1;
                    }
                    int span = mSpanSizeLookup.getSpanSize(grid, position);
                    // the grid accepts only 1..spanCount
                    return Math.max(1, Math.min(span, grid.getSpanCount()));
                }
            });
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mLoadMoreListener = listener;
        this.mRecyclerView = recyclerView;
    }

    /**
     * The library also resets its load-more footer here; this stub has no footer to update.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** A failed page: stops loading so that the next scroll to the end asks again. */
    public void loadMoreFail() {
        // The library instead shows a fail view and asks again only when that view is tapped.
        mLoading = false;
    }

    /** Stops asking for more; gone is the end view's visibility, which this adapter doesn't show. */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnd = true;
    }
}
