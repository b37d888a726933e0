/*
 * A boat in the world that draws itself in back, middle and front layers, bobs up and down at
 * random and runs its own list of short-lived particle effects. Each tick, updateObject ages and
 * moves the particles, counts down a settle timer and steps the bob. Once that timer runs out, the
 * boat is held on Level.groundY. spawnEffect adds particles, and moveEffectsBehind flags them so
 * the back layer draws them instead of the front layer. The sprite fields are static, so every
 * boat shares them, and clears() nulls them all.
 */
package app.game;

public final class Boat extends WorldObject {
    public short iconId;
    private boolean effectsPending;
    public boolean visible;
    public boolean marked;
    public int hullOffset;
    public static int baseOffsetY;
    private byte partStyle;
    public static Sprite shadowImage;
    public static Sprite waveImage;
    public static Sprite overlayWaveImage;
    public static Sprite handheldWaveImage;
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
    public int topOffset;
    public int topY;
    public int bobStep;
    public int bobOffset;
    public int bobValue;

    static {
        Static.regClass(24);
        cinitclone();
    }

    public static void cinitclone() {
        // This vertical offset feeds the shadow, wave and particle positions. clears() sets it to
        // 0, so this method must run again to restore 12.
        baseOffsetY = 12;
    }

    /**
     * Direction 2 gives facing 2 and shifts posX by +hullOffset; any other value gives facing 0
     * and shifts it by -hullOffset. For example, x=100 with direction 2 gives posX 112. bobOffset
     * starts at 0 here, whatever bobOffsetIn holds.
     */
    public Boat(short idIn, int xIn, int yIn, int bobOffsetIn, byte directionIn) {
        this.iconId = -1;
        this.effectsPending = true;
        this.visible = true;
        this.marked = false;
        this.hullOffset = 12;
        this.partStyle = 2;
        this.effects = new ObjectList("Boat.effects");
        this.parts = new short[] { 0, 1, 2, 3 };
        this.settleTimer = 40;
        this.lastFrameTick = 0;
        this.iconFrame = 0;
        this.width = 100;
        this.height = 70;
        this.topOffset = -50;
        this.bobStep = 3;
        this.id = idIn;
        this.posY = yIn;
        this.topY = yIn + this.topOffset;
        this.bobOffset = 0;
        this.facing = (byte)((directionIn == 2) ? 2 : 0);
        this.posX = xIn + ((directionIn == 2) ? this.hullOffset : (-this.hullOffset));
        this.state = 1;
        // Needs id to be set first, because the owner is looked up by it.
        this.refreshIcon();
    }

    public final void refreshIcon() {
        final Enemy owner;
        // iconId stays -1, which means no icon is drawn, unless an owner with an emblem is found
        // and this condition holds.
        if ((owner = Enemy.find(this.id, (byte)0)) != null && owner.emblem != null && Game.PLAYING != Game.MENU) {
            this.iconId = owner.emblem.iconId;
        }
    }

    /**
     * The back, middle and front layers read parts[0] to parts[3], so a non-null array needs at
     * least four entries. A null array skips all hull parts and the style part. A style of -1 is
     * drawn as 3.
     */
    public final void setFrames(final short[] parts, final byte style) {
        this.parts = parts;
        this.partStyle = style;
    }

    public final void drawObject(final Graphics canvas) {
        if (this.visible) {
            this.drawBackLayer(canvas);
            this.drawMiddleLayer(canvas);
            this.drawFrontLayer(canvas);
        }
    }

    public final void updateObject() {
        // updateEffects decrements settleTimer before the check below, so posY snaps on the 40th
        // tick after construction or reset.
        this.updateEffects();
        this.updateBob();
        // once the timer has run out the boat sits on the ground line
        if (this.settleTimer <= 0) {
            this.posY = Level.groundY;
        }
        this.topY = this.posY + this.topOffset;
    }

    /**
     * Unlike the constructor, this keeps the given bobOffset. It also resets the bubble to its
     * default box and restarts the 40-tick settle timer.
     */
    public final void reset(final int x, final int y, final int bobOffset, final byte direction) {
        this.posY = y;
        this.bobOffset = bobOffset;
        this.facing = (byte)((direction == 2) ? 2 : 0);
        this.posX = x + ((direction == 2) ? this.hullOffset : (-this.hullOffset));
        this.showBubble(0, 0);
        this.settleTimer = 40;
    }

