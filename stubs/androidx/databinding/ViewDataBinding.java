/*
 * Stand-in for androidx.databinding.ViewDataBinding of databinding-runtime, which no registry
 * serves. Written from the members this project's generated *Binding / *BindingImpl classes call:
 * it maps the tagged views of an inflated layout, observes the models a binding registers and
 * reruns executeBindings when they change.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    /** Tag prefix of a bound view inside a layout: "binding_N" puts the view at index N. */
    private static final String BINDING_TAG_PREFIX = "binding_";
    /** Tag prefix of a layout's root: "layout/&lt;name&gt;_N" puts the root at index N. */
    private static final String LAYOUT_TAG_PREFIX = "layout";

    /** The binding of each bound root view (the runtime keeps it in a view tag). */
    private static final Map<View, ViewDataBinding> ROOT_BINDINGS =
            Collections.synchronizedMap(new WeakHashMap<View, ViewDataBinding>());

    private static Handler sMainHandler;

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = checkAndCastToBindingComponent(bindingComponent);
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    /** Writes the views from the variables whose dirty flags are set, and clears the flags. */
    protected abstract void executeBindings();

    /** Marks what changed when registered observable localFieldId reports fieldId; true to rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, Object value);

    /** The outermost view of the bound layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Records this binding as the one of its root view, for DataBindingUtil.getBinding. */
    protected void setRootTag(View view) {
        ROOT_BINDINGS.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : ROOT_BINDINGS.get(view);
    }

    /**
     * Runs the pending bindings now, on the calling thread. Called while bindings run, it defers
     * them to another pass.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules one pass of executePendingBindings on the main thread. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mainHandler().post(mRebindRunnable);
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * Observes observable as local field localFieldId, dropping what that field observed before;
     * null only drops it. Returns whether the observed object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        if (listener != null) {
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = new FieldListener(this, localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Forwards a change of one observed object to the binding, which it holds weakly. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<ViewDataBinding>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void unregister() {
            target.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                unregister();
                return;
            }
            if (sender == target) {
                owner.handleFieldChange(localFieldId, sender, propertyId);
            }
        }
    }

    /**
     * Finds the views of a layout for its binding: the root by its "layout/&lt;name&gt;_N" tag,
     * bound views by their "binding_N" tags, other views by the ids in viewsWithIds. Views inside
     * another binding's root are left to that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = (objTag instanceof String) ? (String) objTag : null;
        int index = -1;
        if (tag != null) {
            if (isRoot && tag.startsWith(LAYOUT_TAG_PREFIX)) {
                index = parseIndex(tag, tag.lastIndexOf('_') + 1);
            } else if (tag.startsWith(BINDING_TAG_PREFIX)) {
                index = parseIndex(tag, BINDING_TAG_PREFIX.length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object component) {
        if (component == null) {
            return null;
        }
        if (!(component instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent.");
        }
        return (DataBindingComponent) component;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * Layouts a binding includes with &lt;include&gt;. No layout of this project includes a
     * bound layout, so bindings pass null and it has no members.
     */
    public static class IncludedLayouts {
    }
}
