/*
 * Holds one global audio mode value as a static field.
 */
package app.game;

public final class AudioPlayer {

    public static int mode;
}
