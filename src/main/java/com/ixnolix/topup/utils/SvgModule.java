/*
 * Registers SVG support with Glide: SvgDecoder turns an InputStream into an SVG, and
 * SvgDrawableTranscoder turns that SVG into a PictureDrawable for display.
 */
package com.ixnolix.topup.utils;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * The module for svg.
 */
@GlideModule
public class SvgModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context,
                     Glide glide,
                     Registry registry) {
        // Decoded SVG values become a PictureDrawable through SvgDrawableTranscoder.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // append adds the decoder after those already in the named bucket, so decoders registered
        // there earlier for InputStream are tried first.
        registry.append("legacy_append", InputStream.class, SVG.class, new SvgDecoder());
    }
}
