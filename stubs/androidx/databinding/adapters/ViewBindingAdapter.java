/*
 * Stand-in for androidx.databinding.adapters.ViewBindingAdapter of databinding-adapters, which no
 * registry serves. Only the member the generated bindings call.
 */
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    /** Sets the click listener and whether the view takes clicks at all. */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
