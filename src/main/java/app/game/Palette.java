/*
 * Two shared two-color tint tables, a strong and a weak variant.
 */
package app.game;

public final class Palette {

    public static int[] tintStrong = new int[]{0xFF4040, 0xFFA0A0};
    public static int[] tintWeak = new int[]{0xFFA0A0, 0xFFE0E0};
}
