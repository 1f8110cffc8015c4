/*
 * Holds one row of a settings list: icon, title, observable summary, click callback, value,
 * section and enabled flag, along with the view type, type and id it reports as a ListItem. The
 * bitmask constructor replaces the chosen arguments with defaults and is the one usable way to
 * build an instance, since the no-argument constructor throws.
 */
package com.telvazo.android.data.models.bookshelf.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import app.support.ListItem;
import androidx.databinding.ObservableField;

public final class SettingsModel implements ListItem {
   public final String type;
   public final String id;

   public int iconRes;
   public String title;
   public ObservableField<String> summary;
   public Function1<Object, Unit> onClick;
   public String value;
   public boolean enabled;
   public SettingsModel.SectionType section;
   /**
    * Not a constructor argument: it is 0 unless mask bit 0x80 selects 87162.
    */
   public final int viewType;

   // Each set bit of mask replaces the matching argument with its default value.
   public SettingsModel(int iconRes, String title, ObservableField<String> summary, Function1<Object, Unit> onClick, String value, SettingsModel.SectionType section, boolean enabled, int mask) {
      int viewType = 0;
      if ((mask & 1) != 0) {
         iconRes = 0;
      }
      if ((mask & 2) != 0) {
         title = "";
      }
      String idValue = null;
      if ((mask & 4) != 0) {
         summary = null;
      }
      // No bit 0x8 is tested, so onClick is always taken exactly as passed, even when null.
      if ((mask & 0x10) != 0) {
         value = "";
      }
      // For example, mask 0x303 gives iconRes 0, title "", type "profile_setting_item" and id
      // "profile_setting_id".
      if ((mask & 0x40) != 0) {
         enabled = false;
      }
      if ((mask & 0x80) != 0) {
         viewType = 87162;
      }
      String typeValue;
      if ((mask & 0x100) != 0) {
         typeValue = "profile_setting_item";
      } else {
         typeValue = null;
      }
      if ((mask & 0x200) != 0) {
         idValue = "profile_setting_id";
      }
      // section has no mask bit and must be passed non-null, while type and id stay null here
      // unless bits 0x100 and 0x200 were set.
      Intrinsics.checkNotNullParameter(section, "sectionType");
      Intrinsics.checkNotNullParameter(typeValue, "type");
      Intrinsics.checkNotNullParameter(idValue, "id");
      this.iconRes = iconRes;
      this.title = title;
      this.summary = summary;
      this.onClick = onClick;
      this.value = value;
      this.section = section;
      this.enabled = enabled;
      this.viewType = viewType;
      this.type = typeValue;
      this.id = idValue;
   }

   @Override
   public final int getViewType() {
      return this.viewType;
   }

   @Override
   public final int compareTo(ListItem other) {
      ListItem item = other;
      Intrinsics.checkNotNullParameter(item, "other");
      // Returns 0 for equal titles and -1 otherwise, never a positive value, so it only tells same
      // title from different; the cast throws ClassCastException for any other ListItem type.
      return Intrinsics.areEqual(this.title, ((SettingsModel) item).title) ? 0 : -1;
   }

   @Override
   public final String getType() {
      return this.type;
   }

   @Override
   public final String getId() {
      return this.id;
   }

   public SettingsModel() {
      // Throwing null raises a NullPointerException, so this constructor never yields an instance.
      throw null;
   }

   public static enum SectionType {
      YOB,
      LANG,
      DOWNLOAD_CONTROL,
      REPORT_ISSUE;
   }
}
