package com.ixnolix.topup.utils;

import B0.E_2;

import H0.c_2;

import N0.a_2;

import W0.F_2;
import W0.V_2;
import W0.t0_2;
import W0.t_2;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import z0.i;

/**
 * The transcoder that converts the svg to a picture drawable.
 *
 */
public class SvgDrawableTranscoder implements a_2 {
    /**
     * Transcode.
     *
     * @param toTranscode Resource<SVG>
     * @param options Options
     * @return The resulting transcoded resource
     */
    @Override
    public final E_2 a(E_2 toTranscode,
                                           i options) {
        t0_2 svg = (t0_2) toTranscode.get();
        Picture picture;
        V_2 root = svg.a;
        t_2 viewBox = root.o;
        F_2 svgWidth = root.r;
        F_2 svgHeight;
        // When root width and height are both set and neither has g equal to 9, the picture uses
        // those sizes rounded up.
        if (svgWidth != null && svgWidth.g != 9 && (svgHeight = root.s) != null && svgHeight.g != 9) {
            final float width = svgWidth.a(96.0F);
            final float height = svg.a.s.a(96.0F);
            picture = svg.c((int) Math.ceil(width), (int) Math.ceil(height));
        } else {
            if (svgWidth != null && viewBox != null) {
                final float width = svgWidth.a(96.0F);
                // Only width is known, so height follows the viewBox ratio. For example, width 200
                // with c 100 and d 50 gives height 100.
                final float height = width * viewBox.d / viewBox.c;
                picture = svg.c((int) Math.ceil(width), (int) Math.ceil(height));
            }
            else {
                F_2 height2 = root.s;
                if (height2 != null && viewBox != null) {
                    final float height = height2.a(96.0F);
                    // Only height is known, so width follows the viewBox ratio in reverse.
                    final float width = height * viewBox.c / viewBox.d;
                    picture = svg.c((int) Math.ceil(width), (int) Math.ceil(height));
                }
                else {
                    // With no usable size, the picture falls back to 512 by 512.
                    picture = svg.c(512, 512);
                }
            }
        }
        PictureDrawable d = new PictureDrawable(picture);
        return new c_2(d);
    }
}
