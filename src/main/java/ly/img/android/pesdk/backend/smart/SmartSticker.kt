/*
 * Base for stickers drawn onto a canvas, offering a fixed set of bundled fonts and turning one
 * into a DrawableFont via its registered FontAsset.
 */
package ly.img.android.pesdk.backend.smart

import android.content.Context

import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.kotlin_extension.requireAssetById

abstract class SmartSticker(context: Context?) : CanvasDecoderDrawable(context) {

  /**
   * Each id is the key used to look up the FontAsset in assets.
   */
  enum class Font(val id: String) {
    OpenSans("imgly_font_open_sans_bold"),
    NunitoBold("imgly_font_nunito_bold")
  }

  fun getDrawableFont(font: Font): DrawableFont {
    return assets.requireAssetById(FontAsset::class, font.id).let {
      DrawableFont(it.typeface)
    }
  }
}
