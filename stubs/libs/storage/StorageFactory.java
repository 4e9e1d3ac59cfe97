// Stand-in for a library storage factory of unknown origin (app.libs.CompatWrapper kind 8); no job uses it.
package storage;

import android.content.Context;

/**
 * Made for a context; what the library stored with it is not known.
 */
public class StorageFactory {
    public StorageFactory(Context context, int kind) {
    }
}
