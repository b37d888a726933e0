/*
 * Describes a stackable item by tier, type and icon. Draws it as a slot with its icon and, above a
 * threshold, its stack count.
 */
package app.game;

public final class Item {

    public byte tier;
    public short type, iconId;
    public short amount = 1;
    public int infoWidth = 100, infoHeight = 40;

    public Item(byte tier, short type, short iconId) {
        this.tier = tier;
        this.type = type;
        this.iconId = iconId;
    }

    public void drawIcon(Graphics g, int x, int y, int size) {
        // Icons use base 9000, so icon 5 loads /icon/9005.png. The region is cropped to at most
        // size pixels square and centered on x,y.
        Animation icon = Resources.loadAnimation(iconId, Resources.iconGroup, (short) 9000);
        g.drawRegion(icon.sprite, 0, 0, Math.min(size, Sprite.widthOf(icon.sprite.image)),
                Math.min(size, Sprite.heightOf(icon.sprite.image)), 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawAmount(Graphics g, int x, int y, int size, int minimum) {
        if (amount > minimum) {
            // Right-aligned 2 pixels inside the slot's right edge: size 20 at x 50 ends the text
            // at 58.
            Fonts.small.drawString(g, "" + amount, x + size / 2 - 2 - Fonts.small.stringWidth("" + amount), y, 0, Widget.palette[1]);
        }
    }

    public void draw(Graphics g, int x, int y, int size, int minimum, byte style) {
        // Half the size is subtracted so x,y stays the slot center. The amount is drawn last so it
        // stays on top.
        Widget.drawSlot(g, x - size / 2, y - size / 2, size, size, style, 1);
        drawIcon(g, x, y, size);
        drawAmount(g, x, y, size, minimum);
    }
}
