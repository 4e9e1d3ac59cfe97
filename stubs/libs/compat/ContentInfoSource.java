// Stand-in for androidx.core's private ContentInfoCompat.Compat.
package compat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read side of a content info: its clip, flags, source and the platform ContentInfo.
 */
public interface ContentInfoSource {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
