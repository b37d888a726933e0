/*
 * Describes an image as equal frames stacked in one column and draws single frames through
 * Graphics.drawRegion. The id-based constructors load effect images from /effect/ by id. Frame
 * height comes from the image height divided by the frame count.
 */
package app.game;

public final class SpriteFrame {

    public Sprite image;
    public int frameWidth, frameHeight, frameCount, columns;
    private byte level;

    public SpriteFrame(Sprite image, int w, int h) {
        this(image, w, h, Sprite.heightOf(image.image) / h);
    }

    public SpriteFrame(Sprite image, int n) {
        this(image, Sprite.widthOf(image.image), Sprite.heightOf(image.image) / n, n);
    }

    private SpriteFrame(Sprite image, int w, int h, int n) {
        this.image = image;
        frameWidth = w;
        frameHeight = h;
        // At least one frame is kept, so the division and modulo in drawCell never divide by zero.
        frameCount = Math.max(1, n);
        columns = frameCount;
    }

    public SpriteFrame(int id, int w, int h) {
        this(id, w, h, 1);
    }

    public SpriteFrame(int id, int w, int h, int n) {
        this(Sprite.load("/effect/" + id + ".png", w, h * n), w, h);
    }

    public SpriteFrame(int id, int w, int h, int w2, int h2) {
        this(id, w, h);
    }

    public SpriteFrame(int id, int w, int h, int w2, int h2, int n) {
        this(id, w, h, n);
    }

    public SpriteFrame(int id, int n) {
        this(Sprite.load("/effect/" + id + ".png", 24, 24 * n), n);
    }

    public SpriteFrame(int id, int w, int h, byte n, byte level) {
        this(id, w, h, n);
        this.level = level;
    }

    public Sprite getImage() {
        return image;
    }

    public void drawFrame(int index, int x, int y, int transform, int anchor, Graphics g) {
        drawCell(index, x, y, transform, anchor, g);
    }

    public void drawTile(int index, int x, int y, int transform, int anchor, Graphics g) {
        // level selects the column: with columns 7, level 1 and index 2 this draws cell 9.
        drawCell(level * columns + index, x, y, transform, anchor, g);
    }

    public void drawCell(int index, int x, int y, int transform, int anchor, Graphics g) {
        // Cell divided by columns picks the x column and the remainder picks the y row. Cell 9
        // with 7 columns reads from x 1 times frameWidth, y 2 times frameHeight.
        g.drawRegion(image, index / columns * frameWidth, index % columns * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
    }
}
