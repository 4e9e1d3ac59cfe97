// Stand-in for Firebase's ComponentFactory (Firebase is not in the build), as screens.InsetsPaddingListener implements it.
package X2;

import E1.d_2;

/**
 * Creates a component from what the container holds.
 */
public interface e {
    Object b(d_2 container);
}
