/*
 * Parses an InputStream into an SVG document for Glide; SvgModule registers it as the decoder from
 * streams to SVG.
 */
package com.ixnolix.topup.utils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * The SVG decoder.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG>  {
    @Override
    public final boolean handles(InputStream source, Options options) {
        // Claims every stream, so Glide relies on decode failing for data that is not SVG.
        return true;
    }

    @Override
    public final Resource<SVG> decode(InputStream source,
                        int width, int height, Options options)
            throws IOException {
        try {
            // Width and height are not used; the document keeps its own size.
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
