/*
 * Maps layout ids to data-binding classes for a module whose only bound layout is
 * chat_item_doctor_card_layout, and translates binding-variable ids and layout tags. getDataBinder
 * turns a layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP and, when the view's tag
 * matches, builds a DoctorCardItemBindingImpl. Layouts it does not know yield null.
 * collectDependencies lists three further mappers so their layouts can be resolved too.
 */
package com.tencent.qcloud.tim.uikit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CHATITEMDOCTORCARDLAYOUT = 1;

  /**
   * SparseIntArray.get returns 0 for missing keys. That is why local indexes start at 1 and 0
   * means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_doctor_card_layout, LAYOUT_CHATITEMDOCTORCARDLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module gives 0 here and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHATITEMDOCTORCARDLAYOUT: {
          // A tagged view whose tag differs from the expected string is rejected with an
          // exception, not a null.
          if ("layout/chat_item_doctor_card_layout_0".equals(tag)) {
            return new DoctorCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_item_doctor_card_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout is handled here as a view array, so after the tag check this method returns null
    // on every path that does not throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same value an unknown layout id gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids outside 0 to 29.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.elbefen.sso.DataBinderMapperImpl());
    result.add(new cn.elbefen.uikit.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The index is the binding-variable id. Index 0, "_all", stands for a change to every property
     * of an object.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "defaultIcon");
      sKeys.put(2, "doctorDesc");
      sKeys.put(3, "doctorDesignation");
      sKeys.put(4, "doctorName");
      sKeys.put(5, "fileSignatureId");
      sKeys.put(6, "globalHost");
      sKeys.put(7, "globalName");
      sKeys.put(8, "");
      sKeys.put(9, "ihStaffSubjectName");
      sKeys.put(10, "infoPhoto");
      sKeys.put(11, "infoRemark");
      sKeys.put(12, "infoStatue");
      sKeys.put(13, "infoText");
      sKeys.put(14, "mPushImageModel");
      sKeys.put(15, "mRespDoctorInfo");
      sKeys.put(16, "mSwitchGloabl");
      sKeys.put(17, "name");
      sKeys.put(18, "orgId");
      sKeys.put(19, "orgName");
      sKeys.put(20, "photo");
      sKeys.put(21, "pushType");
      sKeys.put(22, "showItem");
      sKeys.put(23, "skillsTitle1Name");
      sKeys.put(24, "skillsTitle2Name");
      sKeys.put(25, "staffRecordRelations");
      sKeys.put(26, "tenantId");
      sKeys.put(27, "tenantName");
      sKeys.put(28, "tenantSubjectName");
      sKeys.put(29, "tiemTitleName");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This is the inverse of the tag check in getDataBinder: the same tag string maps back to
      // the layout resource id.
      sKeys.put("layout/chat_item_doctor_card_layout_0", R.layout.chat_item_doctor_card_layout);
    }
  }
}
