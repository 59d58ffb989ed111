/*
 * Supplies the AndroidX data binding framework with lookups for this package: both getDataBinder
 * methods return null on every path that does not throw, getLayoutId and convertBrIdToString read
 * the static tables below, and collectDependencies names one further mapper.
 */
package com.velnono.lib.base;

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
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Empty, so get returns its default 0 for every layoutId and the tag checks below stay false
   * while nothing is added.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for a null or empty array before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }

    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  /**
   * Looks the id up in brIdNames, e.g. 2 gives "showSelect"; an id with no entry gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return BrIdStrings.brIdNames.get(localId);
  }

  @Override
  public final int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // Testing for null before unboxing keeps an unknown tag from throwing; it yields 0, as a null
    // tag does.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class BrIdStrings {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(3);

    static {
        brIdNames.put(0, "_all");
        brIdNames.put(1, "edit");
        brIdNames.put(2, "showSelect");
      }
  }
}
