/*
 * A tappable button that sizes itself to its text and reports taps to its owning panel by action
 * code.
 */
package app.game;

public final class Button extends Widget {

    public String text;
    public final int action;
    public int width = 40, height = 16;
    private final Panel owner;

    public Button(String text, int action, Panel owner) {
        this.text = text;
        this.action = action;
        this.owner = owner;
    }

    public void layout(int x, int y, int style, String text) {
        this.x = x;
        this.y = y;
        this.style = style;
        this.text = text;
        // Width is the text width plus 8 pixels of padding, but never less than the height, so an
        // empty label still gives a 16 by 16 button.
        width = Math.max(height, Fonts.normal.stringWidth(text) + 8);
    }

    public void draw(Graphics g, int x, int y) {
        g.setColor(palette[3 + style]);
        g.fillRoundRect(x - width / 2, y - height / 2, width, height, 4, 4);
        Fonts.normal.drawString(g, text, x, y - height / 2 + 1, 2);
    }

    public void update() {
        // x and y are the center, so x 100 with width 40 hit-tests pixels 80 to 119. The press is
        // cleared first so no other widget handles the same tap.
        if (Game.pointerPressed && Game.isPointerIn(x - width / 2, y - height / 2, width, height)) {
            Game.pointerPressed = false;
            owner.onAction(action, 0);
        }
    }
}
