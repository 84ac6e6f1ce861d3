package unnamed

import java.util.ServiceLoader

object ServiceManager {
    /** The implementation of [clazz] that the app's libraries list under META-INF/services. */
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? = ServiceLoader.load(clazz, clazz.classLoader).firstOrNull()
}
