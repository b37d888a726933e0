/*
 * Checks the hero's boat: an arrow press moves it and leaves two wake effects that expire, its bob
 * stays in range, it settles after a delay, and it is culled off screen.
 */
package app.game;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class BoatTest {

    @Before
    public void setUp() {
        World.entities = new ObjectList();
        Game.panel = null;
        Game.clearKeys();
        Camera.view.x = 0;
        Resources.load();
        Main.buildScene();
    }

    @Test
    public void arrowKeySailsTheHeroBoatAndItsWakeAgesOut() {
        Boat boat = Main.heroBoat;
        int x = boat.posX;
        Game.keys[0] = true;
        Main.tick();
        assertEquals(0, boat.facing);
        assertTrue(boat.posX < x);
        assertEquals(2, boat.effects.size());
        // One tick sails, then 22 more, 7 × 3 plus one, must age both wake effects out.
        for (int i = 0; i <= 7 * 3; i++) {
            Main.tick();
        }
        assertEquals(0, boat.effects.size());
    }

    @Test
    public void bobStaysInItsBandAndSettleTimerPutsBoatOnGround() {
        Boat boat = new Boat((short) 5, 100, 50, 0, (byte) 0);
        for (int i = 0; i < 2000; i++) {
            boat.updateObject();
            assertTrue(boat.bobValue >= -33 && boat.bobValue <= 3);
            // The boat holds posY 50 for updates 0 to 38 and sits on Level.groundY from the 40th
            // update on.
            assertEquals(i < 39 ? 50 : Level.groundY, boat.posY);
        }
    }

    @Test
    public void boatOffScreenIsCulled() {
        Boat boat = Main.heroBoat;
        assertTrue(boat.isOnScreen());
        Camera.view.x = boat.posX + boat.width;
        assertFalse(boat.isOnScreen());
        Camera.view.x = 0;
    }
}
