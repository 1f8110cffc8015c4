package com.telvazo.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds no bindings of its own: only the tag check and name lookups below, with actual binding left
 * to the mapper listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  public static final class IdLookup {
    // 初始化一个空的HashMap，用于存储名称和ID的映射。
    public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
  }

  /**
   * SparseIntArray.get returns 0 for an absent key, so only layout ids stored here with a positive
   * value get the tag check.
   */
  public static final SparseIntArray viewTagIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dynamicMappers = new ArrayList<DataBinderMapper>(1);
    dynamicMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dynamicMappers;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
// check if this layoutId actually contains a databinding tag
//意思是：检查此 layoutId 是否确实包含 databinding 标记
    if (viewTagIds.get(layoutId) > 0) {
//      得到此View的 tag 属性值。
      final Object tag = view.getTag();
//      如果此View的tag为空，则抛出异常。
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on an empty array keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if (views.length == 0) {
      return null;
    }

// check if this layoutId actually contains a databinding tag
//意思是：检查此 layoutId 是否确实包含 databinding 标记
    if (viewTagIds.get(layoutId) > 0) {
//      得到此View的 tag 属性值。
      final Object tag = views[0].getTag();
//      如果此View的tag为空，则抛出异常。
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown name both give 0, so callers must treat 0 as "no layout".
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = IdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /** This module declares no binding variables of its own, so no BR id has a name here. */
  @Override
  public String convertBrIdToString(int brId) {
    return null;
  }
}
