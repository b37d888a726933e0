/*
 * Adapts a Java2D context to an anchor-and-transform drawing interface. Colors are opaque RGB, and
 * image regions can be mirrored or rotated, then placed by anchor flags. drawImage goes through
 * drawRegion, which saves and restores the AWT transform so each call leaves the context as it
 * found it.
 */
package app.game;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public final class Graphics {

    public static final int HCENTER = 1, VCENTER = 2, RIGHT = 8, BOTTOM = 32;

    public final Graphics2D awt;

    public Graphics(Graphics2D awt) {
        this.awt = awt;
    }

    public void setColor(int rgb) {
        // The mask drops any alpha byte, so every color drawn is opaque.
        awt.setColor(new Color(rgb & 0xFFFFFF));
    }

    public void fillRect(int x, int y, int w, int h) {
        awt.fillRect(x, y, w, h);
    }

    public void drawRect(int x, int y, int w, int h) {
        awt.drawRect(x, y, w, h);
    }

    public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        awt.fillRoundRect(x, y, w, h, arcW, arcH);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void setClip(int x, int y, int w, int h) {
        awt.setClip(x, y, w, h);
    }

    public void translate(int x, int y) {
        awt.translate(x, y);
    }

    public void drawImage(Sprite img, int x, int y, int anchor) {
        if (img != null) {
            drawRegion(img, 0, 0, img.image.getWidth(), img.image.getHeight(), 0, x, y, anchor);
        }
    }

    public void drawRegion(Sprite src, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        if (src == null) {
            return;
        }
        // Transforms 4 to 7 swap the axes, so the placed width and height swap before anchoring.
        int dw = transform >= 4 ? h : w;
        int dh = transform >= 4 ? w : h;
        // Example: a 20x10 region with transform 5 and HCENTER|BOTTOM at 100,50 gives dw 10 and dh
        // 20, so the top-left corner lands at 95,30.
        if ((anchor & HCENTER) != 0) {
            x -= dw / 2;
        } else if ((anchor & RIGHT) != 0) {
            x -= dw;
        }
        if ((anchor & VCENTER) != 0) {
            y -= dh / 2;
        } else if ((anchor & BOTTOM) != 0) {
            y -= dh;
        }
        AffineTransform saved = awt.getTransform();
        awt.translate(x, y);
        switch (transform) {
            // Each matrix maps the w by h source into the box at the origin. Case 2 sends x to w
            // minus x, a horizontal mirror, and case 3 mirrors both axes.
            case 1: awt.transform(new AffineTransform(1, 0, 0, -1, 0, h)); break;
            case 2: awt.transform(new AffineTransform(-1, 0, 0, 1, w, 0)); break;
            case 3: awt.transform(new AffineTransform(-1, 0, 0, -1, w, h)); break;
            case 4: awt.transform(new AffineTransform(0, 1, 1, 0, 0, 0)); break;
            case 5: awt.transform(new AffineTransform(0, 1, -1, 0, h, 0)); break;
            case 6: awt.transform(new AffineTransform(0, -1, 1, 0, 0, w)); break;
            case 7: awt.transform(new AffineTransform(0, -1, -1, 0, h, w)); break;
            default: break;
        }
        awt.drawImage(src.image, 0, 0, w, h, sx, sy, sx + w, sy + h, null);
        // Restoring the saved transform undoes the translate and the flip, so later draws are not
        // shifted.
        awt.setTransform(saved);
    }
}
