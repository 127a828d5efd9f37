/*
 * Draws a weather sticker made of a temperature text from the SmartStickerConfig's weather
 * provider, an icon bitmap and an optional rounded box behind both. The constructor sets up the
 * icon source, font, box paint and text paint. The text and its bounds are built lazily, and the
 * text reads the config through stateHandler when it is first accessed. calculateSize picks the
 * canvas size for the chosen alignment, and draw places the icon and text inside that size, offset
 * by the padding.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.annotation.Keep
import android.text.TextPaint

import kotlin.jvm.JvmField
import kotlin.math.roundToInt

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.SmartStickerConfig
import ly.img.android.pesdk.backend.smart.SmartSticker
import ly.img.android.pesdk.backend.smart.WeatherProvider
import ly.img.android.pesdk.backend.text_design.type.DrawableFont

/**
 * Sticker that shows the current temperature together with an icon.
 */
open class SmartWeatherSticker(
    context: Context,
    textColor: Int,
    val icon: Int,
    boxColor: Int = Color.TRANSPARENT,
    val iconAlignment: IconAlignment
) : SmartSticker(context) {

    /**
     * Computed once from the lazy text, so later changes in the provider's temperature do not
     * update these bounds.
     */
    val textBounds: MultiRect by lazy { drawableFont.boundsOf(text, fontSize) }
    /** The image source of the icon that should be drawn. */
    val imageSource: ImageSource = ImageSource.create(icon).also { it.setContext(context) }
    val text: String by lazy { generateText() }
    val drawableFont: DrawableFont = getDrawableFont(Font.OpenSans)
    /**
     * A transparent box color means no box, so the padding is 0 and the content fills the whole
     * size. Any other color adds 150 on every side.
     */
    val padding = if (boxColor == Color.TRANSPARENT) 0f else 150f
    /**
     * A null paint tells draw to skip the rounded box.
     */
    val boxPaint: Paint? = if (boxColor != Color.TRANSPARENT) Paint().apply {
        isAntiAlias = true
        color = boxColor
    } else null

    /** The paint used to draw the text. */
    val textPaint = TextPaint().apply {
        typeface = drawableFont.font
        isAntiAlias = true
        isFilterBitmap = true
        textAlign = Paint.Align.LEFT
        textSize = fontSize
        color = textColor
    }

    /**
     * Resolved lazily, so stateHandler is only read when the text is first generated.
     */
    private val smartStickerConfig: SmartStickerConfig by lazy {
        stateHandler.getStateModel(SmartStickerConfig::class.java)
    }

    /** Generates the text shown by this sticker. */
    open fun generateText(): String {
        val weatherProvider = smartStickerConfig.weatherProvider
        // Without a configured provider the sticker shows "Error" instead of a temperature.
        return if (weatherProvider != null) {
            val temp = weatherProvider.provideTemperature()
            val shownUnit = weatherProvider.shownUnit
            // A missing temperature gives the placeholder "––". Otherwise the value is rounded, so
            // 21.6 in Celsius becomes "22" and then "22°C".
            val tempAmountText = temp?.getIn(shownUnit)?.roundToInt()?.toString() ?: "––"
            val shownUnitSymbol = when (shownUnit) {
                WeatherProvider.Unit.Celsius -> "°C"
                WeatherProvider.Unit.Fahrenheit -> "°F"
                WeatherProvider.Unit.Kelvin -> "°K"
            }

            "$tempAmountText$shownUnitSymbol"
        } else {
            "Error"
        }
    }

    /** The size of this sticker. */
    override fun calculateSize(): ImageSize = when (iconAlignment) {
        // Top uses a fixed 1024x1047 content area whatever the text is. With a box (padding 150)
        // the size becomes 1324x1347.
        IconAlignment.Top ->
            ImageSize((1024 + 2 * padding).roundToInt(), (1047 + 2 * padding).roundToInt())
        IconAlignment.Left -> {
            val iconSize = imageSource.size
            // 45 is the gap between icon and text. A 200-wide icon, 500-wide text and padding 150
            // give a width of 200+45+500+300 = 1045, and the height follows the icon only.
            val contentWidth = iconSize.width + 45 + textBounds.width
            ImageSize((contentWidth + 2 * padding).roundToInt(),
                (iconSize.height + 2 * padding).roundToInt())
        }
    }

    /** Draws the box, the icon and the [text] to the given canvas. */
    override fun draw(canvas: Canvas) {
        boxPaint?.let {
            val rect = MultiRect.obtain(0, 0, size.width, size.height)
            canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, it)
            rect.recycle()
        }

        val iconSize = imageSource.size
        // If the bitmap cannot be loaded, drawing stops after the box, so neither icon nor text
        // appears.
        val iconBitmap = imageSource.bitmap ?: return
        when (iconAlignment) {
            IconAlignment.Top -> {
                val iconRect = MultiRect.obtain(padding, padding, iconSize.width + padding,
                    iconSize.height + padding)
                canvas.drawBitmap(iconBitmap, null, iconRect, Paint().apply { isAntiAlias = true })
                iconRect.recycle()

                // Centers the text horizontally by offsetting from its bounds' center, and sets
                // the baseline so the bounds' bottom sits the padding above the bottom edge.
                canvas.drawText(text, size.width / 2f - textBounds.centerX(),
                    size.height - textBounds.bottom - padding, textPaint)
            }
            IconAlignment.Left -> {
                val iconRect = MultiRect.obtain(padding, padding, iconSize.width + padding,
                    iconSize.height + padding)

                canvas.drawBitmap(iconBitmap, null, iconRect, Paint().apply { isAntiAlias = true })
                iconRect.recycle()

                // Puts the text's right edge the padding away from the right side, with its top
                // 115 below the top padding.
                canvas.drawText(text, size.width - textBounds.right - padding,
                    115 - textBounds.top + padding, textPaint)
            }
        }
    }

    /** Icon alignment choices. */
    enum class IconAlignment {
        /** The icon should be top aligned with the text below the icon. */
        Top,
        /** The icon should be left aligned, and the text on the right top aligned. */
        Left
    }

    /**
     * fontSize feeds both the text paint and boundsOf, so the measured bounds match the drawn
     * text.
     */
    private companion object {
        const val fontSize = 320f
        const val CORNER_RADIUS = 210f

        /** The default text used for weather stickers. */
        @JvmField
        var defaultText: (context: Context?) -> String =
            { it?.getString(R.string.imgly_smart_sticker_temperature_default_text) ?: "Wait..." }

        /** The name of the weather provider. */
        @Keep
        const val PROVIDER_NAME = "WeatherProvider"
    }
}
