package app.game;

import java.util.Random;

/**
 * Integer helpers for random ranges and for degree-based trigonometry scaled by 1000.
 */
public final class MathUtil {

    public static Random rnd = new Random();

    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    public static int random(int n) {
        return n > 0 ? rnd.nextInt(n) : 0;
    }

    public static int randomSigned(int n) {
        // With n 3 this draws 0 to 4 and subtracts 2, giving -2 to 2.
        return n > 0 ? rnd.nextInt(2 * n - 1) - (n - 1) : 0;
    }

    public static int randomRange(int a, int b) {
        // Returns a value from a to b minus 1, or a when b is not above a.
        return a + random(b - a);
    }

    public static int randomOffset(int a, int b) {
        return rnd.nextBoolean() ? randomRange(a, b) : -randomRange(a, b);
    }

    public static int cos(int degrees) {
        // cos(60) returns 500.
        return (int) Math.round(Math.cos(Math.toRadians(degrees)) * 1000);
    }

    public static int sin(int degrees) {
        return (int) Math.round(Math.sin(Math.toRadians(degrees)) * 1000);
    }

    public static int wrapAngle(int degrees) {
        // Adding 360 before the second modulo folds negatives: -90 becomes 270.
        return (degrees % 360 + 360) % 360;
    }

    public static int angle(int dx, int dy) {
        return wrapAngle((int) Math.round(Math.toDegrees(Math.atan2(dy, dx))));
    }
}
