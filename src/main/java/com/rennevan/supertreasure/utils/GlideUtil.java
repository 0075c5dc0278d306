package com.rennevan.supertreasure.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.supertreasure.R;

public class GlideUtil {

    private static RequestOptions mOptions;

    /**
     * Options for avatars: cropped to a circle, with the default avatar while loading and when
     * the load fails.
     */
    public static RequestOptions getOptionsInstance() {
        if (mOptions == null) {
            mOptions = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default);
        }
        return mOptions;
    }

    public static void setImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Goods pictures are shown whole, scaled to fit the view.
     */
    public static void setGoodsImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    /**
     * An avatar with rounded corners of the given radius in pixels.
     */
    public static void setHeaderImageCorners(Context context, ImageView imageView, String url, int radius) {
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(radius))
                        .placeholder(R.mipmap.avatar_default)
                        .error(R.mipmap.avatar_default))
                .into(imageView);
    }

    /**
     * Loads the image at path (a file path or url) as the view's background.
     */
    public static void setViewBackground(Context context, View view, String path) {
        Glide.with(context).load(path).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }
}
