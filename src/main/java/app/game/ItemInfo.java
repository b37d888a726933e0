/*
 * Draws an item detail box with the icon on the left and the type, tier and amount text beside it.
 */
package app.game;

public final class ItemInfo {

    public static int buttonStyle = 0;

    public static void draw(Graphics g, Item item, Item compare, byte style, int x, int y, int w, int h,
                            boolean owned, Enemy owner, int price) {
        // drawSlot adds 2 to the style, so style 0 fills with palette entry 6.
        Widget.drawSlot(g, x, y, w, h, (byte) (style + 4), 2);
        item.drawIcon(g, x + 14, y + h / 2, 22);
        Fonts.normal.drawString(g, "Item " + item.type, x + 28, y + 4, 0);
        Fonts.small.drawString(g, "Tier " + item.tier + "  x" + item.amount, x + 28, y + 20, 0);
    }
}
