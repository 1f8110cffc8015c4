/*
 * Wraps a SimpleType so it reports itself as definitely not-null, with everything else coming from
 * the delegate.
 */
package app.support;

public final class DefinitelyNotNullType extends DelegatingSimpleType {
   public DefinitelyNotNullType(SimpleType delegate) {
      super(delegate);
      Intrinsics.checkNotNullParameter(delegate, "delegate");
   }

   @Override
   public final boolean isDefinitelyNotNullType() {
      return true;
   }

   @Override
   public final DelegatingType replaceDelegate(SimpleType delegate) {
      // Rewraps the new delegate so the not-null marking survives delegate replacement.
      return new DefinitelyNotNullType(delegate);
   }
}
