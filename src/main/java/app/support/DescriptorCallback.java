/*
 * Adapts a member-copying step to a Kotlin one-argument function. Each invoke passes the stored
 * member and the incoming descriptor to the owner's copyMember, then returns UnitValue.instance.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class DescriptorCallback implements Function1 {
   public final CallableMemberDescriptor member;
   public final SerialCodec owner;

   public DescriptorCallback(MemberOverrideChecker checker, CallableMemberDescriptor member) {
      this.owner = checker;
      this.member = member;
   }

   @Override
   public final Object invoke(Object value) {
      // A non-CallableMemberDescriptor argument fails here with ClassCastException.
      CallableMemberDescriptor descriptor = (CallableMemberDescriptor)value;
      this.owner.copyMember(this.member, descriptor);
      return UnitValue.instance;
   }
}
