package unnamed

import java.lang.ref.WeakReference

/** A map key for a class loader that holds it weakly, once [reset] drops the strong hold. */
class ClassLoaderKey(loader: ClassLoader) {
    private val ref = WeakReference(loader)
    private val identityHashCode = System.identityHashCode(loader)
    private var strongRef: ClassLoader? = loader

    fun reset(loader: ClassLoader?) {
        strongRef = loader
    }

    override fun equals(other: Any?): Boolean = other is ClassLoaderKey && ref.get() === other.ref.get()

    override fun hashCode(): Int = identityHashCode
}