    public final void drawBackLayer(final Graphics canvas) {
        // effects moved behind the boat are drawn before the hull
        for (int i = 0; i < this.effects.size(); ++i) {
            final Particle particle;
            // Phase -1 marks a particle as behind the hull. The frame index is age / frameTime
            // wrapped by frameCount; for example, frameTime 3 and age 10 give frame 3.
            if ((particle = (Particle)this.effects.get(i)).phase == -1) {
                if (particle.kind == 2) {
                    Boat.wakeFrames.drawFrame(particle.age / particle.frameTime % Boat.wakeFrames.frameCount, particle.x, particle.y, particle.mode, 3, canvas);
                }
                else if (particle.kind == -1) {
                    SpriteFrame spriteFrame = Boat.splashFrames;
                    if (Platform.handheld) {
                        spriteFrame = Boat.handheldSplashFrames;
                    }
                    // Kind -1 ignores its stored position and follows the boat: 37 px toward the
                    // facing side, lowered by half the bob offset.
                    spriteFrame.drawFrame(particle.age / particle.frameTime % spriteFrame.frameCount, this.posX + ((this.facing == 2) ? 37 : (-37)), this.posY + this.bobOffset / 2 + Boat.baseOffsetY - 3, this.facing, 3, canvas);
                }
                else {
                    SpriteFrame spriteFrame = Boat.splashFrames;
                    if (Platform.handheld) {
                        spriteFrame = Boat.handheldSplashFrames;
                    }
                    spriteFrame.drawFrame(particle.age / particle.frameTime % spriteFrame.frameCount, particle.x, particle.y, particle.mode, 3, canvas);
                }
            }
        }
        if (this.parts != null) {
            BoatParts.draw(canvas, this.parts[0], 0, this.posX, this.posY, this.bobOffset, this.facing);
        }
    }

    public final void drawMiddleLayer(final Graphics canvas) {
        if (this.parts != null) {
            BoatParts.draw(canvas, this.parts[1], 1, this.posX, this.posY, this.bobOffset, this.facing);
            BoatParts.draw(canvas, this.parts[2], 2, this.posX, this.posY, this.bobOffset, this.facing);
            if (this.iconId >= 0) {
                Animation icon;
                if ((icon = Animations.get(this.iconId)) != null && icon.sprite != null) {
                    // blink switches between 0 and 1 every 6 ticks, so the icon sits 16 or 15 px
                    // to the side; for example, tick 7 gives blink 1, an offset of 15.
                    final int blink = Game.tick / 6 % 2;
                    int iconOffsetX = -(16 - blink);
                    if (this.facing == 2) {
                        iconOffsetX = 16 - blink;
                    }
                    // A frameCount of -1 means the frames have not been counted yet, so they are
                    // counted once before first use.
                    if (icon.frameCount == -1) {
                        icon.countFrames();
                    }
                    if (icon.frameCount <= 1) {
                        canvas.drawImage(icon.sprite, this.posX + iconOffsetX, this.posY - 30 - this.bobOffset, 3);
                    }
                    else {
                        // the last frame is held longer before the animation loops
                        final int frameDelay = (this.iconFrame >= icon.frameCount - 1) ? 15 : 3;
                        // The frame advances only after more than frameDelay ticks since the last
                        // change. The absolute value also lets the animation advance if Game.tick
                        // has gone backwards.
                        if (MathUtil.abs(Game.tick - this.lastFrameTick) > frameDelay) {
                            ++this.iconFrame;
                            if (this.iconFrame >= icon.frameCount) {
                                this.iconFrame = 0;
                            }
                            this.lastFrameTick = Game.tick;
                        }
                        // Frames are square, icon.width on each side, and stacked vertically, so
                        // frame n starts at source y n * width.
                        canvas.drawRegion(icon.sprite, 0, this.iconFrame * icon.width, icon.width, icon.width, 0, this.posX + iconOffsetX, this.posY - 30 - this.bobOffset, 3);
                    }
                }
            }
            byte style;
            if ((style = this.partStyle) == -1) {
                style = 3;
            }
            // The style part is drawn as part type style + 100 with part id 0, so the usual style
            // of 2 becomes type 102.
            BoatParts.draw(canvas, (short)0, style + 100, this.posX, this.posY, this.bobOffset, this.facing);
        }
    }

