package unnamed;

public final class Boat extends Actor {
    public short iconId;
    private boolean effectsPending;
    public boolean visible;
    public boolean marked;
    public int hullOffset;
    public static int baseOffsetY;
    private byte partStyle;
    public static ImageLoader shadowImage;
    public static ImageLoader waveImage;
    public static ImageLoader overlayWaveImage;
    public static ImageLoader handheldWaveImage;
    public static SpriteFrame splashFrames;
    public static SpriteFrame wakeFrames;
    public static SpriteFrame extraFrames;
    public static SpriteFrame spareFrames;
    public static SpriteFrame handheldSplashFrames;
    public ObjectList effects;
    public int bubbleX;
    public int bubbleY;
    public int bubbleWidth;
    public int bubbleHeight;
    public short[] parts;
    private int settleTimer;
    private int lastFrameTick;
    private int iconFrame;

    static {
        Static.regClass(24);
        cinitclone();
    }

    public static void cinitclone() {
        baseOffsetY = 12;
    }

    public Boat(short idIn, int xIn, int yIn, int bobOffsetIn, byte directionIn) {
        this.iconId = -1;
        this.effectsPending = true;
        this.visible = true;
        this.marked = false;
        this.hullOffset = 12;
        this.partStyle = 2;
        this.effects = new ObjectList("Boat.vecEff");
        this.parts = new short[] { 0, 1, 2, 3 };
        this.settleTimer = 40;
        this.lastFrameTick = 0;
        this.iconFrame = 0;
        this.width = 100;
        this.height = 70;
        this.topOffset = -50;
        this.bobStep = 3;
        this.id = idIn;
        this.y = yIn;
        this.topY = yIn + this.topOffset;
        this.bobOffset = 0;
        this.facing = (byte)((directionIn == 2) ? 2 : 0);
        this.x = xIn + ((directionIn == 2) ? this.hullOffset : (-this.hullOffset));
        this.state = 1;
        this.refreshIcon();
    }

    public final void refreshIcon() {
        final Sprite sprite;
        if ((sprite = Sprite.find((int)this.id, (byte)0)) != null && sprite.frame != null && GameState.PLAYING != GameState.MENU) {
            this.iconId = sprite.frame.index;
        }
    }

    public final void setFrames(final short[] parts, final byte style) {
        this.parts = parts;
        this.partStyle = style;
    }

    public final void draw(final Canvas canvas) {
        if (this.visible) {
            this.drawBackLayer(canvas);
            this.drawMiddleLayer(canvas);
            this.drawFrontLayer(canvas);
        }
    }

    public final void update() {
        this.updateEffects();
        this.updateBob();
        // once the timer has run out the boat sits on the ground line
        if (this.settleTimer <= 0) {
            final Boat boat = this;
            final int groundY = Level.groundY;
            boat.y = groundY;
        }
        this.topY = this.y + this.topOffset;
    }

    public final void reset(final int x, final int y, final int bobOffset, final byte direction) {
        this.y = y;
        this.bobOffset = bobOffset;
        this.facing = (byte)((direction == 2) ? 2 : 0);
        this.x = x + ((direction == 2) ? this.hullOffset : (-this.hullOffset));
        this.showBubble(0, 0);
        this.settleTimer = 40;
    }

    public final void drawBackLayer(final Canvas canvas) {
        // effects moved behind the boat are drawn before the hull
        for (int i = 0; i < this.effects.size(); ++i) {
            final Particle particle;
            if ((particle = (Particle)this.effects.get(i)).phase == -1) {
                if (particle.kind == 2) {
                    Boat.wakeFrames.draw(particle.age / particle.frameTime % Boat.wakeFrames.frameCount, particle.x, particle.y, particle.mirror, 3, canvas);
                }
                else if (particle.kind == -1) {
                    SpriteFrame spriteFrame = Boat.splashFrames;
                    if (Platform.handheld) {
                        spriteFrame = Boat.handheldSplashFrames;
                    }
                    spriteFrame.draw(particle.age / particle.frameTime % spriteFrame.frameCount, this.x + ((this.facing == 2) ? 37 : (-37)), this.y + this.bobOffset / 2 + Boat.baseOffsetY - 3, this.facing, 3, canvas);
                }
                else {
                    SpriteFrame spriteFrame2 = Boat.splashFrames;
                    if (Platform.handheld) {
                        spriteFrame2 = Boat.handheldSplashFrames;
                    }
                    spriteFrame2.draw(particle.age / particle.frameTime % spriteFrame2.frameCount, particle.x, particle.y, particle.mirror, 3, canvas);
                }
            }
        }
        if (this.parts != null) {
            BoatParts.draw(canvas, this.parts[0], 0, this.x, this.y, this.bobOffset, this.facing);
        }
    }

