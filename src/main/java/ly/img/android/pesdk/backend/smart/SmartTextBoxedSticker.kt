/*
 * Draws generated text at a set size, optionally over a rounded box and with an outline. The
 * sticker's size is the text bounds plus padding and insets on each side. Colours of 0 mean no box
 * or no outline; a text colour of 0 draws white text, which cuts a hole in the box when there is
 * one. Paints, text and bounds are built lazily on first use, and draw lays down the box, then the
 * outline and fill passes.
 */
package ly.img.android.pesdk.backend.smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextPaint

import kotlin.math.roundToInt

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.type.DrawableFont

abstract class SmartTextBoxedSticker(
  context: Context,
  private val textColor: Int,
  font: SmartSticker.Font = SmartSticker.Font.OpenSans,
  outlineColor: Int = 0,
  boxColor: Int = 0
) : SmartSticker(context) {

  protected open val fontSize = 200f
  protected open val padding = 70f
  protected open val insetsTop = 0f
  protected open val insetsLeft = 0f
  protected open val insetsRight = 0f
  protected open val insetsBottom = 0f
  protected open val cornerRadius = 50f
  abstract fun generateText(): String

  protected val drawableFont: DrawableFont = getDrawableFont(font)

  /**
   * Like the paints below it, this is lazy, so overridden values such as fontSize are read on
   * first use rather than during this class's construction.
   */
  protected val boxPaint: Paint? by lazy {
    if (boxColor != 0) {
      Paint().apply {
        isAntiAlias = true
        color = boxColor
        style = Paint.Style.FILL
      }
    } else {
      null
    }
  }
  protected val sharedTextPaint: TextPaint by lazy {
    TextPaint().apply {
      isAntiAlias = true
      textAlign = Paint.Align.LEFT
      textSize = fontSize
      style = Paint.Style.FILL
      typeface = drawableFont.font
    }
  }
  protected val textPaint: TextPaint by lazy {
    TextPaint(sharedTextPaint).apply {
      if (textColor == 0) {
        color = 0xFFFFFFFF.toInt()
        if (boxPaint != null) {
          // SRC_OUT keeps the source only where the destination is empty, so glyph pixels over the
          // opaque box clear it and leave the text as a transparent cut-out.
          xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
      } else {
        color = textColor
      }
    }
  }



  protected val textOutlinePaint: TextPaint? by lazy {
    if (outlineColor != 0) {
      TextPaint(sharedTextPaint).apply {
        style = Paint.Style.STROKE
        strokeWidth = OUTLINE_WIDTH
        color = outlineColor
      }
    } else {
      null
    }
  }

  /**
   * Generated once; later changes in what generateText would return are not picked up.
   */
  protected val text by lazy {
    generateText()
  }
  protected val textBounds: MultiRect by lazy {
    drawableFont.boundsOf(text, fontSize)
  }

  /**
   * Example: bounds 400 by 150 with padding 70 and zero insets give 540 by 290.
   */
  override fun calculateSize(): ImageSize {
    return ImageSize(
      (textBounds.width() + padding * 2 + insetsLeft + insetsRight).roundToInt(),
      (textBounds.height() + padding * 2 + insetsTop + insetsBottom).roundToInt()
    )
  }

  /**
   * The box spans the whole size minus insets, so it includes the padding around the text.
   */
  protected open fun drawBackground(canvas: Canvas) {
    boxPaint?.also { paint ->
      MultiRect.obtain(
        insetsLeft,
        insetsTop,
        size.width - insetsRight,
        size.height - insetsBottom
      ).also {
        canvas.drawRoundRect(
          it,
          cornerRadius,
          cornerRadius,
          paint
        )
        // Returns the pooled rect once the box is drawn.
        it.recycle()
      }
    }
  }

  override fun draw(canvas: Canvas) {
    canvas.save()
    // Copied into a local so the null check below smart-casts it.
    val outlineCopy = textOutlinePaint
    // A text colour of 0 draws the text into its own layer so it can cut through the box
    if (textColor == 0) {
      // The separate layer keeps the SRC_OUT text from clearing anything drawn under this sticker;
      // it is closed by the first restore below.
      canvas.saveLayer(0f, 0f, size.width.toFloat(), size.height.toFloat(), Paint(), Canvas.ALL_SAVE_FLAG)
    }
    drawBackground(canvas)
    // Moves the bounds' left and top to the origin; with a top of -150 the baseline ends up 150
    // below insetsTop plus padding.
    canvas.translate(-textBounds.getLeft(), -textBounds.getTop())
    if (outlineCopy != null) {
      // An offset outline goes down first, then the fill covers it, then a second outline traces
      // the glyph edges on top.
      canvas.drawText(
        text,
        insetsLeft + padding + SECOND_OUTLINE_OFFSET_X,
        insetsTop + padding + SECOND_OUTLINE_OFFSET_Y,
        outlineCopy
      )
      canvas.drawText(text, insetsLeft + padding, insetsTop + padding, textPaint)
      canvas.drawText(text, insetsLeft + padding, insetsTop + padding, outlineCopy)
    } else {
      canvas.drawText(text, insetsLeft + padding, insetsTop + padding, textPaint)
    }
    if (textColor == 0) {
      canvas.restore()
    }
    canvas.restore()
  }

  companion object {
    protected const val OUTLINE_WIDTH = 6.0F
    protected const val SECOND_OUTLINE_OFFSET_X = 3.5F
    protected const val SECOND_OUTLINE_OFFSET_Y = 3F
  }
}
