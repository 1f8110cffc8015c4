/*
 * Defers a computation of annotation descriptors to a lazy value created by the storage manager,
 * which both isEmpty and iterator read. iterator is final, so subclasses cannot change how the
 * descriptors are iterated.
 */
package app.support

open class LazyAnnotations(storageManager: StorageManager, computation: () -> List<AnnotationDescriptor>) : Annotations {
    private val annotations by storageManager.createLazyValue(computation)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    final override fun iterator() = annotations.iterator()
}
