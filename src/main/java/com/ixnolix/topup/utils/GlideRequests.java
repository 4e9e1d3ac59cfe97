package com.ixnolix.topup.utils;

import Q0.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.manager.g_2;
import com.bumptech.glide.manager.m_2;
import com.bumptech.glide.n_2;

/**
 * The Glide Requests
 */

public class GlideRequests extends n_2 {
    public GlideRequests(b_2 glide, g_2 lifecycle,
                  m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void u(e options) {
        // Options of another type are first copied into a new GlideOptions, so only GlideOptions
        // reach the superclass.
        if (options instanceof GlideOptions) {
            super.u(options);
        } else {
            super.u(
                    new GlideOptions().applyOptions(options));
        }
    }

    @Override
    public final l_2 n() {
        // Requests from n load Drawable.
        return (GlideRequest) l(Drawable.class);
    }

    @Override
    public final l_2 l(Class resourceClass) {
        // Every request built here is a GlideRequest bound to this manager.
        return new GlideRequest<>(f, this, resourceClass, g);
    }

    @Override
    public final l_2 q(Integer id) {
        return (GlideRequest) super.q(id);
    }

    @Override
    public final l_2 r(String url) {
        return (GlideRequest) super.r(url);
    }

    @Override
    public final l_2 m() {
        return (GlideRequest) super.m();
    }
}
