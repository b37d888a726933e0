/*
 * Draws a captioned horizontal value bar: a dark background, a fill proportional to value over
 * max, an outline and a centered value/max caption.
 */
package app.game;

public final class Bars {

    public static Sprite levelIcon, maxLevelIcon;
    private static final int[] colors = new int[]{0x808080, 0xD02020, 0x2050D0};

    public static void draw(Graphics g, byte kind, int value, int max, int x, int y, int anchor, int h, int w,
                            int border, boolean vertical, int minimum, boolean blink, int extraColor) {
        g.setColor(0x133213);
        g.fillRect(x, y, w, h);
        // The fill is skipped when max is not positive, which avoids dividing by zero, and the min
        // caps overfull values; kind must be 0 to 2. Value 30 of max 120 at width 80 fills 20
        // pixels.
        if (max > 0) {
            g.setColor(colors[kind]);
            g.fillRect(x, y, Math.min(w, value * w / max), h);
        }
        g.setColor(extraColor);
        g.drawRect(x, y, w - 1, h - 1);
        Fonts.small.drawString(g, value + "/" + max, x + w / 2, y - 1, 2, Widget.palette[1]);
    }
}
