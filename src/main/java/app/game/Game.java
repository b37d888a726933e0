/*
 * Holds global game state in static fields: frame counters, key and pointer input, the open panel,
 * the overlay and the stage summary. Widgets and panels read and clear the input flags here, so a
 * cleared flag is not seen by later handlers.
 */
package app.game;

public final class Game {

    public static int tick;
    public static long currentTime;
    public static boolean touchScreen = false;
    public static int lineHeight = 13;
    public static int bottomBarHeight = 16;
    public static Panel panel;
    /**
     * Five key slots; Panel treats index 4 as fire.
     */
    public static boolean[] keys = new boolean[5];
    public static boolean pointerPressed;
    public static int pointerX, pointerY;
    public static boolean lowEffects;
    public static Widget overlay;
    public static byte overlayAlpha;
    public static byte PLAYING = 1, MENU = 0;
    public static Summary summary = new Summary();
    public static int stage;

    public static boolean skipsEffects() {
        return lowEffects;
    }

    public static void showSummary() {
        // Needs World.player to be set; the text is placed at the top of the player's figure.
        Main.showText("Stage " + summary.stage, World.player.posX, World.player.posY - World.player.height);
    }

    public static void closePanel() {
        panel = null;
    }

    public static void resetClip(Graphics g) {
        g.setClip(0, 0, Screen.width, Screen.height);
    }

    public static boolean isKeyDown(int key) {
        return keys[key];
    }

    public static void releaseKey(int key) {
        keys[key] = false;
    }

    public static void clearKeys() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        // Bounds are half-open: x 10 with w 20 accepts pointer x 10 through 29.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }
}
