/*
 * Holds one effect particle's motion, lifetime and frame data; update advances its age and moves
 * it by its velocity.
 */
package app.game;

public final class Particle {

    public int x, y, vx, vy, age, lifetime, frame, kind, mode, range;
    public int baseY, frameTime, phase;
    public boolean dead;
    public SpriteFrame sprite;

    public Particle() {
    }

    public Particle(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void update() {
        age++;
        x += vx;
        y += vy;
    }
}
