// Stand-in for the options picker library: one list per level (items shown by toString); the picked positions go to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /**
     * The library shows every level as linked wheels at once and reports when its confirm button
     * is pressed; this stub asks with one plain list dialog per level in turn and never reports a
     * third level.
     */
    public void show() {
        if (options1 == null || options1.isEmpty()) {
            return;
        }
        pick(options1, new Picked() {
            @Override
            public void on(final int first) {
                List<T> second = options2 != null && first < options2.size() ? options2.get(first) : null;
                if (second == null || second.isEmpty()) {
                    listener.onOptionsSelect(first, 0, 0, null);
                    return;
                }
                pick(second, new Picked() {
                    @Override
                    public void on(int which) {
                        listener.onOptionsSelect(first, which, 0, null);
                    }
                });
            }
        });
    }

    private interface Picked {
        void on(int which);
    }

    private void pick(List<?> items, final Picked picked) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picked.on(which);
            }
        }).show();
    }
}
