/*
 * Narrows Glide's RequestBuilder to GlideRequest so a chain of load, option and listener calls
 * keeps this type; each override delegates to the superclass and casts the result back. Instances
 * come from GlideRequests.as, which passes the resource class the request will produce, and
 * TranscodeType matches that class. The options set here are the same kinds GlideOptions exposes,
 * applied directly to the request.
 */
package com.ixnolix.topup.utils;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The Glide Request
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class transcodeClass,
            Context context) {
        // transcodeClass is the type of resource delivered to the target, for example
        // Drawable.class from asDrawable or Bitmap.class from asBitmap.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Object model) {
        // Accepts any model Glide has a loader for, such as a File, Uri or byte array; a model
        // with no registered loader fails when the load runs.
        return (GlideRequest) super.load(model);
    }

    @Override
    public final GlideRequest<TranscodeType> load(String url) {
        // The string is the model, usually a URL or file path; nothing is fetched until into or
        // submit is called.
        return (GlideRequest) super.load(url);
    }

    @Override
    public final GlideRequest<TranscodeType> apply(BaseRequestOptions requestOptions) {
        // Copies onto this request each option the argument has set; options applied later replace
        // earlier ones.
        return (GlideRequest) super.apply(requestOptions);
    }

    @Override
    public final GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> options) {
        // Replaces any listener already set, so only the most recent one is told of success or
        // failure; passing null clears it.
        return (GlideRequest) super.listener(options);
    }

    @Override
    public final GlideRequest<TranscodeType> clone() {
        // Returns a copy with its own options, so changing the copy leaves this request unchanged.
        return (GlideRequest) super.clone();
    }

    @Override
    public final GlideRequest<TranscodeType> decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public final GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        // Stores the strategy under DownsampleStrategy.OPTION through set, so the result is also
        // cast-checked.
        return (GlideRequest) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final GlideRequest<TranscodeType> lock() {
        return (GlideRequest) super.lock();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public final GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public final GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest) super.dontAnimate();
    }

    @Override
    public final GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest) super.dontTransform();
    }

    @Override
    public final GlideRequest<TranscodeType> set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public final GlideRequest<TranscodeType> signature(Key key) {
        return (GlideRequest) super.signature(key);
    }

    @Override
    public final GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest) super.theme(theme);
    }

    @Override
    public final GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest) super.circleCrop();
    }
}
