package com.ixnolix.topup.utils;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * The transcoder that converts the svg to a picture drawable.
 *
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    /**
     * Transcode.
     *
     * @param toTranscode Resource<SVG>
     * @param options Options
     * @return The resulting transcoded resource
     */
    @Override
    public final Resource<PictureDrawable> transcode(Resource<SVG> toTranscode,
                                           Options options) {
        SVG svg = toTranscode.get();
        // The picture takes the document's width and height, one of them from the viewBox ratio
        // when only the other is set, or 512 by 512 when neither is usable.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
