package com.ixnolix.topup.utils;

import B0.o_2;

import Q0.a_2;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.n_2;

import y0.d_2;

import z0.e;
import z0.h;

/**
 * The Glide Request
 */
public class GlideRequest<TranscodeType> extends l_2 implements Cloneable {
    public GlideRequest(
            b_2 glide,
            n_2 requestManager,
            Class transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final l_2 F(Integer resourceId) {
        return (GlideRequest) super.F(resourceId);
    }

    @Override
    public final l_2 H(d_2 model) {
        // H and G both route the model through I, not their superclass versions.
        return (GlideRequest) I(model);
    }

    @Override
    public final l_2 G(String url) {
        return (GlideRequest) I(url);
    }

    @Override
    public final l_2 A_3(a_2 requestOptions) {
        return (GlideRequest) super.A_3(requestOptions);
    }

    @Override
    public final l_2 z(SvgSoftwareLayerSetter options) {
        return (GlideRequest) super.z(options);
    }

    @Override
    public final l_2 C_4() {
        return (GlideRequest) super.C_4();
    }

    @Override
    public final a_2 a(a_2 requestOptions) {
        // a delegates to A_3, and c_3 and clone delegate to C_4, so each pair of methods behaves
        // the same.
        return (GlideRequest) super.A_3(requestOptions);
    }

    @Override
    public final a_2 c_3() {
        return (GlideRequest) super.C_4();
    }

    @Override
    public final Object clone() {
        return (GlideRequest) super.C_4();
    }

    @Override
    public final a_2 d(Class resourceClass) {
        return (GlideRequest) super.d(resourceClass);
    }

    @Override
    public final a_2 e(o_2 strategy) {
        return (GlideRequest) super.e(strategy);
    }

    @Override
    public final a_2 f(I0.o_2 strategy) {
        // Does not call super.f. It stores the strategy under key I0.o_2.g through s, so the
        // result is also cast-checked.
        return (GlideRequest) s(I0.o_2.g, strategy);
    }

    @Override
    public final a_2 i() {
        // Sets flag r and returns this directly, skipping the superclass.
        r = true;
        return this;
    }

    @Override
    public final a_2 j() {
        return (GlideRequest) super.j();
    }

    @Override
    public final a_2 k() {
        return (GlideRequest) super.k();
    }

    @Override
    public final a_2 l() {
        return (GlideRequest) super.l();
    }

    @Override
    public final a_2 n(int width, int height) {
        return (GlideRequest) super.n(width, height);
    }

    @Override
    public final a_2 o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final a_2 p() {
        return (GlideRequest) super.p();
    }

    @Override
    public final a_2 s(h option, Object value) {
        return (GlideRequest) super.s(option, value);
    }

    @Override
    public final a_2 t(e key) {
        return (GlideRequest) super.t(key);
    }

    @Override
    public final a_2 u() {
        return (GlideRequest) super.u();
    }

    @Override
    public final a_2 v(Resources.Theme theme) {
        return (GlideRequest) super.v(theme);
    }

    @Override
    public final a_2 y() {
        return (GlideRequest) super.y();
    }
}
