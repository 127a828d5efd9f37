// Stand-in for the photo editor's StateHandler (the host, not part of this module): only what the
// module calls, plus the host's start-up (fonts, INIT) and its event dispatch.
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import android.graphics.Typeface
import java.io.File
import java.util.WeakHashMap
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig

open class StateHandler(val context: Context) : SettingsHolderInterface {

    private val models = HashMap<Class<*>, Any>()
    private val eventSets = ArrayList<`$EventSet`>()
    private val raisedEvents: MutableSet<String> = HashSet()

    init {
        synchronized(handlers) { handlers[context] = this }
        val assetConfig = getSettingsModel(AssetConfig::class.java)
        for (fontId in HOST_FONTS) {
            assetConfig.addAsset(FontAsset(fontId, loadFont(fontId)))
        }
        Class.forName(INIT_CLASS).getConstructor(SettingsHolderInterface::class.java).newInstance(this)
    }

    @Synchronized
    fun <T : Any> getStateModel(type: Class<T>): T {
        models[type]?.let { return type.cast(it)!! }
        val model = type.getDeclaredConstructor().newInstance()
        models[type] = model
        (model as? ImglySettings)?.settingsHandler = this
        val accessor = try {
            Class.forName("${type.`package`!!.name}.\$${type.simpleName}_EventAccessor")
        } catch (e: ClassNotFoundException) {
            null
        }
        if (accessor != null) {
            val eventSet = accessor.getDeclaredConstructor().newInstance() as `$EventSet`
            eventSet.initStates = raisedEvents
            eventSets.add(eventSet)
            eventSet.add(model)
        }
        return model
    }

    inline fun <reified T : Any> get(): T = getStateModel(T::class.java)

    override fun <T : Any> getSettingsModel(type: Class<T>): T = getStateModel(type)

    /** Records the event and calls it synchronously on every state whose event set lists it. */
    @Synchronized
    fun dispatchEvent(eventName: String) {
        raisedEvents.add(eventName)
        val methodName = "\$callEvent_" + eventName.replace('.', '_')
        for (eventSet in eventSets) {
            if (eventName in eventSet.synchronyEventNames) {
                val method = eventSet.javaClass.methods.first { it.name == methodName && !it.isBridge }
                for (state in eventSet.states) {
                    method.invoke(eventSet, state)
                }
            }
        }
    }

    private fun loadFont(fontId: String): Typeface {
        val file = File.createTempFile(fontId, ".ttf").apply { deleteOnExit() }
        FontAsset::class.java.getResourceAsStream("$fontId.ttf")!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return Typeface.createFromFile(file)
    }

    companion object {
        private const val INIT_CLASS = "ly.img.android.pesdk.backend.sticker_smart.INIT"
        private val HOST_FONTS = listOf("imgly_font_open_sans_bold", "imgly_font_nunito_bold")
        private val handlers = WeakHashMap<Context, StateHandler>()

        /** The host state that was built for this context. */
        @JvmStatic
        fun findInContext(context: Context?): StateHandler =
            synchronized(handlers) { handlers[context] } ?: throw IllegalStateException("No StateHandler for $context")
    }
}
