package com.lanrotor.lansatra.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads pictures of the old lists by URL into their image views, through Glide.
 */
public class AsyncImageLoader {

    private final Context context;

    /** cacheName names the lists' pictures; Glide keeps one cache for all, so it is not needed. */
    public AsyncImageLoader(Context context, String cacheName) {
        this.context = context.getApplicationContext();
    }

    /** Shows the picture at url in view; with noCache the disk cache is skipped. */
    public void loadBitmap(String url, ImageView view, boolean noCache) {
        Glide.with(context).load(url)
                .diskCacheStrategy(noCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }
}
