/*
 * Callbacks for override checking within one member scope. Each reported fake override is passed
 * through OverridingUtil.r and appended to the caller's list, while any conflict aborts with an
 * exception.
 */
package app.support;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;

public final class FakeOverrideCollector extends MemberOverrideChecker {
   /**
    * The caller supplies this list; this class only appends to it, keeping report order and any
    * duplicates.
    */
   public final ArrayList<ClassifierScope> fakeOverrides;
   public final GivenFunctionsMemberScope scope;

   public FakeOverrideCollector(ArrayList<ClassifierScope> fakeOverrides, GivenFunctionsMemberScope scope) {
      super();
      this.fakeOverrides = fakeOverrides;
      this.scope = scope;
   }

   @Override
   public final void bindDescriptor(CallableMemberDescriptor fakeOverride) {
      Intrinsics.checkNotNullParameter(fakeOverride, "fakeOverride");
      OverridingUtil.r(fakeOverride, null);
      this.fakeOverrides.add(fakeOverride);
   }

   @Override
   public final void onCompare(CallableMemberDescriptor fromSuper, CallableMemberDescriptor fromCurrent) {
      Intrinsics.checkNotNullParameter(fromSuper, "fromSuper");
      Intrinsics.checkNotNullParameter(fromCurrent, "fromCurrent");
      // A conflict is never resolved here; the message names the scope and both members so the
      // clash can be traced.
      throw new IllegalStateException(AppUtils2.builder("Conflict in scope of ").append(this.scope.b).append(": ")
            .append(fromSuper).append(" vs ").append(fromCurrent).toString().toString());
   }
}
