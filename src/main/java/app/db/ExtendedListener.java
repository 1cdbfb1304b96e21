/*
 * A subtype of SqliteListener that declares no members of its own.
 */
package app.db;

public interface ExtendedListener extends SqliteListener {
	
}
