/*
 * Wraps a BufferedImage and loads images from the classpath. Falls back to a blank transparent
 * image of a requested size when a file is missing or unreadable.
 */
package app.game;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import javax.imageio.ImageIO;

public final class Sprite {

    public final BufferedImage image;

    public Sprite(BufferedImage image) {
        this.image = image;
    }

    public static Sprite create(int w, int h) {
        // Sizes are clamped to at least 1 because BufferedImage rejects zero or negative
        // dimensions.
        return new Sprite(new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB));
    }

    public static Sprite load(String path) {
        // Loads without a size fall back to 24x24.
        return load(path, 24, 24);
    }

    public static Sprite load(String path, int w, int h) {
        try (InputStream in = Sprite.class.getResourceAsStream(path)) {
            if (in != null) {
                return new Sprite(ImageIO.read(in));
            }
        } catch (Exception e) {
            // The failure is printed and the blank fallback below is still returned.
            e.printStackTrace();
        }
        return create(w, h);
    }

    public static int widthOf(BufferedImage img) {
        return img.getWidth();
    }

    public static int heightOf(BufferedImage img) {
        return img.getHeight();
    }
}
