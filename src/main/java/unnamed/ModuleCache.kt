/*
 * Caches one module descriptor per class loader, held only through weak references so descriptors
 * nothing else uses can be collected. A lookup returns a cached value if it is still live.
 * Otherwise it builds a new descriptor and publishes it with putIfAbsent. It loops until either
 * its own entry is stored or a live competing entry is found, and returns that one.
 */
package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

object ModuleCache {
    @JvmField
    val modulesByLoader: ConcurrentMap<ClassLoaderKey, WeakReference<ModuleDescriptor>> = ConcurrentHashMap()

    @JvmStatic
    fun getOrCreateModule(clazz: Class<*>): ModuleDescriptor {
        val loader = ReflectClassUtilKt.getSafeClassLoader(clazz)
        val key = ClassLoaderKey(loader)
        val ref = modulesByLoader[key]
        if (ref != null) {
            val cached = ref.get()
            if (cached != null) return cached
            // The two-argument remove drops only this exact stale reference, so a fresh entry that
            // another thread stored meanwhile survives.
            modulesByLoader.remove(key, ref)
        }
        val newModule = ModuleDescriptor.factory.create(loader)
        try {
            while (true) {
                val race = modulesByLoader.putIfAbsent(key, WeakReference(newModule))
                if (race == null) {
                    return newModule
                }
                val raceModule = race.get()
                if (raceModule != null) {
                    return raceModule
                }
                // The existing entry has already been cleared, retry
                modulesByLoader.remove(key, race)
            }
        } finally {
            key.reset(null)
        }
    }
}
