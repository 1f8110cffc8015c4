package app.support;

/**
 * Sends each changed value to the wrapped function. The kind field is stored but never read here.
 */
public final class FunctionObserver implements ValueObserver {
   public final int kind;
   public final Function1 function;

   @Override
   public void onChanged(Object value) {
      Function1 function = this.function;
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   public FunctionObserver(Function1 function, int kind) {
      this.kind = kind;
      this.function = function;
   }
}
