/*
 * Stores the tile grid and maps pixel positions to tile types.
 */
package app.game;

public final class Level {

    public static int groundY = 220;
    public static int[][] tiles = new int[0][0];
    public static int tileSize = 16;

    public static int typeAt(int x, int y) {
        int row = y / tileSize, col = x / tileSize;
        // The negative check is needed because integer division truncates: x -5 would otherwise
        // give column 0.
        if (x < 0 || y < 0 || row >= tiles.length || col >= tiles[row].length) {
            return 0;
        }
        return tiles[row][col];
    }
}
