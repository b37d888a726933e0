/*
 * Loads images for animations and the UI. Animations are cached by path, so repeated lookups share
 * one Animation. load fills fixed sprite fields on other classes.
 */
package app.game;

import java.util.Hashtable;

public final class Resources {

    public static final String objectGroup = "object", iconGroup = "icon", figureGroup = "figure", boatGroup = "boat";
    private static Hashtable cache = new Hashtable();

    public static Animation loadAnimation(short id, String group, short base) {
        // The base is added to the id: id 5 with base 9000 in the icon group gives /icon/9005.png.
        String path = "/" + group + "/" + (base + id) + ".png";
        Animation anim = (Animation) cache.get(path);
        if (anim == null) {
            // A missing file still yields a blank sprite, and that blank is cached too.
            anim = new Animation(Sprite.load(path));
            cache.put(path, anim);
        }
        return anim;
    }

    public static void load() {
        // Each call passes the blank size to use if the file cannot be read.
        NoticePopup.iconSprites[0] = Sprite.load("/ui/corners.png", 3, 12);
        NoticePopup.iconSprites[1] = Sprite.load("/ui/tail.png", 6, 4);
        Bars.levelIcon = Sprite.load("/ui/level.png", 10, 10);
        Bars.maxLevelIcon = Sprite.load("/ui/maxlevel.png", 10, 10);
        Boat.shadowImage = Sprite.load("/boat/shadow.png", 59, 39);
        Boat.waveImage = Sprite.load("/boat/wave.png", 78, 24);
        Boat.overlayWaveImage = Sprite.load("/boat/wave_overlay.png", 78, 24);
        Boat.handheldWaveImage = Sprite.load("/boat/wave_small.png", 78, 24);
        // These strips hold 7 frames stacked vertically, so 7 times 16 pixels gives 16-pixel
        // frames.
        Boat.splashFrames = new SpriteFrame(Sprite.load("/boat/splash.png", 24, 7 * 16), 7);
        Boat.wakeFrames = new SpriteFrame(Sprite.load("/boat/wake.png", 24, 7 * 16), 7);
        Boat.extraFrames = new SpriteFrame(Sprite.load("/boat/extra.png", 24, 7 * 16), 7);
        Boat.spareFrames = new SpriteFrame(Sprite.load("/boat/spare.png", 24, 7 * 16), 7);
        Boat.handheldSplashFrames = new SpriteFrame(Sprite.load("/boat/splash_small.png", 16, 7 * 12), 7);
    }
}
