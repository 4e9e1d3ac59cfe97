/*
 * Holds no members and cannot be instantiated; its only constructor is private.
 */
package com.ixnolix.topup.utils;

public final class GlideApp {
    private GlideApp() {}
}
