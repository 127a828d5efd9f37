package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Text cut out of a white box
 *
 * @see SmartDateSticker
 */
class SmartDateSticker2(context: Context) : SmartDateSticker(
        context = context,
        textColor = 0x0,
        boxColor = 0xFFFFFFFF.toInt()
)
