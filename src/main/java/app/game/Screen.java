/*
 * Fixed screen size and center; the center values are computed once when the class loads.
 */
package app.game;

public final class Screen {

    public static int width = 480;
    public static int height = 320;
    public static int centerX = width / 2;
    public static int centerY = height / 2;
}
