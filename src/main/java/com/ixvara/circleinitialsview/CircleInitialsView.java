package com.ixvara.circleinitialsview;

import app.support.StringFormats;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CircleInitialsView extends FrameLayout {
   public int e;
   public GradientDrawable f;
   public int a;
   public String c;
   public TextView g;
   public int b;
   public float d;

   public CircleInitialsView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // -1 means no avatar. It is set before reading so the value stays -1 if reading throws.
      this.e = -1;
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleInitialsView_attrs, 0, 0);

      try {
         this.a = attributes.getColor(R.styleable.circleInitialsView_attrs_circleInitialsView_backgroundColor, -1);
         // -16777216 is 0xFF000000, opaque black. The background default -1 is opaque white.
         this.b = attributes.getColor(R.styleable.circleInitialsView_attrs_circleInitialsView_textColor, -16777216);
         this.e = attributes.getResourceId(R.styleable.circleInitialsView_attrs_circleInitialsView_avatar, -1);
         this.c = attributes.getString(R.styleable.circleInitialsView_attrs_circleInitialsView_text);
         // The text size is read from the raw attribute value, e.g. "15sp".
         String textSizeValue = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "textSize");
         if (textSizeValue != null) {
            // "15sp" splits to "15", giving 15.0. A value without "sp", such as "15dp", makes
            // Float.valueOf throw; then d stays 0 and c is not shortened.
            this.d = Float.valueOf(textSizeValue.split("sp")[0]);
         } else {
            this.d = 15.0F;
         }

         this.c = a(this.c);
      } catch (Exception exception) {
         exception.printStackTrace();
      } finally {
         attributes.recycle();
      }

      this.f = new GradientDrawable();
      // Shape 1 is GradientDrawable.OVAL.
      this.f.setShape(1);
      this.f.setColor(this.a);
      this.setBackground(this.f);
      this.g = new TextView(context);
      this.g.setText(this.c);
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, matching the sp value parsed above.
      this.g.setTextSize(2, this.d);
      this.g.setTextColor(this.b);
      // 17 is Gravity.CENTER. The -1 sizes below are MATCH_PARENT.
      this.g.setGravity(17);
      this.addView(this.g);
      LayoutParams lps = (LayoutParams) this.g.getLayoutParams();
      lps.width = -1;
      lps.height = -1;
      this.g.setLayoutParams(lps);
      if (this.e == -1) {
         this.b();
      } else {
         // 8 is View.GONE, so the avatar drawable shows without the initials.
         this.g.setVisibility(8);
         this.setBackgroundResource(this.e);
      }
   }

   // Texts of up to two characters are kept; longer ones become the first letters of the first two words.
   public static String a(String value) {
      // "Ann Lee" gives "AL", "Bob" gives "B", "AB" is kept as is, and null or empty gives null.
      if (value != null && value.length() > 0) {
         if (value.length() <= 2) {
            return value;
         } else {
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

   /**
    * Switches back from an avatar to the initials: it clears the resource background, restores the
    * circle and shows the text.
    */
   public final void b() {
      this.setBackgroundResource(0);
      this.setBackground(this.f);
      this.g.setVisibility(0);
   }

   public int getAvatar() {
      return this.e;
   }

   public int getBackgroundColor() {
      return this.a;
   }

   public String getText() {
      return this.c;
   }

   public int getTextColor() {
      return this.b;
   }

   public float getTextSize() {
      return this.d;
   }

   public void setAvatar(int avatar) {
      this.e = avatar;
      this.g.setVisibility(8);
      this.setBackgroundResource(this.e);
   }

   @Override
   public void setBackgroundColor(int color) {
      this.a = color;
      this.f.setColor(this.a);
      // Like the other setters except setAvatar, this switches to the initials. The avatar id in e
      // is kept, so getAvatar still returns it.
      this.b();
   }

   public void setText(String text) {
      this.c = a(text);
      this.g.setText(this.c);
      this.b();
   }

   public void setTextColor(int color) {
      this.b = color;
      this.g.setTextColor(this.b);
      this.b();
   }

   public void setTextSize(float size) {
      this.d = size;
      // TextView.setTextSize(float) uses sp, the same unit the constructor uses.
      this.g.setTextSize(this.d);
      this.b();
   }
}
