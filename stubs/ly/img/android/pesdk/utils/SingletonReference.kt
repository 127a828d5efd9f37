// Stand-in for the photo editor's SingletonReference (the host, not part of this module): a lazy
// value that forceDestroy() drops; a value that can't be made reads as null.
package ly.img.android.pesdk.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SingletonReference<T>(private val create: () -> T?) : ReadOnlyProperty<Any?, T?> {

    private var value: T? = null

    @Synchronized
    fun forceDestroy() {
        value = null
    }

    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        if (value == null) {
            value = try {
                create()
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
        return value
    }
}
