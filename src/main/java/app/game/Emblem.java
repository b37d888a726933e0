/*
 * Pairs an icon id with a text label for display.
 */
package app.game;

public final class Emblem {

    public short iconId;
    public String label;

    public Emblem(short iconId, String label) {
        this.iconId = iconId;
        this.label = label;
    }
}
