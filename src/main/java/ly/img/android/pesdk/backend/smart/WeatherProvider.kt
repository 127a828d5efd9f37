/*
 * Defines the contract for a weather data source: subclasses supply a temperature and a display
 * unit. update() asks the attached state handler's ProviderState to refresh this provider under
 * PROVIDER_NAME. Temperatures are stored in Kelvin and converted to other units on request.
 */
package ly.img.android.pesdk.backend.smart

import android.support.annotation.WorkerThread
import ly.img.android.pesdk.backend.model.state.ProviderState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class WeatherProvider {
    companion object {
        const val PROVIDER_NAME = "WeatherProvider"
    }

    var stateHandler: StateHandler? = null

    fun update() {
        // Both safe calls make this do nothing while stateHandler is unset or yields no
        // ProviderState.
        stateHandler?.get<ProviderState>()?.updateProvider(PROVIDER_NAME)
    }

    @WorkerThread
    abstract fun provideTemperature(): Temperature?
    abstract fun onStart()
    abstract fun onStop()

    @get:WorkerThread
    abstract val shownUnit: Unit

    enum class Unit {
        Fahrenheit {
            override fun toKelvin(value: Float) = (value - 32) * 5 / 9 + 273.15f
            override fun fromKelvin(value: Float) = (value - 273.15f) * 9 / 5 + 32
        },
        Celsius {
            override fun toKelvin(value: Float) = value + 273.15f
            override fun fromKelvin(value: Float) = value - 273.15f
        },
        Kelvin {
            override fun toKelvin(value: Float) = value
            override fun fromKelvin(value: Float) = value
        };

        abstract fun toKelvin(value: Float): Float
        abstract fun fromKelvin(value: Float): Float
    }

    /**
     * Only the Kelvin value is kept, so 20 Celsius becomes 293.15 and getIn(Fahrenheit) gives
     * (293.15 - 273.15) * 9 / 5 + 32 = 68.
     */
    class Temperature(value: Float, unit: Unit) {
        private val kelvin: Float = unit.toKelvin(value)
        fun getIn(unit: Unit): Float {
            return unit.fromKelvin(kelvin)
        }
    }

}
