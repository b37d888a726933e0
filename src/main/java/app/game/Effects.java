/*
 * Keeps the shared list of running visual effects for the game loop. Each spawn method builds a
 * ColorSprite through a different constructor and passes it to add. update advances every effect
 * once per tick and drops those that finish; paint draws them in list order.
 */
package app.game;

public final class Effects {

    public static ObjectList running = new ObjectList("Effects.running");

    /**
     * An effect already done when built is never queued, so a spawn call can leave the list
     * unchanged.
     */
    static void add(ColorSprite effect) {
        if (!effect.done) {
            running.add(effect);
        }
    }

    public static void spawn(short type, int variant, int x, int y, byte facing, Enemy owner) {
        add(new ColorSprite(type, (byte) variant, x, y, facing, owner));
    }

    public static void spawnTimed(short type, int variant, int x, int y, int timeLimit, byte facing, Enemy owner) {
        add(new ColorSprite(type, (byte) variant, x, y, timeLimit, facing, owner));
    }

    public static void play(short type, int variant, int x, int y, int toX, int toY, byte facing, Enemy owner) {
        add(new ColorSprite(type, (byte) variant, x, y, toX, toY, facing, owner));
    }

    public static void spawnAttached(short type, int variant, int x, int y, short targetId, byte targetType, byte facing, Enemy owner) {
        add(new ColorSprite(type, (byte) variant, x, y, targetId, targetType, facing, owner, 0));
    }

    public static void clear() {
        running.clear();
    }

    public static void update() {
        for (int i = 0; i < running.size(); i++) {
            ColorSprite effect = (ColorSprite) running.get(i);
            effect.updateObject();
            if (effect.done) {
                running.remove(effect);
                // Removing shifts the next effect into slot i; stepping back keeps that effect
                // from being skipped this tick.
                i--;
            }
        }
    }

    public static void paint(Graphics g) {
        for (int i = 0; i < running.size(); i++) {
            ColorSprite effect = (ColorSprite) running.get(i);
            effect.drawObject(g);
            effect.paint(g, 0, 0);
        }
    }
}
