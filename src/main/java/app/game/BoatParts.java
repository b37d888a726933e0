/*
 * Draws one boat part image, chosen by part id and layer, bottom-centered and lifted by a bob
 * offset.
 */
package app.game;

public final class BoatParts {

    public static void draw(Graphics g, short part, int layer, int x, int y, int bobOffset, byte facing) {
        // Layer 2 with part 7 resolves to /boat/2007.png.
        Sprite img = Resources.loadAnimation(part, Resources.boatGroup, (short) (layer * 1000)).sprite;
        g.drawRegion(img, 0, 0, Sprite.widthOf(img.image), Sprite.heightOf(img.image), facing, x, y - bobOffset, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
