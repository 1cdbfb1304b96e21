/*
 * Implements a SQLCipher open hook: preKey does nothing, and postKey, only when no legacy key was
 * given, sets the password as the key and runs cipher_migrate to upgrade the file's encryption
 * format.
 */
package app.resource;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public class CipherMigrationHook implements SQLiteDatabaseHook {
    private final String legacyKey;
    private final String password;

    public CipherMigrationHook(String password, String legacyKey) {
        this.password = password;
        this.legacyKey = legacyKey;
    }

    @Override
    public void preKey(SQLiteDatabase database) {
    }

    @Override
    public void postKey(SQLiteDatabase database) {
        if (legacyKey == null) {
            // Doubling single quotes keeps the password inside the SQL string literal.
            database.rawExecSQL(String.format("PRAGMA key = '%s'", String.valueOf(password).replace("'", "''")));
            database.rawExecSQL("PRAGMA cipher_migrate;");
            System.out.println("----- migrate");
        }
    }
}
