/*
 * Flags whether the game runs in handheld mode; off by default.
 */
package app.game;

public final class Platform {

    public static boolean handheld = false;
}
