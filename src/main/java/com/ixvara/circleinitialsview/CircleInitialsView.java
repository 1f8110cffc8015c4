/*
 * Shows a round badge: an oval GradientDrawable in backgroundColor with centred initials in a
 * TextView that fills the layout, or, when an avatar resource id is set, that drawable as
 * background with the text hidden. The constructor reads colour, avatar, text and size from XML
 * attributes, shortens the text with initialsOf and then picks the mode from avatar, where -1
 * means none. setAvatar switches to the avatar. Every other setter updates the circle or the text
 * and then calls showInitials, which switches back.
 */
package com.ixvara.circleinitialsview;

import app.support.StringFormats;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CircleInitialsView extends FrameLayout {
   public int avatar;
   public GradientDrawable circle;
   public int backgroundColor;
   public String text;
   public TextView textView;
   public int textColor;
   public float textSize;

   public CircleInitialsView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Set before the attributes are read, so the view still takes the initials mode if reading
      // fails before the avatar attribute is reached.
      this.avatar = -1;
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleInitialsView_attrs, 0, 0);

      try {
         this.backgroundColor = attributes.getColor(R.styleable.circleInitialsView_attrs_circleInitialsView_backgroundColor, -1);
         this.textColor = attributes.getColor(R.styleable.circleInitialsView_attrs_circleInitialsView_textColor, -16777216);
         this.avatar = attributes.getResourceId(R.styleable.circleInitialsView_attrs_circleInitialsView_avatar, -1);
         this.text = attributes.getString(R.styleable.circleInitialsView_attrs_circleInitialsView_text);
         // The text size is read from the raw attribute value, e.g. "15sp".
         String textSizeValue = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "textSize");
         if (textSizeValue != null) {
            // "15sp" splits to "15", giving 15.0. A value without "sp", such as "15dp", makes
            // Float.valueOf throw; then textSize stays 0 and text is not shortened.
            this.textSize = Float.valueOf(textSizeValue.split("sp")[0]);
         } else {
            this.textSize = 15.0F;
         }

         this.text = initialsOf(this.text);
      } catch (Exception exception) {
         // A failure is only logged. The view is still built below from whatever fields were set
         // before it.
         exception.printStackTrace();
      } finally {
         // Placed in finally so the TypedArray is recycled on both the normal and the failing
         // path.
         attributes.recycle();
      }

      this.circle = new GradientDrawable();
      this.circle.setShape(GradientDrawable.OVAL);
      this.circle.setColor(this.backgroundColor);
      this.setBackground(this.circle);
      this.textView = new TextView(context);
      this.textView.setText(this.text);
      // In sp, matching the sp value parsed above.
      this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
      this.textView.setTextColor(this.textColor);
      this.textView.setGravity(Gravity.CENTER);
      this.addView(this.textView);
      // addView has already given the TextView default FrameLayout parameters, so getLayoutParams
      // is not null here and the cast holds.
      LayoutParams lps = (LayoutParams) this.textView.getLayoutParams();
      lps.width = LayoutParams.MATCH_PARENT;
      lps.height = LayoutParams.MATCH_PARENT;
      this.textView.setLayoutParams(lps);
      if (this.avatar == -1) {
         this.showInitials();
      } else {
         // The avatar drawable shows without the initials.
         this.textView.setVisibility(View.GONE);
         this.setBackgroundResource(this.avatar);
      }
   }

   // Texts of up to two characters are kept; longer ones become the first letters of the first two words.
   public static String initialsOf(String value) {
      // null and "" both give null. Texts of three or more characters give one or two letters:
      // "Ada" gives "A", and "Mary Jane Watson" gives "MJ", with the third word ignored.
      if (value != null && value.length() > 0) {
         if (value.length() <= 2) {
            return value;
         } else {
            // Trimming first keeps leading spaces from making an empty first word: " Jo Ann" gives
            // "JA". Words split only on runs of spaces, so a tab does not separate them.
            String[] words = value.trim().split(" +");
            String first = String.valueOf(words[0].charAt(0));
            if (words.length >= 2) {
               value = StringFormats.startStringBuilder(first).append(String.valueOf(words[1].charAt(0))).toString();
            } else {
               value = first;
            }

            return value;
         }
      } else {
         return null;
      }
   }

   public final void showInitials() {
      // Clearing the background resource and then setting the circle again undoes setAvatar, so
      // the initials show once more.
      this.setBackgroundResource(0);
      this.setBackground(this.circle);
      this.textView.setVisibility(View.VISIBLE);
   }

   public int getAvatar() {
      return this.avatar;
   }

   public int getBackgroundColor() {
      return this.backgroundColor;
   }

   public String getText() {
      return this.text;
   }

   public int getTextColor() {
      return this.textColor;
   }

   public float getTextSize() {
      return this.textSize;
   }

   public void setAvatar(int avatar) {
      this.avatar = avatar;
      this.textView.setVisibility(View.GONE);
      this.setBackgroundResource(this.avatar);
   }

   @Override
   public void setBackgroundColor(int color) {
      this.backgroundColor = color;
      this.circle.setColor(this.backgroundColor);
      // Like the other setters except setAvatar, this switches to the initials. The avatar id in avatar
      // is kept, so getAvatar still returns it.
      this.showInitials();
   }

   public void setText(String text) {
      // Stored already shortened, so getText returns the initials: "Ada Lovelace" gives "AL", not
      // the full text.
      this.text = initialsOf(text);
      this.textView.setText(this.text);
      this.showInitials();
   }

   public void setTextColor(int color) {
      this.textColor = color;
      this.textView.setTextColor(this.textColor);
      this.showInitials();
   }

   public void setTextSize(float size) {
      this.textSize = size;
      // TextView.setTextSize(float) takes scaled pixels, the same unit the constructor uses.
      this.textView.setTextSize(this.textSize);
      this.showInitials();
   }
}
