/*
 * An Enemy with added type, sprite, variant and blocking cells, plus an on-screen test that
 * measures its sprite on first use; drawObject and updateObject are empty here and can be
 * overridden.
 */
package app.game;

public class WorldObject extends Enemy {

    public byte kind;
    public byte variant;
    public short typeId;
    public short spriteId;
    public int[][] cells;
    public boolean active = true;


    public WorldObject() {
    }

    /**
     * Builds an inactive placeholder with no blocking cells, sprite or variant.
     */
    public WorldObject(short type) {
        typeId = type;
        cells = new int[0][2];
        spriteId = -1;
        variant = -1;
        offsetX = 0;
        offsetY = 0;
        active = false;
    }

    public WorldObject(short type, short spriteId, int offsetX, int offsetY, int[][] blockingCells, byte variant) {
        typeId = type;
        this.spriteId = spriteId;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        cells = blockingCells;
        this.variant = variant;
        active = true;
    }

    public void drawObject(Graphics gr) {
    }

    public void updateObject() {
    }

    @Override
    public boolean isOnScreen() {

        // Objects of kind 1 are skipped. Others take their size from the loaded sprite the first
        // time a dimension is zero, and they stay zero-sized while the sprite is not loaded, so
        // the check runs again on the next call.
        if ((height == 0 || width == 0) && (kind != 1)) {
            Animation anim = Resources.loadAnimation(spriteId, Resources.objectGroup, (short) 0);
            if (anim.sprite != null) {
                width = Sprite.widthOf(anim.sprite.image);
                height = Sprite.heightOf(anim.sprite.image);
            }

        }

        // Visible unless the anchor, padded by a full width and height on each side, lies wholly
        // outside the camera view.
        return !(posX + offsetX + width < Camera.view.x || posX + offsetX - width > Camera.view.x + Screen.width ||
                posY + offsetY + height < Camera.view.y || posY + offsetY - height > Camera.view.y + Screen.height);
    }

}
