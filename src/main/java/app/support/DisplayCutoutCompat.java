/*
 * Wraps a possibly null platform DisplayCutout with value equality and a readable toString.
 * Api28Impl groups static forwarders to the cutout API that exists from Android 9 (API 28).
 */
package app.support;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public final class DisplayCutoutCompat
{

  public final DisplayCutout cutout;

  public DisplayCutoutCompat(DisplayCutout displayCutout) {
    cutout = displayCutout;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj != null)
    {
      Class objClass = obj.getClass();
      // Only an exact class match qualifies; the two wrapped cutouts are then compared through
      // NullSafe.equals.
      if (DisplayCutoutCompat.class == objClass)
      {
        DisplayCutoutCompat other = (DisplayCutoutCompat) obj;
        return NullSafe.equals(cutout, other.cutout);
      }
    }
    return false;
  }

  @Override
  public final String toString()
  {
    StringBuilder s = StringFormats.startStringBuilder("DisplayCutoutCompat{");
    DisplayCutout displayCutout = cutout;
    // A null cutout is printed as the text null.
    s.append(displayCutout);
    s.append("}");
    String ss = s.toString();
    return ss;
  }

  @Override
  public final int hashCode()
  {
    DisplayCutout displayCutout = cutout;
    // A null cutout hashes to 0.
    int i = displayCutout == null ? 0 : displayCutout.hashCode();
    return i;
  }

  /**
   * Each method calls the DisplayCutout API directly, and that API exists only from API 28, so
   * callers must check the SDK level first.
   */
  public static final class Api28Impl
  {
    /**
     * rect supplies the safe insets and list the bounding rectangles of the new cutout.
     */
    public static DisplayCutout create(Rect rect, List<Rect> list)
    {
      DisplayCutout displayCutout = new DisplayCutout(rect, list);
      return displayCutout;
    }

    public static List<Rect> getBoundingRects(DisplayCutout displaycutout)
    {
      List<Rect> list = displaycutout.getBoundingRects();
      return list;
    }

    public static int getSafeInsetBottom(DisplayCutout displaycutout)
    {
      int i = displaycutout.getSafeInsetBottom();
      return i;
    }

    public static int getSafeInsetLeft(DisplayCutout displaycutout)
    {
      int i = displaycutout.getSafeInsetLeft();
      return i;
    }

    public static int getSafeInsetRight(DisplayCutout displaycutout)
    {
      int i = displaycutout.getSafeInsetRight();
      return i;
    }

    public static int getSafeInsetTop(DisplayCutout displaycutout)
    {
      int i = displaycutout.getSafeInsetTop();
      return i;
    }
  }

}
