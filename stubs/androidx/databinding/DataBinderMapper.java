/*
 * Stand-in for androidx.databinding.DataBinderMapper of databinding-runtime, which no registry
 * serves. The modules' generated DataBinderMapperImpl classes extend it.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout (its root view or views, and its layout id) into its binding.
 */
public abstract class DataBinderMapper {
    /** The binding of this layout, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id of a root tag "layout/&lt;name&gt;_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
