/*
 * Links a point to the entity holding it and to an arbitrary source object.
 */
package app.game;

public final class Hitbox {

    public Point point;
    public Enemy holder;
    public Object source;

    public Hitbox(Point point, Enemy holder, Object source) {
        this.point = point;
        this.holder = holder;
        this.source = source;
    }
}
