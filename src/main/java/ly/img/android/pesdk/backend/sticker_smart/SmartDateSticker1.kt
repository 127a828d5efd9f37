package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Black text in a white box
 *
 * @see SmartDateSticker
 */
class SmartDateSticker1(context: Context) : SmartDateSticker(
        context = context,
        textColor = 0xFF000000.toInt(),
        boxColor = 0xFFFFFFFF.toInt()
)