    public final void drawMiddleLayer(final Canvas canvas) {
        final short iconId = this.iconId;
        final Canvas canvas2 = canvas;
        final Boat boat = this;
        if (boat.parts != null) {
            BoatParts.draw(canvas2, boat.parts[1], 1, boat.x, boat.y, boat.bobOffset, boat.facing);
            BoatParts.draw(canvas2, boat.parts[2], 2, boat.x, boat.y, boat.bobOffset, boat.facing);
            if (iconId >= 0) {
                SpriteStrip sprite;
                if ((sprite = SpriteRegistry.getSprite(iconId)) != null && sprite.image != null) {
                    final int blink = GameState.tick / 6 % 2;
                    int iconOffsetX = -(16 - blink);
                    if (boat.facing == 2) {
                        iconOffsetX = 16 - blink;
                    }
                    if (sprite.frameCount == -1) {
                        sprite.load();
                    }
                    if (sprite.frameCount <= 1) {
                        canvas2.drawImage(sprite.image, boat.x + iconOffsetX, boat.y - 30 - boat.bobOffset, 3);
                    }
                    else {
                        // the last frame is held longer before the animation loops
                        final int frameDelay = (boat.iconFrame >= sprite.frameCount - 1) ? 15 : 3;
                        if (MathUtil.abs(GameState.tick - boat.lastFrameTick) > frameDelay) {
                            ++boat.iconFrame;
                            if (boat.iconFrame >= sprite.frameCount) {
                                boat.iconFrame = 0;
                            }
                            boat.lastFrameTick = GameState.tick;
                        }
                        canvas2.drawRegion(sprite.image, 0, boat.iconFrame * sprite.frameHeight, sprite.frameHeight, sprite.frameHeight, 0, boat.x + iconOffsetX, boat.y - 30 - boat.bobOffset, 3);
                    }
                }
            }
            byte style;
            if ((style = boat.partStyle) == -1) {
                style = 3;
            }
            BoatParts.draw(canvas2, (short)0, style + 100, boat.x, boat.y, boat.bobOffset, boat.facing);
        }
    }

    public final void drawShadow(final Canvas canvas) {
        canvas.drawRegion(Boat.shadowImage, 0, 0, 59, 39, this.facing, this.x, this.y + Boat.baseOffsetY - 6 - this.bobOffset, 33);
    }

    public final void drawFrontLayer(final Canvas canvas) {
        byte overlayAlpha = 0;
        if (GameState.overlay != null && GameState.overlay.visible) {
            overlayAlpha = GameState.overlayAlpha;
        }
        this.drawFrontLayer(canvas, overlayAlpha);
    }

    public final void drawFrontLayer(final Canvas canvas, final byte alpha) {
        if (this.parts != null) {
            BoatParts.draw(canvas, this.parts[3], 3, this.x, this.y, this.bobOffset, this.facing);
        }
        if (!GameState.paused) {
            final byte alpha2 = alpha;
            final Canvas canvas2 = canvas;
            final Sprite sprite = this;
            if (alpha2 == 0) {
                if (Platform.handheld) {
                    if (Effects.player.mode != 2) {
                        canvas2.drawRegion(Boat.handheldWaveImage, 0, 12 * (GameState.tick / 12 % 2), 78, 12, sprite.facing, sprite.x, sprite.y + Boat.baseOffsetY + 2, 3);
                    }
                }
                else {
                    canvas2.drawRegion(Boat.waveImage, 0, 12 * (GameState.tick / 12 % 2), 78, 12, sprite.facing, sprite.x, sprite.y + Boat.baseOffsetY + 2, 3);
                }
            }
            else {
                canvas2.drawRegion(Boat.overlayWaveImage, 0, 12 * (GameState.tick / 12 % 2), 78, 12, sprite.facing, sprite.x, sprite.y + Boat.baseOffsetY + 2, 3);
            }
        }
        if (alpha == GameState.overlayAlpha) {
            return;
        }
        for (int i = 0; i < this.effects.size(); ++i) {
            final Particle particle;
            if ((particle = (Particle)this.effects.get(i)).phase > -1) {
                if (particle.kind == 2) {
                    Boat.wakeFrames.draw(particle.age / particle.frameTime % Boat.wakeFrames.frameCount, particle.x, particle.y, particle.mirror, 3, canvas);
                }
                else if (particle.kind == -1) {
                    SpriteFrame spriteFrame = Boat.splashFrames;
                    if (Platform.handheld) {
                        spriteFrame = Boat.handheldSplashFrames;
                    }
                    spriteFrame.draw(particle.age / particle.frameTime % spriteFrame.frameCount, this.x + ((this.facing == 2) ? 37 : (-37)), this.y + this.bobOffset / 2 + Boat.baseOffsetY - 3, this.facing, 3, canvas);
                }
                else {
                    SpriteFrame spriteFrame2 = Boat.splashFrames;
                    if (Platform.handheld) {
                        spriteFrame2 = Boat.handheldSplashFrames;
                    }
                    spriteFrame2.draw(particle.age / particle.frameTime % spriteFrame2.frameCount, particle.x, particle.y, particle.mirror, 3, canvas);
                }
            }
        }
    }

