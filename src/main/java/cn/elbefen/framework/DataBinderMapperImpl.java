/*
 * Answers the data-binding library's lookups for this module and names the mappers of the modules
 * it depends on. Its layout tables are empty, so the binder methods return null and getLayoutId
 * returns 0. Only the variable-name table and collectDependencies supply data.
 */
package cn.elbefen.framework;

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
  /**
   * Never filled, so get returns its default 0 for every layoutId and the view-tag check below
   * never runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag gives null here; mapping it to 0 avoids a NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so any id outside 0 to 29 gives null; for
    // example, 14 gives mPushImageModel.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.elbefen.sso.DataBinderMapperImpl());
    result.add(new cn.elbefen.uikit.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tim.uikit.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids here run 0 to 29 in character order over a subset of names, independent of BR's numbers:
     * 1 is defaultIcon here, but BR.defaultIcon is 13.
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
      sKeys.put(8, "id");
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
