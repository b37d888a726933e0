/*
 * Checks WorldObject culling: at (100, 100) it is on screen with width 24, moved a screen width
 * plus 100 right it is off, and moving the camera one screen width brings it back.
 */
package app.game;

import static org.junit.Assert.*;

import org.junit.Test;

public class WorldObjectTest {

    @Test
    public void offScreenIsCulledOnScreenIsNot() {
        Camera.view.x = 0;
        Camera.view.y = 0;
        WorldObject o = new WorldObject((short) 1, (short) 0, 0, 0, new int[0][2], (byte) 0);
        o.posX = 100;
        o.posY = 100;
        assertTrue(o.isOnScreen());
        assertEquals(24, o.width);
        o.posX = Screen.width + 100;
        assertFalse(o.isOnScreen());
        Camera.view.x = Screen.width;
        assertTrue(o.isOnScreen());
    }
}
