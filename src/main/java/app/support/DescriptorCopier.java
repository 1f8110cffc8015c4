/*
 * Callable member descriptor that can copy itself under a new owner, with new value parameters,
 * receiver type and user data.
 */
package app.support;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public interface DescriptorCopier extends CallableMemberDescriptor {
  DescriptorCopier copy(
          KotlinTypeBase newOwner,
          ArrayList valueParameters,
          KotlinTypeBase receiverType,
          Pair userDataMap
  );
}
