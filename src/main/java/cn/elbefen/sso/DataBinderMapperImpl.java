/*
 * A data-binding mapper for two layouts, layout_push_item and layout_switch_global. It translates
 * a layout resource id into local code 1 or 2, checks the root view's tag, and builds the matching
 * binding class. getLayoutId goes the other way, from tag to resource id. convertBrIdToString
 * names the local property ids 0 to 8. collectDependencies adds the mappers of the base-adapters
 * library and the uikit module, so lookups can reach them.
 */
package cn.elbefen.sso;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.mvvm.SwitchGlobalBindingImpl;
import cn.elbefen.sso.mvvm.PushBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTPUSHITEM = 1;

  private static final int LAYOUT_LAYOUTSWITCHGLOBAL = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.framework.R.layout.layout_push_item, LAYOUT_LAYOUTPUSHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.framework.R.layout.layout_switch_global, LAYOUT_LAYOUTSWITCHGLOBAL);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, and the local codes start at 1. The > 0 test
    // therefore separates the two layouts from all others, which return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag, for example layout/layout_push_item_0, must match exactly. A missing tag
      // throws RuntimeException, and a different tag throws IllegalArgumentException instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTPUSHITEM: {
          if("layout/layout_push_item_0".equals(tag)) {
            return new PushBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_push_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSWITCHGLOBAL: {
          if("layout/layout_switch_global_0".equals(tag)) {
            return new SwitchGlobalBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_switch_global is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Neither layout is handled here: an untagged first view still throws, but the empty switch then
   * falls through, so every id ends in null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same zero sentinel that getDataBinder tests for.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 8. These local ids differ from the BR class: globalHost is
    // 2 here and 26 in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.elbefen.uikit.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * A capacity of 9 matches the nine entries, ids 0 through 8, in ASCII name order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fileSignatureId");
      sKeys.put(2, "globalHost");
      sKeys.put(3, "globalName");
      sKeys.put(4, "mPushImageModel");
      sKeys.put(5, "mSwitchGloabl");
      sKeys.put(6, "pushType");
      sKeys.put(7, "showItem");
      sKeys.put(8, "tiemTitleName");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // The tag strings here are the same ones getDataBinder checks, so getLayoutId and
      // getDataBinder agree on both layouts.
      sKeys.put("layout/layout_push_item_0", cn.elbefen.framework.R.layout.layout_push_item);
      sKeys.put("layout/layout_switch_global_0", cn.elbefen.framework.R.layout.layout_switch_global);
    }
  }
}
