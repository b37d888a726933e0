/*
 * Holds a sprite strip and derives its frame count, treating the image as square frames stacked
 * vertically.
 */
package app.game;

public final class Animation {

    public Sprite sprite;
    public short frameCount = -1;
    public short width, height;

    public Animation(Sprite sprite) {
        this.sprite = sprite;
    }

    /**
     * Stays -1 until this runs; a 24x96 image gives 4 frames.
     */
    public void countFrames() {
        width = (short) Sprite.widthOf(sprite.image);
        height = (short) Sprite.heightOf(sprite.image);
        frameCount = (short) (height / width);
    }
}
