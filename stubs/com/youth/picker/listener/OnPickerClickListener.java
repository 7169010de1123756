// Stand-in for the cascading picker widget (the app's variant): told of each pick and of the final choice.
package com.youth.picker.listener;

import com.youth.picker.entity.PickerData;

public interface OnPickerClickListener {
    void OnPickerClick(PickerData pickerData);

    void OnPickerConfirmClick(PickerData pickerData, String code, String name, String levelOne);
}
