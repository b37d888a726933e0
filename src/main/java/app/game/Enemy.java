/*
 * Holds one world entity's position, stats, party and guild ids and equipment. It also provides a
 * screen visibility check, simple drawing and lookup by id and type. Lookup searches World.player
 * first and then World.entities.
 */
package app.game;

import java.util.Hashtable;

public class Enemy {

    public short id;
    public byte entityType;
    public String name = "";
    public int posX, posY, offsetX, offsetY, width, height;
    public byte facing;
    public int state, animState, spriteRow, elevation, lastX, lastY, stance, mode;
    public boolean marked, targeted;
    public Hitbox hitbox;
    public int[] palette;
    public boolean hidden;
    public int level, exp, masteryLevel, masteryExp, titleId;
    public int hp, maxHp, mp, maxMp, hpExtra;
    public int partyId = -1, guildId = -1;
    public Emblem emblem;
    public Hashtable equipment = new Hashtable();
    public ObjectList requests = new ObjectList();

    /**
     * posX is the horizontal center and posY the bottom edge. The box spans half the width either
     * side of posX and height pixels upward from posY, and it is tested against the camera
     * rectangle.
     */
    public boolean isOnScreen() {
        return posX + width / 2 >= Camera.view.x && posX - width / 2 <= Camera.view.x + Screen.width
                && posY >= Camera.view.y && posY - height <= Camera.view.y + Screen.height;
    }

    /**
     * Requiring a positive maxHp keeps entities with no health stats from counting as dying.
     */
    public boolean isDying() {
        return hp <= 0 && maxHp > 0;
    }

    public void respawn() {
        hp = maxHp;
        mp = maxMp;
        state = 0;
    }

    public void drawFigure(Graphics g, int x, int y, boolean front) {
        Animation body = Resources.loadAnimation(id, Resources.figureGroup, (short) 0);
        g.drawImage(body.sprite, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }

    public void drawInfo(Graphics g, int y, int x) {
        if (partyId >= 0) {
            Fonts.small.drawString(g, "Party " + partyId, x, y, 2);
            y += 15;
        }
        if (guildId >= 0) {
            Fonts.small.drawString(g, "Guild " + guildId, x, y, 2);
        }
    }

    /**
     * An id matches only together with the same entity type. Every element of World.entities must
     * be an Enemy, or the cast fails. Returns null when nothing matches.
     */
    public static Enemy find(int id, byte type) {
        if (World.player != null && World.player.id == id && World.player.entityType == type) {
            return World.player;
        }
        for (int i = 0; i < World.entities.size(); i++) {
            Enemy e = (Enemy) World.entities.get(i);
            if (e.id == id && e.entityType == type) {
                return e;
            }
        }
        return null;
    }
}
