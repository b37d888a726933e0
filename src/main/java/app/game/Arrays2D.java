package app.game;

public final class Arrays2D {

    public static int[][] create(int rows, int cols) {
        return new int[rows][cols];
    }
}
