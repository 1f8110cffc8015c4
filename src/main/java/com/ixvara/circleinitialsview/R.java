package com.ixvara.circleinitialsview;

public final class R {
   private R() {
   }

   public static final class attr {
      public static final int circleInitialsView_avatar = 2130968989;
      public static final int circleInitialsView_backgroundColor = 2130968990;
      public static final int circleInitialsView_text = 2130968991;
      public static final int circleInitialsView_textColor = 2130968992;
      public static final int circleInitialsView_textSize = 2130968993;
   }

   public static final class string {
      public static final int app_name = 2131951743;
   }

   public static final class styleable {
      public static final int[] circleInitialsView_attrs = new int[]{2130968989, 2130968990, 2130968991, 2130968992, 2130968993};
      public static final int circleInitialsView_attrs_circleInitialsView_avatar = 0;
      public static final int circleInitialsView_attrs_circleInitialsView_backgroundColor = 1;
      public static final int circleInitialsView_attrs_circleInitialsView_text = 2;
      public static final int circleInitialsView_attrs_circleInitialsView_textColor = 3;
      public static final int circleInitialsView_attrs_circleInitialsView_textSize = 4;
   }
}
