package app.resource;

/**
 * The item and animation constants under the name the equipment page reads them by
 * (Def.itemNames); it holds nothing of its own.
 */
public interface Def extends GameData {
}
