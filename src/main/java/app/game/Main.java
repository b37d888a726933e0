/*
 * Runs the client: a Swing panel shows an off-screen image that a loop of roughly 20 frames per
 * second redraws. Key and mouse listeners only set flags in Game; tick reads them on the loop
 * thread, updates objects, effects and popups, and sends input to an open panel, a scene click or
 * sailing. buildScene fills World before the loop starts. paint draws the world shifted by the
 * camera, then any panel in screen space.
 */
package app.game;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class Main extends JPanel implements ConnectionListener {

    public static final int PORT = 7777;
    public static Boat heroBoat;
    /**
     * Type id of the effect the next click on the sea plays; click advances it and wraps it to 0
     * after 177.
     */
    public static short nextEffect;
    /**
     * Notice popups on show; tick ages them and removes each whose lifetime ends, and paint draws
     * them in world coordinates.
     */
    public static ObjectList popups = new ObjectList("Main.popups");
    /**
     * Position here is the index into Game.keys: 0 left, 1 up, 2 right, 3 down, 4 enter; tick
     * treats 0 and 2 as sailing keys.
     */
    private static final int[] KEYS = new int[]{KeyEvent.VK_LEFT, KeyEvent.VK_UP, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER};
    /**
     * Frame buffer the loop thread draws into and paintComponent copies out; its size is fixed to
     * Screen's, and the frame is not resizable.
     */
    private final BufferedImage screen = new BufferedImage(Screen.width, Screen.height, BufferedImage.TYPE_INT_RGB);

    public static void main(String[] args) throws Exception {
        final Main main = new Main();
        main.setPreferredSize(new Dimension(Screen.width, Screen.height));
        main.setFocusable(true);
        main.addKeyListener(new KeyAdapter() {
            // Presses are latched into Game.keys and never cleared on release; sail clears them
            // through Game.clearKeys.
            public void keyPressed(KeyEvent e) {
                for (int i = 0; i < KEYS.length; i++) {
                    if (KEYS[i] == e.getKeyCode()) {
                        Game.keys[i] = true;
                    }
                }
            }
        });
        main.addMouseListener(new MouseAdapter() {
            // Pointer coordinates are in screen space; tick adds the camera offset before hit
            // testing.
            public void mousePressed(MouseEvent e) {
                Game.pointerX = e.getX();
                Game.pointerY = e.getY();
                Game.pointerPressed = true;
            }
        });
        JFrame frame = new JFrame("Program");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(main);
        frame.pack();
        frame.setResizable(false);
        frame.setVisible(true);
        main.requestFocusInWindow();

        Resources.load();
        buildScene();
        // Set before connect so a failure reported through Connection.listener reaches
        // connectionFailed.
        Connection.listener = main;
        // Host and port come from the first two arguments, defaulting to localhost and PORT; a
        // non-numeric port throws before the loop starts.
        Network.get().connection.connect(args.length > 0 ? args[0] : "localhost", args.length > 1 ? Integer.parseInt(args[1]) : PORT);
        Graphics g = new Graphics(main.screen.createGraphics());
        // Each frame ticks, paints and asks Swing to repaint, then sleeps the rest of a 50 ms
        // budget, at least 1 ms: a 30 ms frame sleeps 20, a 70 ms frame sleeps 1.
        while (true) {
            long start = System.currentTimeMillis();
            tick();
            paint(g);
            main.repaint();
            Thread.sleep(Math.max(1, 50 - (System.currentTimeMillis() - start)));
        }
    }

    protected void paintComponent(java.awt.Graphics g) {
        g.drawImage(screen, 0, 0, null);
    }

    /**
     * Shows the failure text as a popup centred just above the player's head, at posY minus
     * height.
     */
    public void connectionFailed() {
        showText(Texts.connectionFailed, World.player.posX, World.player.posY - World.player.height);
    }

    /**
     * Popups made here are dismissable, so tick removes them once their lifetime runs out.
     */
    static void showText(String text, int x, int y) {
        NoticePopup popup = new NoticePopup();
        popup.setText(text, true);
        popup.setCenter(x, y);
        popups.add(popup);
    }

    /**
     * Adds the hero's boat, a second character with stats, an emblem and items, and a rock to
     * World.entities; the hero is World.player and not in that list, which is why the click and
     * draw loops start at -1. It only adds, so callers reset World.entities first, as the tests
     * do.
     */
    static void buildScene() {
        Enemy hero = new Enemy();
        hero.id = 1;
        hero.name = "Hero";
        hero.posX = 140;
        hero.posY = Level.groundY;
        hero.width = 24;
        hero.height = 48;
        World.player = hero;
        heroBoat = new Boat(hero.id, hero.posX, hero.posY, 0, (byte) 2);
        World.entities.add(heroBoat);

        Enemy other = new Enemy();
        other.id = 2;
        other.name = "Sailor";
        other.posX = 340;
        other.posY = Level.groundY;
        other.width = 24;
        other.height = 48;
        other.level = 12;
        other.exp = 455;
        other.hp = 80;
        other.maxHp = 120;
        other.mp = 30;
        other.maxMp = 50;
        other.emblem = new Emblem((short) 4, "Crew");
        // i runs 0, 2, 4, 6, 8, giving items under keys "0" to "8" with kind i % 3 (0, 2, 1, 0, 2)
        // and ids 10 + i.
        for (int i = 0; i < 9; i += 2) {
            other.equipment.put("" + i, new Item((byte) (i % 3), (short) (10 + i), (short) (10 + i)));
        }
        World.entities.add(other);
        hero.equipment.put("8", new Item((byte) 0, (short) 20, (short) 20));
        hero.equipment.put("9", new Item((byte) 0, (short) 21, (short) 21));

        // The request carries value 7 and names the sailor; it is also the panel's selected
        // request, which a remove action sends and drops.
        Request request = new Request(7, other.name);
        hero.requests.add(request);
        ItemSlotPanel.selectedRequest = request;

        WorldObject rock = new WorldObject((short) 1, (short) 0, 0, 0, new int[0][2], (byte) 0);
        rock.posX = 240;
        rock.posY = 120;
        World.entities.add(rock);
    }

    /**
     * Anything that is not a WorldObject counts as a character, so it is drawn as a figure with a
     * label and can be clicked to open a panel.
     */
    static boolean isCharacter(Object o) {
        return !(o instanceof WorldObject);
    }

    static void tick() {
        Game.tick++;
        Game.currentTime = System.currentTimeMillis();
        for (int i = 0; i < World.entities.size(); i++) {
            Object o = World.entities.get(i);
            if (!isCharacter(o)) {
                ((WorldObject) o).updateObject();
            }
        }
        Effects.update();
        // Walks backward so removeAt(i) never shifts an unvisited popup into a slot already
        // passed.
        for (int i = popups.size() - 1; i >= 0; i--) {
            if (((NoticePopup) popups.get(i)).updateLifetime()) {
                popups.removeAt(i);
            }
        }
        // Input goes to one place per tick: an open panel takes all of it, else a click, else the
        // left or right key.
        if (Game.panel != null) {
            Game.panel.tickPanel();
        } else if (Game.pointerPressed) {
            // Screen point plus camera offset gives the world point that click tests against.
            click(Game.pointerX + Camera.view.x, Game.pointerY + Camera.view.y);
        } else if (Game.isKeyDown(0) || Game.isKeyDown(2)) {
            // Right wins when both are down; up, down and enter do nothing here.
            sail(Game.isKeyDown(2) ? (byte) 2 : (byte) 0);
        }
        // Cleared whichever branch ran, so each press is handled in one tick only.
        Game.pointerPressed = false;
    }

    /**
     * Moves the hero 6 pixels, right for facing 2 and left otherwise, puts the boat on the hero
     * keeping its bob offset, and starts two wake effects with -step / 2: -3 sailing right, 3
     * sailing left. Keys are cleared first, so each latched press gives one step.
     */
    static void sail(byte facing) {
        Game.clearKeys();
        Enemy hero = World.player;
        Boat boat = heroBoat;
        int step = facing == 2 ? 6 : -6;
        hero.posX += step;
        hero.facing = facing;
        boat.reset(hero.posX, hero.posY, boat.bobOffset, facing);
        boat.spawnEffect(boat.posX, boat.posY, 0, facing, -step / 2);
        boat.spawnEffect(boat.posX, boat.posY, 2, facing, -step / 2);
    }

    /**
     * Checks the player (i = -1) then each entity and opens a panel for the first character whose
     * box holds the point: x from posX - width/2 up to posX + width/2, y from posY - height up to
     * posY. For the sailor at 340, width 24, that is x 328 to 351. Otherwise it plays nextEffect
     * attached to the nearest character in World.entities by Manhattan distance, the player not
     * included, and labels it with the type number.
     */
    static void click(int x, int y) {
        for (int i = -1; i < World.entities.size(); i++) {
            Object o = i < 0 ? World.player : World.entities.get(i);
            Enemy e = (Enemy) o;
            if (isCharacter(o) && x >= e.posX - e.width / 2 && x < e.posX + e.width / 2 && y >= e.posY - e.height && y < e.posY) {
                Game.panel = new ItemSlotPanel(e);
                return;
            }
        }
        Enemy target = null;
        for (int i = 0; i < World.entities.size(); i++) {
            Enemy e = (Enemy) World.entities.get(i);
            if (isCharacter(e) && (target == null || MathUtil.abs(e.posX - x) + MathUtil.abs(e.posY - y) < MathUtil.abs(target.posX - x) + MathUtil.abs(target.posY - y))) {
                target = e;
            }
        }
        Effects.spawnAttached(nextEffect, 0, x, y, target.id, target.entityType, World.player.facing, World.player);
        showText("" + nextEffect, x, y);
        // Keeps the counter within 0 to 177; 177 wraps to 0.
        nextEffect = (short) ((nextEffect + 1) % 178);
    }

    /**
     * Draws back to front: sea, boat shadows, world objects, characters with names, effects and
     * popups, all shifted by the camera; the shift is undone before the panel so it draws in
     * screen coordinates.
     */
    static void paint(Graphics g) {
        Game.resetClip(g);
        g.setColor(0x1E5A8C);
        g.fillRect(0, 0, Screen.width, Screen.height);
        g.translate(-Camera.view.x, -Camera.view.y);
        for (int i = 0; i < World.entities.size(); i++) {
            Object o = World.entities.get(i);
            if (o instanceof Boat && ((Boat) o).isOnScreen()) {
                ((Boat) o).drawShadow(g);
            }
        }
        for (int i = 0; i < World.entities.size(); i++) {
            Enemy e = (Enemy) World.entities.get(i);
            if (!isCharacter(e) && e.isOnScreen()) {
                ((WorldObject) e).drawObject(g);
            }
        }
        for (int i = -1; i < World.entities.size(); i++) {
            Enemy e = i < 0 ? World.player : (Enemy) World.entities.get(i);
            if (isCharacter(e) && e.isOnScreen()) {
                e.drawFigure(g, e.posX, e.posY, false);
                // The name sits 14 pixels above the top of the figure.
                Widget.drawLabel(g, e.name, e.posX, e.posY - e.height - 14, 2, 1, 0);
            }
        }
        Effects.paint(g);
        for (int i = 0; i < popups.size(); i++) {
            ((NoticePopup) popups.get(i)).drawPopup(g);
        }
        g.translate(Camera.view.x, Camera.view.y);
        if (Game.panel != null) {
            Game.panel.paintPanel(g);
        }
    }
}
