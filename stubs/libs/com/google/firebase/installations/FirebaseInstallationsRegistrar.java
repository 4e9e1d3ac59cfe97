// Stand-in for Firebase Installations' registrar (firebase-installations is not in the build): the component factory lambda
// that screens.InsetsPaddingListener calls.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

/**
 * Registers the installations component.
 */
public class FirebaseInstallationsRegistrar {
    /**
     * Creates the installations instance from the container; with no Firebase here there is none, so null.
     */
    public static Object a(ComponentContainer container) {
        return null;
    }
}
