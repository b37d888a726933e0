/*
 * Holds the player entity and the list of other world entities.
 */
package app.game;

public final class World {

    public static Enemy player;
    public static ObjectList entities = new ObjectList("World.entities");
}
