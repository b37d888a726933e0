package app.game;

import java.util.Hashtable;

public final class Resources {

    public static final String objectGroup = "object", iconGroup = "icon", figureGroup = "figure";
    private static Hashtable cache = new Hashtable();

    public static Animation loadAnimation(short id, String group, short base) {
        String path = "/" + group + "/" + (base + id) + ".png";
        Animation anim = (Animation) cache.get(path);
        if (anim == null) {
            anim = new Animation(Sprite.load(path));
            cache.put(path, anim);
        }
        return anim;
    }

    public static void load() {
        NoticePopup.iconSprites[0] = Sprite.load("/ui/corners.png", 3, 12);
        NoticePopup.iconSprites[1] = Sprite.load("/ui/tail.png", 6, 4);
        Bars.levelIcon = Sprite.load("/ui/level.png", 10, 10);
        Bars.maxLevelIcon = Sprite.load("/ui/maxlevel.png", 10, 10);
    }
}
