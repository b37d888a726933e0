/*
 * Holds the single shared camera position used for visibility tests.
 */
package app.game;

public final class Camera {

    public static Camera view = new Camera();

    public int x, y;
}
