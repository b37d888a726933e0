/*
 * Marks class ids 0 to 255 as registered in a shared table.
 */
package app.game;

public final class Static {

    public static boolean[] registered = new boolean[256];

    public static void regClass(int id) {
        registered[id] = true;
    }
}
