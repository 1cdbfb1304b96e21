/*
 * Thin wrapper over one private preferences file named SecureStore: the key and a backup copy are
 * kept as strings, and after prepare the two match until setKey stores a different key.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The per-install database key, kept in the app's SharedPreferences so that it survives restarts.
 */
public class SecureStore {

    private static final String KEY = "key";
    private static final String BACKUP_KEY = "backupKey";

    private final SharedPreferences preferences;

    private SecureStore(Context context) {
        preferences = context.getSharedPreferences("SecureStore", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them read the same preferences file, so they see
     * each other's writes.
     */
    public static SecureStore getInstance(Context context) {
        return new SecureStore(context);
    }

    /** null until setKey has been called once. */
    public String getKey() {
        return preferences.getString(KEY, null);
    }

    public void setKey(String key) {
        // commit writes before returning, so the key is already stored if the app stops right
        // after.
        preferences.edit().putString(KEY, key).commit();
    }

    /**
     * The key that was current when prepare last ran; null before the first prepare, which is
     * when the database still has to be keyed.
     */
    public String getBackupKey() {
        return preferences.getString(BACKUP_KEY, null);
    }

    /** Marks the database as opened under the current key. */
    public void prepare() {
        preferences.edit().putString(BACKUP_KEY, getKey()).commit();
    }
}
