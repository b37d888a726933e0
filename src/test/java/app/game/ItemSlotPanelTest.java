/*
 * Drives ItemSlotPanel through Main.tick and the panel's own tick: a tap on the sailor opens it,
 * keys and taps move the selection, empty slots 8 and 9 are passed over, and a remove action sends
 * a command to a local server. setUp resets World.entities, the panel and keys before rebuilding
 * the scene.
 */
package app.game;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Before;
import org.junit.Test;

public class ItemSlotPanelTest {

    @Before
    public void setUp() {
        World.entities = new ObjectList();
        Game.panel = null;
        Game.clearKeys();
        Resources.load();
        Main.buildScene();
    }

    /**
     * Renders a full frame with Main.paint into a fresh image and returns one pixel's RGB without
     * alpha.
     */
    static int pixelAfterPaint(int x, int y) {
        BufferedImage img = new BufferedImage(Screen.width, Screen.height, BufferedImage.TYPE_INT_RGB);
        Main.paint(new Graphics(img.createGraphics()));
        return img.getRGB(x, y) & 0xFFFFFF;
    }

    /**
     * Taps 10 pixels above the sailor's feet to open his panel, then gives the panel its first
     * tick.
     */
    static ItemSlotPanel openSailorPanel() {
        Enemy sailor = Enemy.find(2, (byte) 0);
        tap(sailor.posX, sailor.posY - 10);
        Game.panel.tickPanel();
        return (ItemSlotPanel) Game.panel;
    }

    /**
     * Goes through Main.tick, so the tap reaches click when no panel is open and the panel's tick
     * when one is.
     */
    static void tap(int x, int y) {
        Game.pointerX = x;
        Game.pointerY = y;
        Game.pointerPressed = true;
        Main.tick();
    }

    /**
     * Sets the key and ticks only the panel, skipping the world update.
     */
    static void press(int key) {
        Game.keys[key] = true;
        Game.panel.tickPanel();
    }

    /**
     * openSailorPanel gives the panel its 1st tick and the loop 8 more, so the preview at (139,
     * 175) must be missing after 9 ticks and there after the 10th. Right moves 0 to 1; down then
     * left ends on 2; a tap at (286, 144) picks 3; enter closes.
     */
    @Test
    public void clickOpensPanelKeysAndPointerSelectPreviewShowsAndEnterCloses() {
        ItemSlotPanel panel = openSailorPanel();
        assertNotNull(panel);
        for (int i = 1; i < 9; i++) {
            panel.tickPanel();
        }
        int previewX = 139, previewY = 175;
        assertNotEquals(0xFFF4D8, pixelAfterPaint(previewX, previewY));
        panel.tickPanel();
        assertEquals("preview after 10 ticks", 0xFFF4D8, pixelAfterPaint(previewX, previewY));

        press(2);
        assertEquals(1, panel.selectedIndex);
        press(3);
        press(0);
        assertEquals(2, panel.selectedIndex);

        tap(286, 144);
        assertEquals(3, panel.selectedIndex);

        press(4);
        assertNull(Game.panel);
    }

    /**
     * With the hero's own slots cleared, a tap still picks the sailor's slot 8. Down from 6 goes
     * to 8 or, when 8 is empty, to 9, and stays on 6 when both are empty; right from 8 stays while
     * 9 is empty. A tap at the bottom-left corner closes the panel.
     */
    @Test
    public void emptySlotEightOrNineIsSkipped() {
        Enemy sailor = Enemy.find(2, (byte) 0);
        World.player.equipment.clear();
        ItemSlotPanel panel = openSailorPanel();
        tap(215, 208);
        assertEquals("his slot 8 taps, the hero's own being empty", 8, panel.selectedIndex);
        panel.selectedIndex = 6;
        press(3);
        assertEquals(8, panel.selectedIndex);
        press(2);
        assertEquals("slot 9 empty: stays on 8", 8, panel.selectedIndex);
        sailor.equipment.remove("8");
        sailor.equipment.put("9", new Item((byte) 0, (short) 1, (short) 1));
        panel.selectedIndex = 6;
        press(3);
        assertEquals("slot 8 empty: on to 9", 9, panel.selectedIndex);
        sailor.equipment.remove("9");
        panel.selectedIndex = 6;
        press(3);
        assertEquals("both empty: stays", 6, panel.selectedIndex);
        tap(4, Screen.height - 4);
        assertNull("the soft key still closes", Game.panel);
    }

    /**
     * Connects the shared Network connection to a local server, then expects the remove action to
     * empty hero.requests and send command 1 with a 3-byte payload: value 7 as a short and flag 0.
     */
    @Test
    public void removeSendsCommandAndDropsTheRequest() throws Exception {
        ServerSocket server = new ServerSocket(0);
        Network.get().connection.connect("localhost", server.getLocalPort());
        Socket client = server.accept();
        DataInputStream in = new DataInputStream(client.getInputStream());
        assertEquals(-27, in.readByte());
        // Skips past the hello by reading its payload length and then that many bytes.
        in.readFully(new byte[in.readUnsignedShort()]);

        ItemSlotPanel panel = openSailorPanel();
        panel.onAction(2, 0);
        assertEquals(0, World.player.requests.size());
        assertEquals(1, in.readByte());
        assertEquals(3, in.readUnsignedShort());
        assertEquals(7, in.readShort());
        assertEquals(0, in.readByte());
        Network.get().connection.close();
        server.close();
    }
}
