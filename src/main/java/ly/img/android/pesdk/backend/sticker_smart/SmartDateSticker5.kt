package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * White text with a black outline, no box
 *
 * @see SmartDateSticker
 */
class SmartDateSticker5(context: Context) : SmartDateSticker(
        context = context,
        textColor = 0xFFFFFFFF.toInt(),
        outlineColor = 0xFF000000.toInt()
)
