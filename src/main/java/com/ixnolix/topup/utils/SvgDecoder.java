package com.ixnolix.topup.utils;

import B0.E_2;

import H0.c_2;

import W0.D0_2;
import W0.t0_2;

import java.io.IOException;
import java.io.InputStream;

import z0.i;
import z0.k_2;

/**
 * The SVG decoder.
 */
public class SvgDecoder implements k_2  {
    @Override
    public final boolean b(Object object, i options) {
        // Accepts every source without checking its content first.
        return true;
    }

    @Override
    public final E_2 a(Object object,
                        int width, int height, i options)
            throws IOException {
        InputStream stream = (InputStream) object;
        try {
            t0_2 svg = t0_2.b(stream);
            return new c_2(svg);
        } catch (D0_2 ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
