package com.ixnolix.topup.utils;

import W0.t0_2;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i;

import java.io.InputStream;

import s4.d_2;

/**
 * The module for svg.
 */
public class SvgModule extends d_2 {
    @Override
    public final void N(Context context,
                     b_2 glide,
                     i registry) {
        // Decoded t0_2 values become a PictureDrawable through SvgDrawableTranscoder.
        registry.i(t0_2.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // Appends the InputStream decoder under the "legacy_append" bucket.
        registry.d("legacy_append", InputStream.class, t0_2.class, new SvgDecoder());
    }
}
