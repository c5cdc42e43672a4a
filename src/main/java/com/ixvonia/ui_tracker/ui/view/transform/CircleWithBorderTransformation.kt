/*
 * Glide bitmap transformation that cuts the source into a square circle whose side is the shorter
 * source dimension, then strokes a ring of the given width and colour inside its edge. The disk
 * cache key mixes in both constructor values, so circles with different borders are cached apart.
 */
package com.ixvonia.ui_tracker.ui.view.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest
import kotlin.math.min

class CircleWithBorderTransformation(
    private val borderWidth: Int,
    private val borderColor: Int  // 边框颜色
) : Transformation<Bitmap> {

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val source = resource.get()
        val size = min(source.width.toDouble(), source.height.toDouble()).toInt()

        val result =
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.isAntiAlias = true

        // CLAMP on both axes repeats edge pixels if the circle reaches beyond the source, which
        // cannot happen here because size is at most either side.
        val shader: Shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // 绘制圆形图片
        paint.shader = shader
        canvas.drawCircle(
            (size / 2).toFloat(),
            (size / 2).toFloat(),
            (size / 2).toFloat(),
            paint
        )

        // 绘制边框
        paint.shader = null
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderWidth.toFloat()
        // The stroke is centred on the path, so the radius is cut by half the width to keep the
        // ring inside the bitmap; for size 100 and width 8 the radius is 46 and the ring covers 42
        // to 50.
        canvas.drawCircle(
            (size / 2).toFloat(),
            (size / 2).toFloat(),
            (size / 2 - borderWidth / 2).toFloat(),
            paint
        )

        return BitmapResource(result, Glide.get(context).bitmapPool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Width and colour are appended as decimal text, so width 4 and colour -1 give
        // "CircleWithBorder4-1".
        val id = "CircleWithBorder$borderWidth$borderColor"
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }
}