    public final void updateEffects() {
        for (int i = 0; i < this.effects.size(); ++i) {
            final Particle particle = (Particle)this.effects.get(i);
            final Particle particle2 = particle;
            particle.x += particle2.dx;
            final Particle particle3 = particle2;
            ++particle3.age;
            if (particle2.age >= particle2.lifetime) {
                this.effects.remove(particle2);
            }
        }
        if (this.settleTimer > 0) {
            --this.settleTimer;
        }
    }

    public final void updateBob() {
        if (MathUtil.randomInt(40) == 0) {
            if (MathUtil.randomInt(2) == 0) {
                this.bobStep = 3;
            }
            else {
                this.bobStep = -3;
            }
        }
        if (this.bobValue > 0 && this.bobStep > 0) {
            this.bobStep = -3;
        }
        else if (this.bobValue < -30 && this.bobStep < 0) {
            this.bobStep = 3;
        }
        this.bobValue += this.bobStep;
        this.bobOffset = this.bobValue / 10;
    }

    public final void spawnEffect(final int baseX, final int baseY, final int kind, final byte mirror, final int dx) {
        this.effectsPending = true;
        if (!GameState.paused) {
            final Particle particle;
            (particle = new Particle()).kind = kind;
            if (kind == -1) {
                particle.x = this.x;
                particle.y = this.y;
                particle.dx = dx;
                particle.frameTime = 3;
            }
            else if (kind == 0) {
                final int spread = MathUtil.randomRange(20, 48);
                particle.x = baseX + ((this.facing == 2) ? spread : (-spread));
                particle.y = baseY + Boat.baseOffsetY - 3 + this.bobOffset / 2;
                particle.dx = dx;
                particle.frameTime = 2;
            }
            else if (kind == 1) {
                final int jitter = MathUtil.randomUpTo(30);
                particle.x = baseX + ((this.facing == 2) ? this.hullOffset : (-this.hullOffset)) + jitter;
                particle.y = baseY + Boat.baseOffsetY - 3 + this.bobOffset / 2;
                particle.dx = dx;
                particle.frameTime = 3;
            }
            else if (kind == 2) {
                particle.x = baseX + ((this.facing == 2) ? this.hullOffset : (-this.hullOffset));
                particle.y = baseY + Boat.baseOffsetY - 4 + this.bobOffset / 2;
                particle.dx = dx;
                particle.frameTime = 3;
                particle.phase = -1;
            }
            particle.mirror = mirror;
            particle.lifetime = 7 * particle.frameTime;
            this.effects.add(particle);
        }
    }

    public final void moveEffectsBehind() {
        if (this.effectsPending) {
            for (int i = 0; i < this.effects.size(); ++i) {
                ((Particle)this.effects.get(i)).phase = -1;
            }
        }
        this.effectsPending = false;
    }

    public final void showBubble(final int offsetX, final int offsetY) {
        this.bubbleX = this.x - ((this.facing == 2) ? (this.hullOffset - 10) : (-this.hullOffset + 10)) - 30 + offsetX;
        this.bubbleWidth = 60;
        this.bubbleY = this.y + offsetY;
        this.bubbleHeight = 8;
    }

    public final void showLargeBubble() {
        this.bubbleX = this.x - ((this.facing == 2) ? (this.hullOffset - 15) : (-this.hullOffset + 15)) - 14;
        this.bubbleWidth = 90;
        this.bubbleY = this.y - 6;
        this.bubbleHeight = 12;
    }

    public final boolean isOnScreen() {
        int onScreen;
        if ((onScreen = 0) == 0 && this.x + this.xOffset + this.width / 2 >= Scene.camera.x && this.x + this.xOffset - this.width / 2 <= Scene.camera.x + Dimensions.width && this.y + this.bobOffset + 10 >= Scene.camera.y && this.y + this.bobOffset + 10 - this.height <= Scene.camera.y + Dimensions.height) {
            onScreen = 1;
        }
        return onScreen != 0;
    }

    public static void clears() {
        Boat.baseOffsetY = 0;
        Boat.shadowImage = null;
        Boat.waveImage = null;
        Boat.overlayWaveImage = null;
        Boat.handheldWaveImage = null;
        Boat.splashFrames = null;
        Boat.wakeFrames = null;
        Boat.extraFrames = null;
        Boat.spareFrames = null;
        Boat.handheldSplashFrames = null;
    }
}
