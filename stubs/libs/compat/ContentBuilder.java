// Stand-in for androidx.core's private ContentInfoCompat.BuilderCompat.
package compat;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builder side of a content info: sets extras, link and flags, then builds.
 */
public interface ContentBuilder {
    ContentInfoHolder build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
