// Stand-in for androidx.core's ContentInfoCompat, whose constructor from its private Compat is not public.
package compat;

import app.libs.CompatWrapper;

/**
 * A built content info, made from the kind-22 wrapper around the platform ContentInfo.
 */
public class ContentInfoHolder {
    public ContentInfoHolder(CompatWrapper compat) {
    }
}
