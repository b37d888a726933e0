/*
 * Moves a projectile by its velocity and counts its age on each update.
 */
package app.game;

public final class Missile {

    public int x, y, vx, vy, age, flightTime, heading, destX, destY;

    public void update() {
        age++;
        x += vx;
        y += vy;
    }
}
