/*
 * Text sticker that shows today's date in SimpleDateFormat's LONG style for the default locale;
 * subclasses choose colors and font, while size and padding stay fixed.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import ly.img.android.pesdk.backend.smart.SmartSticker
import ly.img.android.pesdk.backend.smart.SmartTextBoxedSticker

open class SmartDateSticker(
        context: Context,
        textColor: Int,
        font: SmartSticker.Font = SmartSticker.Font.OpenSans,
        outlineColor: Int = 0,
        boxColor: Int = 0
) : SmartTextBoxedSticker(
        context,
        textColor,
        font,
        outlineColor,
        boxColor
) {
    override val fontSize: Float = 152f
    override val padding: Float = 38f

    override fun generateText(): String {
        // A new Date is created on each call, so the text reflects the moment the text is
        // generated.
        return SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG).format(Date())
    }
}
