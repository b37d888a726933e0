/*
 * Base class for on-screen widgets, with a shared color palette and helpers for shadowed labels
 * and bordered slots.
 */
package app.game;

public class Widget {

    public static int[] palette = new int[]{
        0x000000, 0xFFFFFF, 0x331C34, 0xFFBE6C, 0xF3B74E, 0x5A3A1A, 0xFFF4D8
    };

    public int x, y;
    public int style;
    public boolean visible = true;

    public static Button withStyle(Button b, int style) {
        b.style = style;
        return b;
    }

    public static void drawLabel(Graphics g, String text, int x, int y, int anchor, int color, int outline) {
        // The shadow copy is drawn first, one pixel down and right, so it sits under the main
        // text.
        Fonts.normal.drawString(g, text, x + 1, y + 1, anchor, palette[outline]);
        Fonts.normal.drawString(g, text, x, y, anchor, palette[color]);
    }

    public static void drawSlot(Graphics g, int x, int y, int w, int h, byte style, int border) {
        // style offsets into the palette from entry 2. Each border pass insets one pixel, so
        // border 2 draws two nested outlines.
        g.setColor(palette[2 + style]);
        g.fillRect(x, y, w, h);
        g.setColor(palette[5]);
        for (int i = 0; i < border; i++) {
            g.drawRect(x + i, y + i, w - 2 * i, h - 2 * i);
        }
    }
}
