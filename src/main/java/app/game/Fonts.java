/*
 * Wraps an AWT font at a fixed size, with metrics measured on a scratch image. Offers width
 * measurement, word wrapping and drawing in palette colors.
 */
package app.game;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.Vector;

public final class Fonts {

    public static Fonts normal = new Fonts(11);
    public static Fonts small = new Fonts(9);

    private final Font font;
    private final FontMetrics metrics;

    private Fonts(int size) {
        font = new Font(Font.SANS_SERIF, Font.PLAIN, size);
        // A 1x1 image supplies a graphics context, so the metrics exist before any screen is
        // drawn.
        metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);
    }

    public int stringWidth(String s) {
        return metrics.stringWidth(s);
    }

    /**
     * Splits on single spaces. A word wider than the limit still gets its own line, and empty text
     * yields one empty line. If only two words fit, "a b c" becomes "a b" and "c".
     */
    public String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        String line = "";
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            String next = line.length() == 0 ? words[i] : line + " " + words[i];
            if (line.length() > 0 && stringWidth(next) > width) {
                lines.addElement(line);
                next = words[i];
            }
            line = next;
        }
        lines.addElement(line);
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }

    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        drawString(g, s, x, y, anchor, Widget.palette[2]);
    }

    public void drawString(Graphics g, String s, int x, int y, int anchor, int color) {
        g.setColor(color);
        // Only anchor 2 centers horizontally; any other value treats x as the left edge.
        if (anchor == 2) {
            x -= stringWidth(s) / 2;
        }
        g.awt.setFont(font);
        // Adding the ascent makes y the top of the text rather than its baseline.
        g.awt.drawString(s, x, y + metrics.getAscent());
    }
}
