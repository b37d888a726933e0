/*
 * Draws a small bubble whose bottom edge sits at a centre point, holding wrapped text, an animated
 * icon or an item. One of three setters picks the content and sets size and lifetime. drawPopup,
 * called each frame, slides the bubble into place. updateLifetime counts down and reports when the
 * popup may be removed. Corners and the tail come from the shared iconSprites slots 0 and 1.
 */
package app.game;

public final class NoticePopup extends Widget {

    private int centerX = Screen.centerX;
    private int centerY = Screen.centerY;
    private int bounceOffset, contentHeight;
    public int width;
    private int lifetime, spare = 0;
    private short iconId;
    private String[] lines;
    public static Sprite[] iconSprites;
    private boolean dismissable = true;

    private byte kind = 0; // 0: text, 1: icon, 2: item
    private Item item;
    /**
     * colors[0] is the outer border and colors[1] the fill.
     */
    private int[] colors = new int[]{
        0xFF331C34, 0xFFFFBE6C
    };

    static {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {
        iconSprites = new Sprite[2];
    }

    public NoticePopup() {
        super();
    }

    public final void setText(String string, boolean dismissable) {
        this.dismissable = dismissable;
        kind = 0;

        String str = string.trim();

        // Example: text 150 pixels wide is wrapped at 100, and text narrower than 20 still gets a
        // 20-pixel bubble. Up to two lines stay 100 ticks; longer text stays 160.
        width = Fonts.normal.stringWidth(str);
        if (width > 100) {
            width = 100;
        } else if (width < 20) {
            width = 20;
        }
        bounceOffset = 8;
        lines = Fonts.normal.wrapText(str, width);
        contentHeight = lines.length * Game.lineHeight;
        if (lines.length <= 2) {
            lifetime = 100;
        } else {
            lifetime = 160;
        }
    }

    public final void setIconId(short iconId) {
        this.dismissable = true;
        kind = 1;
        width = 22;
        contentHeight = 22;
        bounceOffset = 8;
        this.iconId = iconId;
        lifetime = 200;
    }

    public final void setDisplayItem(short itemType, byte tier, short count) {
        this.dismissable = true;
        kind = 2;
        width = 22;
        contentHeight = 22;
        bounceOffset = 8;
        item = new Item(tier, itemType, itemType);
        item.amount = count;
        lifetime = 100;
    }

    /**
     * bounceOffset starts at 8 and drops by 2 per draw, so the bubble slides up 8 pixels over four
     * frames.
     */
    public final void drawPopup(Graphics gr) {
        if (bounceOffset > 0) {
            bounceOffset -= 2;
        }

        try {
            int y = centerY - contentHeight + bounceOffset;
            int x = centerX - width / 2;

            // Two overlapping rectangles in each colour give a 3-pixel border with cut corners.
            // The 3x3 regions of iconSprites[0] at y 0, 3, 9 and 6 round those corners off, and
            // iconSprites[1] is the tail under the middle.
            gr.setColor(colors[0]);
            gr.fillRect(x - 3, y, width + 6, contentHeight);
            gr.fillRect(x, y - 3, width, contentHeight + 6);

            gr.setColor(colors[1]);
            gr.fillRect(x, y - 2, width, contentHeight + 4);
            gr.fillRect(x - 2, y, width + 4, contentHeight);
            gr.drawRegion(iconSprites[0], 0, 0, 3, 3, 0, x - 3, y - 3, 0);
            gr.drawRegion(iconSprites[0], 0, 3, 3, 3, 0, x + width, y - 3, 0);
            gr.drawRegion(iconSprites[0], 0, 9, 3, 3, 0, x - 3, y + contentHeight, 0);
            gr.drawRegion(iconSprites[0], 0, 6, 3, 3, 0, x + width, y + contentHeight, 0);
            gr.drawImage(iconSprites[1], x + width / 2 - 3, y + contentHeight + 2, 0);
            
            if (kind == 0) {
                if (lines != null) {
                    for (int ix = 0; ix < lines.length; ix++) {
                        Fonts.normal.drawString(gr, lines[ix], x + width / 2, y + 1 + ix * Game.lineHeight, 2);
                    }
                }
            } else if (kind == 1) {
                int frameWidth = 24;
                Animation anim = Resources.loadAnimation(iconId, Resources.iconGroup, (short) 9000);
                if (anim.sprite != null) {
                    // Icon frames are 24-pixel squares stacked vertically; the first time, their
                    // count is taken from the sprite height.
                    if (anim.frameCount == -1) {
                        anim.height = (short) Sprite.heightOf(anim.sprite.image);
                        anim.width = (short) Sprite.widthOf(anim.sprite.image);
                        anim.frameCount = (short) (anim.height / frameWidth);
                    }
                }

                // The cycle has one more step than there are frames and the last step is clamped,
                // so the final frame stays for two 8-tick steps: 3 frames show 0, 1, 2, 2.
                int numFrames = anim.frameCount + 1;
                if (numFrames == 0) {
                    numFrames = 1;
                }

                int frame = Game.tick / 8;
                frame = frame % numFrames;
                if (frame >= anim.frameCount) {
                    frame = anim.frameCount - 1;
                }
                gr.drawRegion(anim.sprite, 0, frame * frameWidth, frameWidth, frameWidth, 0, x + width / 2, y + contentHeight / 2, 3);
            } else if (kind == 2) {
                if (item != null) {
                    item.draw(gr, x + width / 2, y + contentHeight / 2, 22,0,(byte)0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    /**
     * Returns true once lifetime reaches zero, but only for dismissable popups; a text popup set
     * with dismissable false keeps counting down and is never reported as expired.
     */
    public final boolean updateLifetime() {
        lifetime--;
        if (lifetime <= 0) {
            if (dismissable) {
                return true;
            }
        }
        return false;
    }

    public static void clears() {
        iconSprites = null;
    }
}
