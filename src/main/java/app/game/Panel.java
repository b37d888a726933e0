/*
 * Base class for menu panels: subclasses override onAction and paintPanel, while tickPanel turns
 * the fire key and taps on the bottom bar into actions. Each action carries selectedIndex as its
 * parameter. paintOverlay draws that bottom bar with the left and right button labels.
 */
package app.game;

public class Panel {

    public ObjectList buttons = new ObjectList();
    public Button mainButton, leftButton, rightButton, fireButton;
    public int panelX, panelY, panelWidth, panelHeight, cellSize;
    public int contentWidth = 160;
    public int selectedIndex;

    public void onAction(int action, int param) {
    }

    public void paintPanel(Graphics g) {
    }

    public void tickPanel() {
        handleInput();
        updateSelection();
    }

    public void handleInput() {
        // Releasing the key after use stops the same held flag from firing again on the next call.
        if (Game.isKeyDown(4) && fireButton != null) {
            Game.releaseKey(4);
            onAction(fireButton.action, selectedIndex);
        }
    }

    public void updateSelection() {
        int top = Screen.height - Game.bottomBarHeight;
        if (Game.pointerPressed && Game.isPointerIn(0, top, Screen.width, Game.bottomBarHeight)) {
            // Taps in the left half go to leftButton and the rest to rightButton. Clearing
            // pointerPressed keeps other widgets from seeing the tap.
            Game.pointerPressed = false;
            Button b = Game.isPointerIn(0, top, Screen.width / 2, Game.bottomBarHeight) ? leftButton : rightButton;
            if (b != null) {
                onAction(b.action, selectedIndex);
            }
        }
    }

    public void drawBackground(Graphics g, int x, int y, int w, int h, int innerWidth) {
        g.setColor(Widget.palette[2]);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(Widget.palette[6]);
        // The inner area is centered and inset by 3 pixels: x 0, w 200 and innerWidth 160 place it
        // at x 23, 154 pixels wide.
        g.fillRoundRect(x + (w - innerWidth) / 2 + 3, y + 3, innerWidth - 6, h - 6, 6, 6);
    }

    public void paintOverlay(Graphics g) {
        int top = Screen.height - Game.bottomBarHeight;
        g.setColor(Widget.palette[2]);
        g.fillRect(0, top, Screen.width, Game.bottomBarHeight);
        if (leftButton != null) {
            Fonts.normal.drawString(g, leftButton.text, 4, top + 2, 0, Widget.palette[1]);
        }
        if (rightButton != null) {
            Fonts.normal.drawString(g, rightButton.text, Screen.width - 4 - Fonts.normal.stringWidth(rightButton.text), top + 2, 0, Widget.palette[1]);
        }
    }
}
