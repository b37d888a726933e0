/*
 * Holds a shared frame strip for the level-up effect.
 */
package app.game;

public final class SpriteCache {

    public static SpriteFrame levelUpSprite;
}
