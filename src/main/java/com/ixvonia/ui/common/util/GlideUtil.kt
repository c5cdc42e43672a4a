/*
 * Loads images into an ImageView with Glide, making the view visible before each request starts.
 * The URL variant with an item view picks the scale type from the decoded image size. The
 * placeholder variants hand the view straight to Glide. The height-fitting variants set a fixed
 * height and derive the width from the drawable's aspect ratio.
 */
package com.ixvonia.ui.common.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

object GlideUtil {

    /**
     * The drawable is set by hand so the scale type can be chosen from its size first.
     * onLoadCleared replaces the image with the placeholder when the request is cleared.
     */
    fun loadImage(image: ImageView, url: String, itemView: View) {
        image.visibility = View.VISIBLE
        Glide.with(image.context)
            .load(url)
            .into(object : DrawableImageViewTarget(image) {

                override fun onResourceReady(
                    gifDrawable: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val width = gifDrawable.toBitmap().width
                    val height = gifDrawable.toBitmap().height

                    // Cropping is used only when the image is larger than the item view in both
                    // directions. For example, a 2000x500 image in a 1080x600 item gets FIT_END
                    // because its height does not exceed 600.
                    image.scaleType = if (width > itemView.width && height > itemView.height) {
                        ImageView.ScaleType.CENTER_CROP
                    } else {
                        ImageView.ScaleType.FIT_END
                    }
                    image.setImageDrawable(gifDrawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadCleared(placeholder)
                }
            })
    }

    fun loadImage(image: ImageView, url: String, placeholder: Drawable) {
        image.visibility = View.VISIBLE
        Glide.with(image.context)
            .load(url)
            .placeholder(placeholder)
            .into(image)
    }

    /**
     * Same as the URL version, but the source is a Drawable object instead of a URL.
     */
    fun loadImage(image: ImageView, id: Drawable, placeholder: Drawable) {
        image.visibility = View.VISIBLE
        Glide.with(image.context)
            .load(id)
            .placeholder(placeholder)
            .into(image)
    }

    /**
     * 加载图片
     * 自动适应高度 根据宽高比例设置宽度
     */
    fun loadImageAutoAdaptByHeight(image: ImageView, resId: Int, height: Int) {
        image.visibility = View.VISIBLE
        Glide.with(image)
            .load(resId)
            .into(object : ImageViewTarget<Drawable>(image) {

                // Glide calls this with the loaded drawable, and also with null when a load starts
                // or is cleared; null is skipped, so the image and size stay as they were.
                override fun setResource(resource: Drawable?) {
                    resource?.let {
                        image.setImageDrawable(it)
                        val intrinsicWidth: Int = it.intrinsicWidth
                        val intrinsicHeight: Int = it.intrinsicHeight

                        // The view must already have layout params, because they are changed in
                        // place and then reassigned so that the new size is laid out.
                        val params = image.layoutParams
                        params.height = height
                        // Width keeps the drawable's aspect ratio: height 60 with a 200x100
                        // drawable gives 60 * 200 / 100 = 120.
                        params.width = (1.0f*height * intrinsicWidth / intrinsicHeight).toInt()

                        image.layoutParams = params
                    }
                }
            })
    }

    /**
     * 加载图片
     * 自动适应高度 根据宽高比例设置宽度
     */
    fun loadImageAutoAdaptByHeight(image: ImageView, url: String, height: Int) {
        image.visibility = View.VISIBLE
        Glide.with(image)
            .load(url)
            .into(object : ImageViewTarget<Drawable>(image) {

                override fun setResource(resource: Drawable?) {
                    resource?.let {
                        image.setImageDrawable(it)
                        val intrinsicWidth: Int = it.intrinsicWidth
                        val intrinsicHeight: Int = it.intrinsicHeight

                        val params = image.layoutParams
                        params.height = height
                        // Same sizing as the resource-id version: the width follows the loaded
                        // image's aspect ratio at the given height.
                        params.width = (1.0f*height * intrinsicWidth / intrinsicHeight).toInt()

                        image.layoutParams = params
                    }
                }
            })
    }
}
