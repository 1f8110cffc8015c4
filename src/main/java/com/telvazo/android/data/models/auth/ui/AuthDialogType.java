/*
 * Enumerates two auth dialog kinds, each holding a fixed lowercase string that getValue returns;
 * the Companion instance has no members.
 */
package com.telvazo.android.data.models.auth.ui;

public enum AuthDialogType {
   GENERAL("general"),
   LIVE("live");

   public static final Companion Companion = new Companion();
   private final String value;

   private AuthDialogType(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public static final class Companion {
   }
}
