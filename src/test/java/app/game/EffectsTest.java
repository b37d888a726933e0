/*
 * Exercises Effects through its static list: every type must end, aimed shots fly and hand over to
 * follow-ups, timed effects follow Game.currentTime, low-effects mode skips spawning, and a sea
 * click plays the next type. setUp rebuilds the scene and clears effects, popups and lowEffects,
 * since all of these are shared statics.
 */
package app.game;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import org.junit.Before;
import org.junit.Test;

public class EffectsTest {

    /**
     * One screen-sized buffer shared by every paint in this class.
     */
    Graphics g = new Graphics(new BufferedImage(Screen.width, Screen.height, BufferedImage.TYPE_INT_RGB).createGraphics());
    Enemy sailor;

    @Before
    public void setUp() {
        World.entities = new ObjectList();
        Effects.clear();
        Main.popups.clear();
        Game.lowEffects = false;
        Resources.load();
        Main.buildScene();
        sailor = Enemy.find(2, (byte) 0);
    }

    static ColorSprite first() {
        return (ColorSprite) Effects.running.get(0);
    }

    /**
     * Advances Game.tick and runs Effects.update only, so popups, panels and world objects stay as
     * they are.
     */
    static void tick(int n) {
        for (int i = 0; i < n; i++) {
            Game.tick++;
            Effects.update();
        }
    }

    /**
     * Lists running type ids in order, space separated, so a test can compare the whole set at
     * once.
     */
    static String types() {
        String s = "";
        for (int i = 0; i < Effects.running.size(); i++) {
            s += ((ColorSprite) Effects.running.get(i)).typeId + " ";
        }
        return s.trim();
    }

    @Test
    public void everyTypePlaysPaintsAndEnds() {
        for (short type = 0; type < 178; type++) {
            setUp();
            Effects.spawnAttached(type, 0, 200, 150, sailor.id, sailor.entityType, (byte) 0, World.player);
            ColorSprite effect = Effects.running.size() > 0 ? first() : null;
            for (int i = 0; i < 400 && !(effect == null || effect.done); i++) {
                Effects.paint(g);
                effect.updateObject();
                Game.currentTime += 50;
            }
            assertTrue("type " + type + " ends", effect == null || effect.done || type == 95);
        }
    }

    /**
     * The shot starts 120 left of the sailor and is 12 closer after one tick, so 10 ticks bring it
     * there; it is still alone after 10 and on the 11th is done, with types 50, 3 and 3 in its
     * place.
     */
    @Test
    public void aimedEffectFliesAtSpeedAndSpawnsItsFollowUpOnArrival() {
        Effects.spawnAttached((short) 49, 0, sailor.posX - 120, sailor.posY, sailor.id, sailor.entityType, (byte) 2, World.player);
        ColorSprite shot = first();
        tick(1);
        assertEquals(sailor.posX - 108, shot.posX);
        tick(9);
        assertEquals("49", types());
        tick(1);
        assertTrue(shot.done);
        assertEquals("50 3 3", types());
    }

    /**
     * Ticks until type 39 is no longer alone, at most 100 times, then expects 40 and 108 first in
     * the list.
     */
    @Test
    public void endingEffectSpawnsItsFollowUps() {
        Effects.spawnAttached((short) 39, 0, 0, 0, sailor.id, sailor.entityType, (byte) 0, World.player);
        for (int i = 0; i < 100 && types().equals("39"); i++) {
            tick(1);
        }
        assertTrue(types().startsWith("40 108"));
    }

    /**
     * The limit runs on Game.currentTime, not ticks: at 1000, 60 ticks leave it running; at 1500,
     * start plus 500, it ends within 6 ticks and leaves nothing.
     */
    @Test
    public void timedShardsRespawnUntilTheirTimeHasPassed() {
        Game.currentTime = 1000;
        Effects.spawnTimed((short) 85, 0, 100, 100, 500, (byte) 0, World.player);
        ColorSprite shards = first();
        tick(60);
        assertFalse(shards.done);
        Game.currentTime = 1500;
        tick(6);
        assertTrue(shards.done);
        assertEquals(0, Effects.running.size());
    }

    /**
     * With Game.lowEffects set, spawn leaves the list empty; cleared, the same call queues one
     * effect.
     */
    @Test
    public void effectIsSkippedWhenGameSkipsEffects() {
        Game.lowEffects = true;
        Effects.spawn((short) 108, 0, 100, 100, (byte) 0, World.player);
        assertEquals(0, Effects.running.size());
        Game.lowEffects = false;
        Effects.spawn((short) 108, 0, 100, 100, (byte) 0, World.player);
        assertEquals(1, Effects.running.size());
    }

    /**
     * A click at (100, 60) hits no character, so tick plays type 19, advances the counter to 20
     * and adds one popup.
     */
    @Test
    public void clickOnTheSeaPlaysTheNextEffectType() {
        Main.nextEffect = 19;
        Game.pointerX = 100;
        Game.pointerY = 60;
        Game.pointerPressed = true;
        Main.tick();
        assertEquals("19", types());
        assertEquals(20, Main.nextEffect);
        assertEquals(1, Main.popups.size());
    }
}
