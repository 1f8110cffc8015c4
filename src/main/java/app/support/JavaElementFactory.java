/*
 * Singleton factory that wraps a Java element in a source provider whose source is that element;
 * releasing the wrapper does nothing.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public final class JavaElementFactory implements SourceElementFactory {

  public static final JavaElementFactory INSTANCE = new JavaElementFactory();

  @Override
  public JavaElementWrapper wrap(JavaElement javaElement) {
    Intrinsics.checkNotNullParameter(javaElement, "javaElement");
    // The element must be a BaseHandler, or the cast throws ClassCastException.
    return new JavaElementWrapper((BaseHandler) javaElement);
  }

  public static final class JavaElementWrapper implements SourceProvider {
    public final BaseHandler javaElement;

    @Override
    public void release() {
    }

    public JavaElementWrapper(BaseHandler javaElement) {
      Intrinsics.checkNotNullParameter(javaElement, "javaElement");
      this.javaElement = javaElement;
    }

    @Override
    public BaseHandler getSource() {
      return this.javaElement;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // AppUtils2 writes the wrapper's class name and the ": " separator, then the element's own
      // string form is appended.
      AppUtils2.appendClassName(JavaElementWrapper.class, builder, ": ");
      return builder.append(this.javaElement).toString();
    }
  }
}
