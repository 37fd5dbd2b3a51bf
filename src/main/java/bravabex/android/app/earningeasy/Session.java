/*
 * Keeps the user name in the app's default shared preferences under the key usename; the getter
 * gives an empty string until it is set, and commit writes at once.
 */
package bravabex.android.app.earningeasy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session {

    private final SharedPreferences preferences;

    public Session(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setusename(String usename) {
        preferences.edit().putString("usename", usename).commit();
    }

    public String getusename() {
        return preferences.getString("usename", "");
    }
}
