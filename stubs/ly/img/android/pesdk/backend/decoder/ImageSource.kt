// Stand-in for the photo editor's ImageSource (the host, not part of this module): an image from a
// drawable resource, or from a CanvasDecoderDrawable class drawn anew on each read.
package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable
import ly.img.android.pesdk.backend.model.ImageSize

class ImageSource private constructor(
    private val resourceId: Int,
    private val drawableClass: Class<out CanvasDecoderDrawable>?
) {
    private var context: Context? = null

    private val resourceBitmap: Bitmap? by lazy {
        BitmapFactory.decodeResource(context!!.resources, resourceId)
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    val size: ImageSize
        get() = if (drawableClass != null) {
            buildDrawable().size
        } else {
            resourceBitmap?.let { ImageSize(it.width, it.height) } ?: ImageSize(0, 0)
        }

    val bitmap: Bitmap?
        get() = if (drawableClass != null) {
            val drawable = buildDrawable()
            Bitmap.createBitmap(drawable.size.width, drawable.size.height, Bitmap.Config.ARGB_8888).also {
                drawable.draw(Canvas(it))
            }
        } else {
            resourceBitmap
        }

    /** True when the drawable class or a superclass keeps a static PROVIDER_NAME of this name. */
    fun hasProvider(providerName: String): Boolean =
        generateSequence(drawableClass as Class<*>?) { it.superclass }.any { type ->
            type.declaredFields.any { field ->
                field.name == "PROVIDER_NAME" && java.lang.reflect.Modifier.isStatic(field.modifiers) &&
                    field.apply { isAccessible = true }.get(null) == providerName
            }
        }

    private fun buildDrawable(): CanvasDecoderDrawable =
        drawableClass!!.getConstructor(Context::class.java).newInstance(context)

    companion object {
        @JvmStatic
        fun create(resourceId: Int) = ImageSource(resourceId, null)

        @JvmStatic
        fun create(drawableClass: Class<out CanvasDecoderDrawable>) = ImageSource(0, drawableClass)
    }
}
