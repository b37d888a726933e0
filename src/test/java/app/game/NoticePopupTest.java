/*
 * Checks NoticePopup sizing and lifetime: text width and ticks to live follow the text, icon and
 * item popups draw and expire, and a popup set as non-dismissable never expires.
 */
package app.game;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import org.junit.Test;

public class NoticePopupTest {

    /**
     * Counts updateLifetime calls up to and including the first true, capped at 1000, so 1000 also
     * means it never expired.
     */
    static int ticksToLive(NoticePopup p) {
        int ticks = 1;
        while (!p.updateLifetime() && ticks < 1000) {
            ticks++;
        }
        return ticks;
    }

    /**
     * A short text gives width 20 and lives 100 ticks; a long one is held to width 100 and lives
     * 160.
     */
    @Test
    public void textWrapsAndLivesByLineCount() {
        NoticePopup shortText = new NoticePopup();
        shortText.setText("  Hi  ", true);
        assertEquals(20, shortText.width);
        assertEquals(100, ticksToLive(shortText));

        NoticePopup longText = new NoticePopup();
        longText.setText("a long message that wraps over many lines in the bubble", true);
        assertEquals(100, longText.width);
        assertEquals(160, ticksToLive(longText));
    }

    /**
     * The icon popup paints 0xFFBE6C 10 pixels above its centre and lives 200 ticks; the item
     * popup lives 100.
     */
    @Test
    public void iconAndItemKindsDrawAndAge() {
        Resources.load();
        BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        NoticePopup icon = new NoticePopup();
        icon.setIconId((short) 3);
        icon.setCenter(50, 50);
        icon.drawPopup(new Graphics(img.createGraphics()));
        assertEquals(0xFFBE6C, img.getRGB(50, 40) & 0xFFFFFF);
        assertEquals(200, ticksToLive(icon));

        NoticePopup item = new NoticePopup();
        item.setDisplayItem((short) 5, (byte) 1, (short) 3);
        item.drawPopup(new Graphics(img.createGraphics()));
        assertEquals(100, ticksToLive(item));
    }

    @Test
    public void nonDismissableStays() {
        NoticePopup p = new NoticePopup();
        p.setText("stay", false);
        assertEquals(1000, ticksToLive(p));
    }
}
