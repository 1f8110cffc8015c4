/*
 * Resolves this module's data-binding layouts in two directions. getLayoutId() turns a layout's
 * tag string into its resource id through LayoutTagMap. getDataBinder() turns a resource id into a
 * case number through layoutIds, then checks that the view's tag is the exact string expected for
 * that layout before it builds the matching binding class. A layout id that is not in layoutIds
 * makes getDataBinder() return null, and getLayoutId() returns 0 for an unknown tag. The two
 * static tables must list the same seven layouts.
 */
package com.telvazo.android;

import app.support.DetailsBinding;
import app.support.DetailLayoutBinding;
import app.support.DetailsHeaderBinding;
import app.support.HomeProfileFragmentBinding;
import app.support.ItemSearchHistoryBinding;
import app.support.StringFormats;
import app.support.ToolbarDefaultBindingImpl;
import app.support.VideoViewBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their generated binding classes. Layouts it does not
 * own fall through to the mappers listed by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource id to the case number used in getDataBinder(). 0 is the SparseIntArray default for a
   * missing key and means the layout is not handled here. Keep this in step with LayoutTagMap.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    // Case numbers start at 1 because 0 is what get() returns for an absent key. Each number here
    // must match a case label in getDataBinder().
    layoutIds.put(com.telvazo.android.R.layout.details_header, 1);
    layoutIds.put(com.telvazo.android.R.layout.details_info, 2);
    layoutIds.put(com.telvazo.android.R.layout.fragment_go_play_details, 3);
    layoutIds.put(com.telvazo.android.R.layout.home_profile_fragment, 4);
    layoutIds.put(com.telvazo.android.R.layout.item_search_history, 5);
    layoutIds.put(com.telvazo.android.R.layout.layout_row_video_card, 6);
    layoutIds.put(com.telvazo.android.R.layout.toolbar_default, 7);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout id this module does not register, get() returns 0, so the switch is skipped and
    // the method falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is known to be handled here, a missing tag is a hard error rather than a
      // lookup miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: details_header maps to case 1, so the view's tag must equal
          // "layout/details_header_0" exactly. Any other non-null tag throws, and the message
          // includes the received tag.
          if ("layout/details_header_0".equals(tag)) {
            return new DetailsHeaderBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException((StringFormats.concat("The tag for details_header is invalid. Received: ", tag)));
        }
        case  2: {
          if ("layout/details_info_0".equals(tag)) {
            return new DetailLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException((StringFormats.concat("The tag for details_info is invalid. Received: ", tag)));
        }
        case  3: {
          if ("layout/fragment_go_play_details_0".equals(tag)) {
            return new DetailsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException((StringFormats.concat("The tag for fragment_go_play_details is invalid. Received: ", tag)));
        }
        case  4: {
          if ("layout/home_profile_fragment_0".equals(tag)) {
            return new HomeProfileFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException((StringFormats.concat("The tag for home_profile_fragment is invalid. Received: ", tag)));
        }
        case  5: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException((StringFormats.concat("The tag for item_search_history is invalid. Received: ", tag)));
        }
        case  6: {
          if ("layout/layout_row_video_card_0".equals(tag)) {
            return new VideoViewBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException((StringFormats.concat("The tag for layout_row_video_card is invalid. Received: ", tag)));
        }
        case  7: {
          if ("layout/toolbar_default_0".equals(tag)) {
            return new ToolbarDefaultBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException((StringFormats.concat("The tag for toolbar_default is invalid. Received: ", tag)));
        }
      }
    }
    // Null signals that the layout is not handled by this mapper.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array has no root view to read a tag from.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case builds a binding here, so after a successful
      // check this overload still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(final String key) {
    // A null key gets the same 0 result as an unknown tag.
    if(key == null) {
      return 0;
    }
    // Example: "layout/toolbar_default_0" yields R.layout.toolbar_default. A tag that is not in
    // the map yields 0.
    final Integer tmpVal = LayoutTagMap.tagToLayoutId.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }


  /** This module declares no binding variables of its own, so no BR id has a name here. */
  @Override
  public String convertBrIdToString(int brId) {
    return null;
  }
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below. Layouts that belong to another
    // module are answered with null by this mapper.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.telvazo.common.DataBinderMapperImpl());
    result.add(new com.telvazo.live.legacy.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse index of layoutIds, from tag string to layout id, read only by getLayoutId().
   */
  public static final class LayoutTagMap {

    /**
     * Must hold the same seven layouts as layoutIds, each under the exact tag that getDataBinder() compares
     * against.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(7);

    static {
      // Each key follows the form "layout/<name>_0", and it is the same string getDataBinder()
      // compares the view tag against.
      tagToLayoutId.put("layout/details_header_0", com.telvazo.android.R.layout.details_header);
      tagToLayoutId.put("layout/details_info_0", com.telvazo.android.R.layout.details_info);
      tagToLayoutId.put("layout/fragment_go_play_details_0", com.telvazo.android.R.layout.fragment_go_play_details);
      tagToLayoutId.put("layout/home_profile_fragment_0", com.telvazo.android.R.layout.home_profile_fragment);
      tagToLayoutId.put("layout/item_search_history_0", com.telvazo.android.R.layout.item_search_history);
      tagToLayoutId.put("layout/layout_row_video_card_0", com.telvazo.android.R.layout.layout_row_video_card);
      tagToLayoutId.put("layout/toolbar_default_0", com.telvazo.android.R.layout.toolbar_default);
    }
  }
}
