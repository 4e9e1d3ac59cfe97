/*
 * Opens the app's private SharedPreferences file, named by the prefKey string resource, and reads
 * the stored auth token and user PIN, each defaulting to an empty string.
 */
package com.ixnolix.topup.extras;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnolix.topup.R;

public class SharedPreferenceManager {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context){
        int PRIVATE_MODE = 0;
        preferences = context.getSharedPreferences(context.getString(R.string.prefKey), PRIVATE_MODE);
        // Edits made through this one Editor take effect only after apply or commit.
        editor = preferences.edit();
    }

    public final String getAuthToken(){
        return preferences.getString("auth_token", "");
    }
    public final String getUserPin(){
        return preferences.getString("user_pin", "");
    }


}
