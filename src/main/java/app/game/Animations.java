/*
 * Looks up icon animations by id with no base offset, through the shared resource cache.
 */
package app.game;

public final class Animations {

    public static Animation get(int id) {
        return Resources.loadAnimation((short) id, Resources.iconGroup, (short) 0);
    }
}
