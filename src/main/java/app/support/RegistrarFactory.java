/*
 * Firebase component factory whose id picks the object it creates: id 0 returns
 * FirebasePerfRegistrar.a(container), and every other id returns
 * DefaultUserAgentPublisher.a(container).
 */
package app.support;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarFactory implements ComponentFactory {
   public final int id;

   public RegistrarFactory(int id) {
      this.id = id;
   }

   @Override
   public final Object create(ComponentContainer container) {
      Object result;
      switch(this.id) {
      case 0:
         result = FirebasePerfRegistrar.a(container);
         break;
      default:
         result = DefaultUserAgentPublisher.a(container);
      }

      return result;
   }
}
