/*
 * Narrows Glide's RequestOptions to GlideOptions so chained option calls keep this type: each
 * override delegates to the superclass and casts the returned object back. The cast holds because
 * those methods return either this instance or, for locked auto-cloning options, a clone, and
 * clone keeps the runtime class. GlideRequests converts plain RequestOptions into this type
 * through applyOptions.
 */
package com.ixnolix.topup.utils;

import android.content.res.Resources;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide Options.
 *
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Applies the given options and returns the result as GlideOptions.
     */
    public final GlideOptions applyOptions(RequestOptions other) {
        // Same as apply, for a RequestOptions.
        return (GlideOptions) super.apply(other);
    }

    /**
     * Copies onto this instance each option the argument has set, replacing values already set
     * here.
     */
    @Override
    public final GlideOptions apply(BaseRequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * After autoClone, a later change to locked options works on a clone instead of throwing, so
     * callers must use the returned object rather than the original.
     */
    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * Returns a copy whose runtime class stays GlideOptions, which lets the cast succeed; the copy
     * is not locked.
     */
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        // Stores the strategy under DownsampleStrategy.OPTION through set, so the result is also
        // cast-checked.
        return (GlideOptions) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final GlideOptions lock() {
        // Locked options reject further changes unless autoClone was called first.
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions override(int width, int height) {
        // Width and height are the target size in pixels; Target.SIZE_ORIGINAL keeps the source
        // size.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public final GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public final GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }
}
