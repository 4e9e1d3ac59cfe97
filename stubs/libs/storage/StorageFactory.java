// Stand-in for a library storage factory of unknown origin (app.libs.CompatWrapper kind 8); no job uses it.
package storage;

import android.content.Context;

/**
 * Keeps the application context it was made for.
 */
public class StorageFactory {
    public final Context context;
    public final int kind;

    public StorageFactory(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}
