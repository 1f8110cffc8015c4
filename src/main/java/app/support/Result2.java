/*
 * Result type with two cases: Failed, which carries a throwable and is compared by it, and Idle, a
 * single shared instance.
 */
package app.support;

public abstract class Result2 {
   public static final class Failed extends Result2 {
      public final Throwable throwable;

      public Failed(Throwable throwable) {
         this.throwable = throwable;
      }

      @Override
      public boolean equals(Object other) {
         // The same reference is equal at once; otherwise the object is equal only to another
         // Failed whose throwable matches by Checks.areEqual.
         if(this != other) {
            if(!(other instanceof Result2.Failed)) {
               return false;
            }

            Result2.Failed failed = (Result2.Failed)other;
            if(!Checks.areEqual(this.throwable, failed.throwable)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         // Throws NullPointerException if the throwable is null.
         return this.throwable.hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Failed(throwable=");
         builder.append(this.throwable);
         builder.append(')');
         return builder.toString();
      }
   }

   public static final class Idle extends Result2 {
      /**
       * Idle does not override equals, so compare against this instance by identity.
       */
      public static final Result2.Idle INSTANCE = new Result2.Idle();
   }
}
