// Stand-in for the photo editor's SettingsHolderInterface (the host, not part of this module).
package ly.img.android.pesdk.backend.model.state.manager

interface SettingsHolderInterface {
    fun <T : Any> getSettingsModel(type: Class<T>): T
}
