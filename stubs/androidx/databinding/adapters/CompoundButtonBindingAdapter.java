/*
 * Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter of databinding-adapters,
 * which no registry serves. Only the members the generated bindings call.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Checks or unchecks the button; a button already in that state is not touched. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** Sets the check listener; attrChange, when given, also hears of each change. */
    public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                    attrChange.onChange();
                }
            });
        }
    }
}
