package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ly.img.android.pesdk.backend.smart.SmartSticker
import ly.img.android.pesdk.backend.smart.SmartTextBoxedSticker

/**
 * Sticker that adds the current weekday name.
 *
 * @param context See [Context]
 * @param textColor The color to be used as text by this sticker.
 * @param font The font of the text. Uses [SmartSticker.Font.OpenSans] by default.
 * @param outlineColor The color to be used as an outline of the text. Use 0 (default) if no outline is needed. @see SmartTextBoxedSticker
 * @param boxColor The color to be used as a background of the text. Use 0 (default) if no box color is needed.  @see SmartTextBoxedSticker
 */
open class SmartWeekdaySticker(
        context: Context,
        @ColorInt textColor: Int,
        font: SmartSticker.Font = SmartSticker.Font.OpenSans,
        @ColorInt outlineColor: Int = Color.TRANSPARENT,
        @ColorInt boxColor: Int = Color.TRANSPARENT
) : SmartTextBoxedSticker(
        context = context,
        textColor = textColor,
        font = font,
        outlineColor = outlineColor,
        boxColor = boxColor
) {

    /**
     * Reads the clock on every call, so the text follows the day on which it is generated rather
     * than when the sticker was created.
     */
    override fun generateText(): String {
        // "EEEE" gives the full weekday name in the device's current default locale, looked up on
        // each call. A new formatter is built every time because SimpleDateFormat is not
        // thread-safe.
        val df = SimpleDateFormat("EEEE", Locale.getDefault())
        return df.format(Date())
    }
}
