package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * 0xFFFFFFFF is opaque white text; 0x7FFFFFFF is white at about half alpha for the box.
 */
class SmartDateSticker0(context: Context) : SmartDateSticker(context, 0xFFFFFFFF.toInt(), boxColor = 0x7FFFFFFF)
