// Stand-in for Firebase Installations' registrar (Firebase is not in the build): the component factory lambda
// that screens.InsetsPaddingListener calls.
package com.google.firebase.installations;

import E1.d_2;

/**
 * Registers the installations component.
 */
public class FirebaseInstallationsRegistrar {
    /**
     * Creates the installations instance from the container; with no Firebase here there is none, so null.
     */
    public static Object a(d_2 container) {
        return null;
    }
}
