/*
 * Holds a pair of short coordinates.
 */
package app.game;

public final class Point {

    public short x, y;

    public Point(short x, short y) {
        this.x = x;
        this.y = y;
    }
}
