// Stand-in for the photo editor's ImglySettings (the host, not part of this module): settings
// values kept by property name, written to and read from a Parcel.
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ImglySettings(parcel: Parcel?) : Parcelable {

    private val values = HashMap<Any?, Any?>()

    lateinit var settingsHandler: StateHandler

    init {
        parcel?.readMap(values, javaClass.classLoader)
    }

    fun <T : Any> getStateModel(type: Class<T>): T = settingsHandler.getStateModel(type)

    protected fun <T> value(default: T) = object : ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            if (values.containsKey(property.name)) values[property.name] as T else default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            values[property.name] = value
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(values)
    }

    override fun describeContents() = 0
}
