/*
 * A list row for one language choice. It holds a flag drawable, display name, language string,
 * selected flag and a selection callback. Every instance shares the same type and view type.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class LanguageSettingItem implements ListItem {
   /**
    * Every instance returns this same id. compareTo tells items apart by language.
    */
   public final String idKey = "language_setting_id";
   public String language;
   public String languageName;
   public Function0<kotlin.Unit> onSelect;
   public int countryFlagDrawable;
   public boolean selected;
   public final String type = "language_setting_item";
   public final int viewType = 87162;

   public LanguageSettingItem(int countryFlagDrawable, String languageName, String language, boolean selected, Function0<kotlin.Unit> onSelect) {
      this.countryFlagDrawable = countryFlagDrawable;
      this.languageName = languageName;
      this.language = language;
      this.selected = selected;
      this.onSelect = onSelect;
   }

   public LanguageSettingItem() {
      // throw null throws NullPointerException, so only the five-argument constructor yields an
      // instance.
      throw null;
   }

   @Override
   public final int compareTo(ListItem other) {
      ListItem otherItem = other;
      Intrinsics.checkNotNullParameter(otherItem, "other");
      // Comparing with any other ListItem type fails with ClassCastException.
      LanguageSettingItem otherSetting = (LanguageSettingItem)otherItem;
      byte result;
      // Gives 0 for equal language strings, with two nulls counting as equal, and -1 otherwise. It
      // never gives 1, so this tests equality, not ordering.
      if (Intrinsics.areEqual(this.language, otherSetting.language)) {
         result = 0;
      } else {
         result = -1;
      }

      return result;
   }

   @Override
   public final int getViewType() {
      return this.viewType;
   }

   @Override
   public final String getId() {
      return this.idKey;
   }

   @Override
   public final String getType() {
      return this.type;
   }
}
