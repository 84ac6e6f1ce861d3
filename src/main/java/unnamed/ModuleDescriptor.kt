package unnamed

/** The module of the classes that one class loader loads. */
class ModuleDescriptor(val classLoader: ClassLoader) {
    fun interface Factory {
        fun create(loader: ClassLoader): ModuleDescriptor
    }

    companion object {
        @JvmField
        val factory = Factory(::ModuleDescriptor)
    }
}
