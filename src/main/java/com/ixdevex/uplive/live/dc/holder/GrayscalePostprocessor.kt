/*
 * Turns a bitmap gray in place for Fresco. It reads all pixels into one array, replaces each
 * pixel's red, green and blue with a weighted mix of the three, keeps alpha, and writes the array
 * back.
 */
package com.ixdevex.uplive.live.dc.holder

import android.graphics.Bitmap
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * 此类用于将图片设置为灰色，实现按钮的不可用效果
 */
class GrayscalePostprocessor : BasePostprocessor() {

    override fun getName(): String {
        return "redMeshPostprocessor"
    }

    /**
     * Works on a single IntArray copy of the bitmap, indexed as width * row + column, so the
     * bitmap is read and written once each.
     */
    override fun process(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (i in 0 until height) {
            for (k in 0 until width) {
                val p = pixels[width * i + k]

                val r = (0x00ff0000 and p shr 16).toDouble()
                val g = (0x0000ff00 and p shr 8).toDouble()
                val b = (0x000000ff and p).toDouble()

                // Weighted luminance; for example r=100, g=200, b=50 gives 30 + 118 + 5.5 = 153.5,
                // truncated to 153.
                val pixelsB = (r * 0.3 + g * 0.59 + b * 0.11).toInt()

                // The -0x1000000 mask keeps the original alpha byte while the gray value is copied
                // into all three color channels.
                pixels[width * i + k] = p and -0x1000000 or (pixelsB shl 16) or (pixelsB shl 8) or pixelsB
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