    public final void drawShadow(final Graphics canvas) {
        // The facing value is passed as the region transform, so the 59x39 shadow mirrors with the
        // boat.
        canvas.drawRegion(Boat.shadowImage, 0, 0, 59, 39, this.facing, this.posX, this.posY + Boat.baseOffsetY - 6 - this.bobOffset, 33);
    }

    public final void drawFrontLayer(final Graphics canvas) {
        byte overlayAlpha = 0;
        // The overlay's alpha only counts while the overlay is visible; otherwise the front layer
        // is drawn with 0.
        if (Game.overlay != null && Game.overlay.visible) {
            overlayAlpha = Game.overlayAlpha;
        }
        this.drawFrontLayer(canvas, overlayAlpha);
    }

    public final void drawFrontLayer(final Graphics canvas, final byte alpha) {
        if (this.parts != null) {
            BoatParts.draw(canvas, this.parts[3], 3, this.posX, this.posY, this.bobOffset, this.facing);
        }
        if (!Game.lowEffects) {
            // An alpha of 0 uses the plain wave strip, or on handhelds the handheld strip, which
            // is skipped while the player's mode is 2. Any other alpha uses the overlay strip.
            // Each strip is 78x12 and alternates between source y 0 and 12 every 12 ticks.
            if (alpha == 0) {
                if (Platform.handheld) {
                    if (World.player.mode != 2) {
                        canvas.drawRegion(Boat.handheldWaveImage, 0, 12 * (Game.tick / 12 % 2), 78, 12, this.facing, this.posX, this.posY + Boat.baseOffsetY + 2, 3);
                    }
                }
                else {
                    canvas.drawRegion(Boat.waveImage, 0, 12 * (Game.tick / 12 % 2), 78, 12, this.facing, this.posX, this.posY + Boat.baseOffsetY + 2, 3);
                }
            }
            else {
                canvas.drawRegion(Boat.overlayWaveImage, 0, 12 * (Game.tick / 12 % 2), 78, 12, this.facing, this.posX, this.posY + Boat.baseOffsetY + 2, 3);
            }
        }
        // With the one-argument overload, this return is taken whenever the overlay is visible,
        // since alpha then equals Game.overlayAlpha. While the overlay is hidden, it is taken only
        // if Game.overlayAlpha is 0.
        if (alpha == Game.overlayAlpha) {
            return;
        }
        for (int i = 0; i < this.effects.size(); ++i) {
            final Particle particle;
            if ((particle = (Particle)this.effects.get(i)).phase > -1) {
                if (particle.kind == 2) {
                    Boat.wakeFrames.drawFrame(particle.age / particle.frameTime % Boat.wakeFrames.frameCount, particle.x, particle.y, particle.mode, 3, canvas);
                }
                else if (particle.kind == -1) {
                    SpriteFrame spriteFrame = Boat.splashFrames;
                    if (Platform.handheld) {
                        spriteFrame = Boat.handheldSplashFrames;
                    }
                    spriteFrame.drawFrame(particle.age / particle.frameTime % spriteFrame.frameCount, this.posX + ((this.facing == 2) ? 37 : (-37)), this.posY + this.bobOffset / 2 + Boat.baseOffsetY - 3, this.facing, 3, canvas);
                }
                else {
                    SpriteFrame spriteFrame = Boat.splashFrames;
                    if (Platform.handheld) {
                        spriteFrame = Boat.handheldSplashFrames;
                    }
                    spriteFrame.drawFrame(particle.age / particle.frameTime % spriteFrame.frameCount, particle.x, particle.y, particle.mode, 3, canvas);
                }
            }
        }
    }

    public final void updateEffects() {
        for (int i = 0; i < this.effects.size(); ++i) {
            final Particle particle = (Particle)this.effects.get(i);
            particle.x += particle.vx;
            ++particle.age;
            // A particle lives for 7 animation frames. With frameTime 3, it is removed once age
            // reaches 21.
            if (particle.age >= particle.lifetime) {
                this.effects.remove(particle);
                // Stepping i back re-reads the same index after the removal, so the loop does not
                // move past the slot the removed particle held.
                --i;
            }
        }
        if (this.settleTimer > 0) {
            --this.settleTimer;
        }
    }

