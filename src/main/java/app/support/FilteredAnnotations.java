/*
 * Read-only view over another Annotations that exposes only annotations whose fully qualified name
 * passes a predicate. Iteration, emptiness and both lookups consult the same predicate, so what
 * the view reports as present matches what iteration returns. Annotations whose name is null never
 * pass.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredAnnotations implements Annotations {

  public final Annotations delegate;

  public final Function1<ClassName, Boolean> predicate;

  public FilteredAnnotations(Annotations delegate, FqNameFilter predicate) {
    this.delegate = delegate;
    this.predicate = predicate;
  }

  /** Reports false as soon as one annotation passes the predicate, true when none does. */
  @Override
  public boolean isEmpty() {
    final Iterable delegate = this.delegate;
    final Function1 predicate = this.predicate;
    // A delegate known to be an empty Collection skips the walk, while any other Iterable is
    // scanned until the first match.
    if ((!(delegate instanceof Collection) || !((Collection) delegate).isEmpty())) {
      final Iterator iterator = delegate.iterator();
      while (iterator.hasNext()) {
        final AnnotationItem annotation = (AnnotationItem) iterator.next();
        final ClassName fqName = annotation.getFqName();
        // A null name counts as failing, so such annotations never make the view non-empty.
        if ((fqName != null) ? (Boolean) predicate.invoke(fqName) : Boolean.FALSE) {
          return false;
        }
      }
    }
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public Iterator<AnnotationItem> iterator() {
    final Iterable delegate = this.delegate;
    final Function1 predicate = this.predicate;
    // Filtering is eager: the whole delegate is copied into a new list on each call, so an
    // iterator already handed out does not see later changes to the delegate.
    final Collection filtered = new ArrayList<>();
    for (final Object element :
        delegate) {
      final AnnotationItem it = (AnnotationItem) element;
      final ClassName fqName = it.getFqName();
      if ((fqName != null) ? (Boolean) predicate.invoke(fqName) : Boolean.FALSE) {
        filtered.add(element);
      }
    }
    return filtered.iterator();
  }

  /** {@inheritDoc} */
  @Override
  public AnnotationItem findAnnotation(ClassName fqName) {
    Intrinsics.checkNotNullParameter(fqName, "fqName");
    // The predicate is checked before the delegate is asked, so a name it rejects yields null even
    // when the delegate holds that annotation.
    return predicate.invoke(fqName).booleanValue()
        ? delegate.findAnnotation(fqName)
        : null;
  }

  /** {@inheritDoc} */
  @Override
  public boolean hasAnnotation(ClassName fqName) {
    Intrinsics.checkNotNullParameter(fqName, "fqName");
    // As with findAnnotation, a rejected name reports false without consulting the delegate.
    return predicate.invoke(fqName).booleanValue()
        ? delegate.hasAnnotation(fqName)
        : false;
  }
}
