/*
 * A moving line segment. update shifts both endpoints by the same velocity, so the length and
 * direction never change.
 */
package app.game;

public final class Shape {

    public int x1, y1, x2, y2, vx, vy, tint, frame;
    public boolean thick;

    public void setup(int x1, int y1, int x2, int y2, int vx, int vy, boolean thick) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.vx = vx;
        this.vy = vy;
        this.thick = thick;
    }

    public void update() {
        frame++;
        x1 += vx;
        y1 += vy;
        x2 += vx;
        y2 += vy;
    }
}
