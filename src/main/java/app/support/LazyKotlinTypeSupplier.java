/*
 * Producer that builds a new type through KotlinTypeFactory.g on every invoke, from the owner's
 * type constructor with an empty argument list and a member scope wrapped in LazyScopeAdapter.
 */
package app.support;

import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.LazyScopeAdapter;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;

public final class LazyKotlinTypeSupplier implements Producer {
   /**
    * Supplies the type constructor for each type that is built.
    */
   public final OwnerModule owner;
   /**
    * Not read by invoke itself; the ScopeInitializer built from this object can reach it.
    */
   public final DeclarationName name;

   public LazyKotlinTypeSupplier(OwnerModule owner, DeclarationName name) {
      this.owner = owner;
      this.name = name;
   }

   @Override
   public final Object invoke() {
      kotlin.reflect.jvm.internal.impl.types.l.b.getClass();
      kotlin.reflect.jvm.internal.impl.types.l attributes = kotlin.reflect.jvm.internal.impl.types.l.c;
      OwnerTypeConstructor typeConstructor = this.owner.getTypeConstructor();
      List arguments = Collections.emptyList();
      // ScopeInitializer gets this supplier, so the scope it feeds can use owner and name.
      ScopeInitializer initializer = new ScopeInitializer(this);
      LockBasedStorageManager storageManager = LockBasedStorageManager.e;
      NullChecks.checkNotNullExpressionValue(storageManager, "NO_LOCKS");
      return KotlinTypeFactory.g(typeConstructor, arguments, attributes, false, new LazyScopeAdapter(storageManager, initializer));
   }
}
