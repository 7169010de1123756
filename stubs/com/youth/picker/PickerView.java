// Stand-in for the cascading picker widget (the app's variant): level-by-level lists; the deepest pick is reported with its code.
package com.youth.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.youth.picker.entity.CityModel;
import com.youth.picker.entity.DistrictModel;
import com.youth.picker.entity.PickerData;
import com.youth.picker.entity.ProvinceModel;
import com.youth.picker.listener.OnPickerClickListener;

import java.util.List;

/**
 * Shows each level as an AlertDialog list, starting from level 0 on show(): each tap appends the
 * name to the shared picked list, tells the listener, and opens the next level while PickerData
 * offers names for it; after the last level, confirm() matches the picked names against the models
 * and reports the deepest code found.
 */
public class PickerView {
    private final Context context;
    private final PickerData pickerData;
    private final List<ProvinceModel> models;
    private OnPickerClickListener listener;

    public PickerView(Context context, PickerData pickerData, List<ProvinceModel> models) {
        this.context = context;
        this.pickerData = pickerData;
        this.models = models;
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        pickerData.picked.clear();
        showLevel(0);
    }

    private void showLevel(final int level) {
        final String[] names = pickerData.namesAt(level);
        if (names == null || names.length == 0) {
            return;
        }
        new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickerData.picked.add(names[which]);
                if (listener != null) {
                    listener.OnPickerClick(pickerData);
                }
                String[] next = pickerData.namesAt(level + 1);
                if (next != null && next.length > 0) {
                    showLevel(level + 1);
                } else {
                    confirm();
                }
            }
        }).show();
    }

    /** Reports the deepest picked entry's code and name, and the first level's name. */
    private void confirm() {
        List<String> picked = pickerData.picked;
        String code = null;
        ProvinceModel province = find(models, picked.get(0));
        if (province != null) {
            code = province.getCode();
            CityModel city = picked.size() > 1 ? find(province.getChildren(), picked.get(1)) : null;
            if (city != null) {
                code = city.getCode();
                DistrictModel district = picked.size() > 2 ? find(city.getChildren(), picked.get(2)) : null;
                if (district != null) {
                    code = district.getCode();
                }
            }
        }
        if (listener != null) {
            listener.OnPickerConfirmClick(pickerData, code, picked.get(picked.size() - 1), picked.get(0));
        }
    }

    private static <M> M find(List<M> list, String name) {
        if (list == null) {
            return null;
        }
        for (M m : list) {
            String n = m instanceof ProvinceModel ? ((ProvinceModel) m).getName()
                    : m instanceof CityModel ? ((CityModel) m).getName() : ((DistrictModel) m).getName();
            if (name.equals(n)) {
                return m;
            }
        }
        return null;
    }
}
