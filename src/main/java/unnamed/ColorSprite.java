package unnamed;

//Class ID 89
public final class ColorSprite extends Actor {
    private byte variant = 0;
    private ObjectList particles    = new ObjectList();
    private ObjectList effects      = new ObjectList();
    private int animOffset          = 0;
    private int tick                = 0;
    private int groupCount;
    private Sprite target;
    private boolean active          = true;
    private int[] frameDelays;
    private int[][] frameGroups;
    private long startTime;
    private int counter;
    private int[] offsets;
    private int burstCount          = 0;
    private int[] heights           = new int[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3,
            3, 3, 4, 4, 4 };
    private int index;
    private static int[][] palettes;
    private int[] angles;
    private int paletteIndex        = 0;
    private int counter2;
    private int lastStep;

    static {
        Static.regClass(89);
        cinitclone();
    }

    public static void cinitclone() {
        palettes = new int[][] { { -466912, -479160, -1 },   { -9732096, -4133256, -1 },   { -14369793, -4790017, -1 } };
    }

    public ColorSprite(short typeId, byte variant, int x, int y, int counter,
            byte layer, Sprite owner) {
        frame = 0;
        this.typeId = typeId;
        this.variant = variant;
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.counter = counter;
        startTime = GameState.currentTime;
        this.owner = owner;
        state = 1;
        finish();
    }

    public ColorSprite(short typeId, byte variant, int x, int y, byte layer, Sprite owner) {
        frame = 0;
        this.typeId = typeId;
        this.variant = variant;
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.owner = owner;
        state = 1;
        finish();
    }

    public ColorSprite(short unusedType, byte unusedVariant, int x, int y, byte unusedLayer) {
        frame = 0;
        typeId = 169;
        variant = 0;
        this.x = x;
        this.y = y;
        layer = 0;
        state = 1;
        finish();
    }

    public ColorSprite(short typeId, byte variant, int x, int y, int srcX, int srcY,
            byte layer, Sprite owner) {
        frame = 0;
        this.typeId = typeId;
        this.variant = variant;
        this.x = x;
        this.y = y;
        this.srcX = srcX;
        this.srcY = srcY;
        this.layer = layer;
        this.owner = owner;
        state = 1;
        finish();
    }

    public ColorSprite(short typeId,
                       byte variant,
                       int x,
                       int y,
                       short spriteId,
                       byte bodyPartId,
                       byte layer,
                       Sprite owner,
                       int counter) {

        frame = 0;
        this.typeId = typeId;
        this.variant = variant;
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.owner = owner;

        this.target = Sprite.find((int) spriteId, bodyPartId);
        if (target == null) {
            dispose();
            return;
        } else {
            this.counter = counter;
            this.startTime = GameState.currentTime;
            this.srcX = target.posX;
            this.srcY = target.posY;
            refresh();
            state = 1;
            finish();
        }

    }

}