    public final void updateBob() {
        // When MathUtil.random(40) returns 0, a new direction of +3 or -3 is chosen at random.
        if (MathUtil.random(40) == 0) {
            if (MathUtil.random(2) == 0) {
                this.bobStep = 3;
            }
            else {
                this.bobStep = -3;
            }
        }
        // These bounds hold bobValue between -33 and 3, starting from 0. Integer division below
        // turns that into a bobOffset of -3 to 0; for example, -33 / 10 = -3 and 3 / 10 = 0.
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
        // The flag is set even when low effects skip the spawn, so the next moveEffectsBehind
        // still runs.
        this.effectsPending = true;
        if (!Game.lowEffects) {
            final Particle particle;
            (particle = new Particle()).kind = kind;
            if (kind == -1) {
                particle.x = this.posX;
                particle.y = this.posY;
                particle.vx = dx;
                particle.frameTime = 3;
            }
            else if (kind == 0) {
                // Kind 0 lands a random 20 to 48 px toward the facing side, and kind 1 lands at
                // the hull offset plus a signed jitter.
                final int spread = MathUtil.randomRange(20, 48);
                particle.x = baseX + ((this.facing == 2) ? spread : (-spread));
                particle.y = baseY + Boat.baseOffsetY - 3 + this.bobOffset / 2;
                particle.vx = dx;
                particle.frameTime = 2;
            }
            else if (kind == 1) {
                final int jitter = MathUtil.randomSigned(30);
                particle.x = baseX + ((this.facing == 2) ? this.hullOffset : (-this.hullOffset)) + jitter;
                particle.y = baseY + Boat.baseOffsetY - 3 + this.bobOffset / 2;
                particle.vx = dx;
                particle.frameTime = 3;
            }
            else if (kind == 2) {
                particle.x = baseX + ((this.facing == 2) ? this.hullOffset : (-this.hullOffset));
                particle.y = baseY + Boat.baseOffsetY - 4 + this.bobOffset / 2;
                particle.vx = dx;
                particle.frameTime = 3;
                // Wake particles start behind the hull, so only the back layer draws them.
                particle.phase = -1;
            }
            particle.mode = mirror;
            // Lifetime is tied to frameTime so each particle plays exactly 7 frames before
            // removal.
            particle.lifetime = 7 * particle.frameTime;
            this.effects.add(particle);
        }
    }

    public final void moveEffectsBehind() {
        // Every current particle is moved behind at once. The flag is then cleared, so later calls
        // do nothing until spawnEffect runs again.
        if (this.effectsPending) {
            for (int i = 0; i < this.effects.size(); ++i) {
                ((Particle)this.effects.get(i)).phase = -1;
            }
        }
        this.effectsPending = false;
    }

    public final void showBubble(final int offsetX, final int offsetY) {
        // The box is centred 2 px from posX, toward the side away from the facing, before offsetX
        // is added. For example, posX 112 facing 2 gives x 80 to 140.
        this.bubbleX = this.posX - ((this.facing == 2) ? (this.hullOffset - 10) : (-this.hullOffset + 10)) - 30 + offsetX;
        this.bubbleWidth = 60;
        this.bubbleY = this.posY + offsetY;
        this.bubbleHeight = 8;
    }

    public final void showLargeBubble() {
        // With facing 2 and hullOffset 12, x starts at posX - 17 and spans 90 px.
        this.bubbleX = this.posX - ((this.facing == 2) ? (this.hullOffset - 15) : (-this.hullOffset + 15)) - 14;
        this.bubbleWidth = 90;
        this.bubbleY = this.posY - 6;
        this.bubbleHeight = 12;
    }

    public final boolean isOnScreen() {
        // Horizontally, posX + offsetX is treated as the centre of width. Vertically, posY +
        // bobOffset + 10 is the bottom edge, and the box extends height upward from there.
        return this.posX + this.offsetX + this.width / 2 >= Camera.view.x && this.posX + this.offsetX - this.width / 2 <= Camera.view.x + Screen.width && this.posY + this.bobOffset + 10 >= Camera.view.y && this.posY + this.bobOffset + 10 - this.height <= Camera.view.y + Screen.height;
    }

    public static void clears() {
        // The zero offset and null sprites stay in place until cinitclone and the sprite fields
        // are set again; drawing before then would dereference the null sprites.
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
