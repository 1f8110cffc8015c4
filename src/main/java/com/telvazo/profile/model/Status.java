/*
 * State type with three nested forms: Idle, Success carrying a value, and Failure. @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.telvazo.profile.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.support.UnitValue;

import androidx.annotation.Keep;

@Keep
public abstract class Status<T> {
   private Status() {
   }

   /**
    * Each subclass passes null here; the marker only selects this constructor, which goes on to
    * the private one.
    */
   public Status(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Idle extends Status<Object> {
      public static final Idle INSTANCE = new Idle();

      public Idle() {
         super(null);
      }
   }

   public static final class Success<T> extends Status<T> {
      public final T value;

      public Success(UnitValue value) {
         super(null);
         // The cast to T is unchecked and erased, so it is not checked at runtime.
         this.value = (T) value;
      }
   }

   public static final class Failure extends Status<Object> {
      // The throwable is not kept.
      public Failure(Throwable throwable) {
         super(null);
      }
   }
}
