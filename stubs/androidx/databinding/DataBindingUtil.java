/*
 * Stand-in for androidx.databinding.DataBindingUtil of databinding-runtime, which no registry
 * serves. Resolves layouts to bindings through the app-level androidx.databinding.DataBinderMapperImpl
 * (generated code of the app, looked up by name as the runtime's own placeholder is left out).
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final String APP_MAPPER = "androidx.databinding.DataBinderMapperImpl";

    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // An app without bound layouts has no mapper; nothing then binds.
                sMapper = new MergedDataBinderMapper();
            }
        }
        return sMapper;
    }

    /** The component bindings get when none is given. Nothing in this app sets one. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /**
     * Inflates the layout and binds it. When it is added to parent, the views it added are bound.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(bindingComponent, view, layoutId);
        }
        final int endChildren = parent.getChildCount();
        final int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(bindingComponent, parent.getChildAt(endChildren - 1), layoutId);
        }
        final View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) mapper().getDataBinder(bindingComponent, children, layoutId);
        return binding;
    }

    /** The binding of an inflated layout root; a root bound before keeps its binding. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }

    /** The binding whose root is view, or null when view is not a bound layout's root. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }
}
