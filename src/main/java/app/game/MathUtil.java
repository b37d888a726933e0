package app.game;

import java.util.Random;

public final class MathUtil {

    public static Random rnd = new Random();

    public static int abs(int v) {
        return v < 0 ? -v : v;
    }
}
