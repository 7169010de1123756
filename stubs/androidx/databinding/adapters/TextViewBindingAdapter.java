/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of databinding-adapters, which
 * no registry serves. Only the members the generated bindings call.
 */
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class TextViewBindingAdapter {
    /** The watcher setTextWatcher last put on each view, so the next call can replace it. */
    private static final Map<TextView, TextWatcher> WATCHERS =
            Collections.synchronizedMap(new WeakHashMap<TextView, TextWatcher>());

    private TextViewBindingAdapter() {
    }

    /**
     * Shows text, leaving the view alone when it already shows the same characters (so that an
     * edited field keeps its cursor).
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && (oldText == null || oldText.length() == 0))) {
            return;
        }
        if (text != null && oldText != null) {
            boolean same = (text instanceof Spanned) ? text.equals(oldText)
                    : text.toString().contentEquals(oldText);
            if (same) {
                return;
            }
        }
        view.setText(text);
    }

    /**
     * Replaces the view's bound watcher by one that calls the given listeners; with all of them
     * null the view keeps no bound watcher.
     */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
            final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        final TextWatcher newWatcher;
        if (before == null && after == null && on == null && textAttrChanged == null) {
            newWatcher = null;
        } else {
            newWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        final TextWatcher oldWatcher = newWatcher == null ? WATCHERS.remove(view) : WATCHERS.put(view, newWatcher);
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
