package com.ixnolix.topup.utils;

import B0.o_2;

import Q0.a_2;
import Q0.e;

import android.content.res.Resources;

import z0.h;

/**
 * The Glide Options.
 *
 */
public final class GlideOptions extends e implements Cloneable {
    /**
     * Applies the given options and returns the result as GlideOptions.
     */
    public final GlideOptions applyOptions(e other) {
        // Same as a, but typed as GlideOptions for callers.
        return (GlideOptions) super.a(other);
    }

    @Override
    public final a_2 a(a_2 options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public final a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final a_2 c_3() {
        return (GlideOptions) super.c_3();
    }

    @Override
    public final Object clone() {
        // Cloning goes through c_3, not Object.clone.
        return (GlideOptions) super.c_3();
    }

    @Override
    public final a_2 d(Class resourceClass) {
        return (GlideOptions) super.d(resourceClass);
    }

    @Override
    public final a_2 e(o_2 strategy) {
        return (GlideOptions) super.e(strategy);
    }

    @Override
    public final a_2 f(I0.o_2 strategy) {
        // Does not call super.f. It stores the strategy under key I0.o_2.g through s, so the
        // result is also cast-checked.
        return (GlideOptions) s(I0.o_2.g, strategy);
    }

    @Override
    public final a_2 i() {
        // Sets flag r and returns this directly, skipping the superclass.
        r = true;
        return this;
    }

    @Override
    public final a_2 j() {
        return (GlideOptions) super.j();
    }

    @Override
    public final a_2 k() {
        return (GlideOptions) super.k();
    }

    @Override
    public final a_2 l() {
        return (GlideOptions) super.l();
    }

    @Override
    public final a_2 n(int width, int height) {
        return (GlideOptions) super.n(width, height);
    }

    @Override
    public final a_2 o() {
        return (GlideOptions) super.o();
    }

    @Override
    public final a_2 p() {
        return (GlideOptions) super.p();
    }

    @Override
    public final a_2 s(h option, Object value) {
        return (GlideOptions) super.s(option, value);
    }

    @Override
    public final a_2 t(z0.e key) {
        return (GlideOptions) super.t(key);
    }

    @Override
    public final a_2 u() {
        return (GlideOptions) super.u();
    }

    @Override
    public final a_2 v(Resources.Theme theme) {
        return (GlideOptions) super.v(theme);
    }

    @Override
    public final a_2 y() {
        return (GlideOptions) super.y();
    }
}
