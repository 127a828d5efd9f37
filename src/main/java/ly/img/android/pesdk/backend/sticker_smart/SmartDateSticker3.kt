package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * White text in a blue box
 *
 * @see SmartDateSticker
 */
class SmartDateSticker3(context: Context) : SmartDateSticker(
        context = context,
        textColor = 0xFFFFFFFF.toInt(),
        boxColor = 0xFF0057FF.toInt()
)
