/*
 * Drives short-lived visual effects chosen by a numeric type id. A constructor records position,
 * facing, owner and, depending on the overload, a target point, a target enemy or a time limit.
 * setupState then picks sprites, a tick count in duration, velocities and any starting particles
 * for that type, sometimes through a helper such as spawnShards or chaseTarget. Each updateObject
 * call raises frame by one and applies the type's motion, spawning and end rule, and many types
 * start further effects through Effects.spawn. drawObject, or paint for types 95, 100, 144 and
 * 145, renders from the same fields, so each draw case depends on the sprite slots and particle
 * kind that its type's setup created.
 */
package app.game;

//Class ID 89
/**
 * Timed visual effect: each tick it moves, ages its particles or missiles and
 * finishes itself once its type's end condition is met.
 */
public final class ColorSprite extends WorldObject {
    /**
     * Sub-selector read differently by each type. Some setups rewrite it: type 11 replaces it with
     * 14 or 16, type 123 caps it at 3, and populateLevelC drops values of 4 and above to 0 when
     * effects are skipped. Type 17 uses it directly as its hold time in ticks.
     */
    private byte variant = 0;
    /**
     * Per-type working set. Most types store Particle objects here, types 7, 96 and 126 store
     * Missile objects, and the shard types 30, 85, 144 and 145 store Shape objects. Every loop in
     * drawObject and updateObject casts entries to the kind its type stored, so a setup and its
     * draw and update cases have to agree on the class.
     */
    private ObjectList particles    = new ObjectList();
    /**
     * Second list used only by type 54. It holds the sparks that landed on ground tiles 0 or 2;
     * updateBurstSparks ages them separately up to 8 before they leave a type 63 mark, and
     * drawObject draws them with altSprite.
     */
    private ObjectList effects      = new ObjectList();
    /**
     * Starting offset into an animation. Types 13, 20 and 23 add it to or pass it with the frame
     * counter so that copies of the same effect do not animate in step. Type 161 instead subtracts
     * it from 20 to move the point where its shape mask starts.
     */
    private int animOffset          = 0;
    /**
     * Row of frameGroups chosen by initShapes for type 161; groupCount is that row's length and
     * sets how many frames the mask plays and when the closing burst fires.
     */
    private int groupRow            = 0;
    private int groupCount;
    /**
     * Enemy this effect follows or hits. Only the constructor that takes an id and an entity type
     * fills it, through Enemy.find; any other constructor leaves it null, so types that read it
     * without a null check need that constructor.
     */
    private Enemy target;
    /**
     * Cleared only for type 22, by cancel or by orbitTarget when the target is reached or missing.
     * While it is false the projectile is no longer drawn and updateIntro waits for the trail to
     * empty before finishing.
     */
    private boolean active          = true;
    /**
     * Frame indices looked up by frame, or by particle age for type 119. An entry of -1 draws
     * nothing for types 139 and 152, which makes the sprite blink. For type 121 the entries are
     * colour values passed to setColor, not cell indices.
     */
    private int[] frameSequence;
    /**
     * Type 136 keeps one list of cells per frame and draws all of them together, with empty lists
     * as pauses; type 161 keeps on/off masks that pick altSprite cells.
     */
    private int[][] frameGroups;
    /**
     * Time at construction, read from Game.currentTime. Types compare it with timeLimit at
     * different scales: the shard types and type 96 use the raw difference, types 130, 131, 150
     * and 152 divide it by 1000, and type 156 divides it by 100.
     */
    private long startTime;
    private int timeLimit;
    /**
     * Vertical lift per frame for type 127, built by chaseTarget; drawObject subtracts
     * offsets[frame] from posY while frame is inside the array.
     */
    private int[] offsets;
    /**
     * Number of shard pairs in each burst of the shard types, kept so that the update helpers can
     * spawn the same number again. For type 130 it only records how many drops spawnRain created.
     */
    private int burstCount          = 0;
    /**
     * Frame list that type 166 walks through with index, one entry per update, copying each entry
     * into animFrame.
     */
    private int[] animSequence      = new int[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3,
            3, 3, 4, 4, 4 };
    private int index;
    /**
     * Three colour rows of three entries each. spawnShards reads palettes[paletteIndex], so the
     * shard types need a variant between 0 and 2, and the array must be rebuilt by cinitclone
     * after clears has dropped it.
     */
    private static int[][] palettes;
    /**
     * One colour per shard pair; shards 2k and 2k+1 share entry k because the draw code indexes it
     * with i / 2. Types 154 and 155 instead use it as a colour list that cycles with frame.
     */
    private int[] shardColors;
    private int paletteIndex        = 0;
    /**
     * Radius range used to place each shard; kept in fields so that every repeated burst of types
     * 30, 85, 144 and 145 uses the values setupState chose.
     */
    private int innerRadius;
    private int outerRadius;
    /**
     * Tick counter. updateObject raises it before any type logic, so the first update sees 1, and
     * finish sets it to -1. Most draws get their cell as frame / frameStep modulo the frame count.
     */
    private int frame;
    /**
     * Enemy that started the effect. It is passed on to every effect spawned from here, and types
     * 127, 165, 174 and 33, among others, read its position or state directly.
     */
    private Enemy owner;
    /**
     * Copy of owner kept by types 7, 15, 33, 44 and 51 so that their periodic spawns follow that
     * enemy's facing and height.
     */
    private Enemy leader;
    /**
     * Coordinate scale depends on the type: types 6, 87, 126, 128 and the later part of 162 keep
     * posX and posY in hundredths of a pixel, while the shard types keep originX and originY in
     * thousandths; the draw code divides to match.
     */
    private int targetX, targetY, originX, originY, velX, velY;
    /**
     * duration is the tick count at which most types end, and setAim overwrites it with a travel
     * time. speed has several uses: travel speed for setAim, gravity in hundredths for ballistic
     * types, and the orbit radius for types 154 and 155.
     */
    private int duration, frameStep, speed, subFrame, phase, animFrame, dir, drawLayer, spriteRow;
    /**
     * Creation time and limit for types 69 and 83, which end when Game.currentTime has moved on by
     * timeout units instead of counting frames.
     */
    private long spawnTime;
    private int timeout;
    /**
     * Steering state for orbitTarget, used by type 22 after frame 10: heading in degrees, speed
     * scaled by 1024, and the velocity derived from both.
     */
    private int headingAngle, homingSpeed, homingTicks, homingVelX, homingVelY;
    private byte spriteLevel;
    /**
     * Set by finish and by setups that end the effect at once; nothing in this class sets it back
     * to false.
     */
    public boolean done;
    /**
     * Per-frame column size for type 147, read by stepBurst when spawning and by drawOverlay when
     * choosing cells.
     */
    private int[] framePattern;
    /**
     * Sprite slots filled per type by setupState or its helpers. A type's draw case only
     * dereferences the slots its setup filled, so adding a draw call means filling that slot in
     * the matching setup.
     */
    private SpriteFrame mainSprite, altSprite, thirdSprite, fourthSprite;

    static {
        // Registers class id 89 before the palettes are built, so any effect created afterwards
        // finds palettes already in place.
        Static.regClass(89);
        cinitclone();
    }

    /**
     * Rebuilds the shard palettes. This must run again after clears() before any shard type (30,
     * 85, 144, 145) is created, because spawnShards indexes palettes without a null check.
     */
    public static void cinitclone() {
        palettes = new int[][] { { -466912, -479160, -1 },   { -9732096, -4133256, -1 },   { -14369793, -4790017, -1 } };
    }

    /**
     * Constructor for effects with a time limit. It records startTime at creation so that types
     * which end by elapsed time, such as the repeating shard bursts, can compare Game.currentTime
     * against timeLimit.
     */
    public ColorSprite(short typeId, byte variant, int x, int y, int timeLimit,
            byte facing, Enemy owner) {
        // frameStep is set to 1 before setupState so that types which never set it still divide
        // the frame counter by a nonzero value when drawing.
        frame = 0;
        this.typeId = typeId;
        this.variant = variant;
        this.posX = x;
        this.posY = y;
        this.facing = facing;
        this.timeLimit = timeLimit;
        startTime = Game.currentTime;
        this.owner = owner;
        frameStep = 1;
        setupState();
    }

    /**
     * Constructor without a time limit or target; startTime and timeLimit stay 0, and target,
     * targetX and targetY keep their defaults.
     */
    public ColorSprite(short typeId, byte variant, int x, int y, byte facing, Enemy owner) {
        frame = 0;
        this.typeId = typeId;
        this.variant = variant;
        this.posX = x;
        this.posY = y;
        this.facing = facing;
        this.owner = owner;
        frameStep = 1;
        setupState();
    }

    /**
     * Always builds a type 169 effect with variant 0 and facing 0, whatever type, variant and
     * facing are passed in; only the position comes from the arguments.
     */
    public ColorSprite(short unusedType, byte unusedVariant, int x, int y, byte unusedFacing) {
        frame = 0;
        typeId = 169;
        variant = 0;
        this.posX = x;
        this.posY = y;
        facing = 0;
        frameStep = 1;
        setupState();
    }

    /**
     * Constructor with an explicit target point, used by types that aim or stretch toward targetX
     * and targetY, for example 13, 23, 62, 73 to 75 and 78. setupState runs after the point is
     * stored, so setAim sees the right direction.
     */
    public ColorSprite(short typeId, byte variant, int x, int y, int targetX, int targetY,
            byte facing, Enemy owner) {
        frame = 0;
        this.typeId = typeId;
        this.variant = variant;
        this.posX = x;
        this.posY = y;
        this.targetX = targetX;
        this.targetY = targetY;
        this.facing = facing;
        this.owner = owner;
        frameStep = 1;
        setupState();
    }

    /**
     * Constructor that resolves its target enemy by id and entity type before any type setup. It
     * also records the time limit for types that end by elapsed time.
     */
    public ColorSprite(short typeId,
                       byte variant,
                       int x,
                       int y,
                       short targetId,
                       byte targetType,
                       byte facing,
                       Enemy owner,
                       int timeLimit) {

        frame = 0;
        this.typeId = typeId;
        this.variant = variant;
        this.posX = x;
        this.posY = y;
        this.facing = facing;
        this.owner = owner;

        this.target = Enemy.find(targetId, targetType);
        // When the lookup fails, the effect is finished at once and setupState never runs, so no
        // sprites exist. Callers can tell from done, and drawObject must not be reached for it.
        if (target == null) {
            finish();
            return;
        } else {
            this.timeLimit = timeLimit;
            this.startTime = Game.currentTime;
            this.targetX = target.posX;
            this.targetY = target.posY;
            // faceTarget is called before setupState so that the facing-dependent choices in the
            // type setups use the direction toward the target's position.
            faceTarget();
            frameStep = 1;
            setupState();
        }

    }

    /**
     * Fills sprites, duration, frameStep, velocities and starting particles for the current
     * typeId. Types with no case, or the empty cases 129 and 166, keep the constructor defaults:
     * duration 0 and frameStep 1.
     */
    private void setupState()
    {
        // Direction vector from the entity position to the target position.
        int dx = targetX - posX;
        int dy = targetY - posY;

        // Each case sets up one type. Cases that only call a helper rely on that helper to set
        // duration; otherwise it stays 0 and the generic end check in updateObject finishes the
        // effect on its first update.
        switch (typeId) {
            case 0:
                // frameStep 2 with duration 6 shows frames 0 to 5 as cells 0,0,1,1,2,2, because
                // drawObject uses frame / frameStep.
                frameStep = 2;
                duration = 6;
                mainSprite = new SpriteFrame(3, 30, 50);
                break;
            case 1:
                frameStep = 1;
                duration = 4;
                mainSprite = new SpriteFrame(6, 38, 38);
                break;
            case 2:
                mainSprite = new SpriteFrame(195, 40, 27, 40, 27);
                altSprite = new SpriteFrame(32, 45, 45, 34, 34);
                duration = 5;
                break;
            case 3:
                mainSprite = new SpriteFrame(18, 20, 21);
                frameStep = 1;
                duration = 4;
                break;
            case 4:
                mainSprite = new SpriteFrame(19, 50, 54, 35, 38);
                // A positive variant swaps the sprite and starts a type 47 pair burst with variant
                // - 1, so variant 1 gives two particles and variant 2 gives the four-particle form
                // in spawnPair.
                if (variant > 0) {
                    mainSprite = new SpriteFrame(107, 50, 54, 38, 41);
                    Effects.spawn((short) 47, (byte) (variant - 1), posX, posY, facing, owner);
                }
                frameStep = 1;
                duration = 5;
                break;
            case 5:
                mainSprite = new SpriteFrame(21, 20, 21);
                frameStep = 1;
                duration = 4;
                break;
            case 6:
                // Ballistic spark: speed is gravity in hundredths of a pixel, so 100 adds one
                // pixel per tick of downward speed after the position is scaled by 100 below.
                speed = 100;
                mainSprite = new SpriteFrame(298, 24, 24, 6);
                // Variants 2 and 3 replace the main sprite; variants 1 to 3 add a flickering
                // altSprite, and variant 3 adds thirdSprite, which draws the trail kept in
                // particles.
                if (variant == 1 || variant == 2 || variant == 3) {
                    if (variant == 2 || variant == 3) {
                        mainSprite = new SpriteFrame(299, 26, 26, 2);
                    }
                    altSprite = new SpriteFrame(27, 24, 24);
                    if (variant == 3) {
                        thirdSprite = new SpriteFrame(326, 26, 26, 3);
                    }
                }
                // Copies the owner's sprite row so that drawCell picks the same row as the enemy
                // that fired it.
                if (owner != null) {
                    spriteRow = owner.spriteRow;
                }
                frameStep = 1;
                duration = MathUtil.randomRange(12, 20);
                // scale position to fixed point
                posX *= 100;
                posY *= 100;
                // initSpeed sets velX and velY in the same hundredths scale, so it has to run
                // after the position is scaled.
                initSpeed();
                break;
            case 7:
                // Type 7 keeps the owner as leader and reads leader.posY and leader.height
                // directly, so it needs a non-null owner.
                leader = owner;
                mainSprite = new SpriteFrame(12, 15, 15);
                speed = 24;
                duration = 20;
                posY -= 6;
                if (facing == 0) {
                    posX -= 20;
                } else {
                    posX += 20;
                }
                // Places the emitter at the leader's mid-height; the horizontal shift above puts
                // it 20 pixels to the side that facing selects.
                posY = leader.posY - leader.height / 2;
                break;
            case 8:
                mainSprite = new SpriteFrame(30, 38, 38);
                frameStep = 2;
                duration = 6;
                break;
            case 9:
                mainSprite = new SpriteFrame(34, 62, 64, 45, 46);
                frameStep = 2;
                duration = 6;
                break;
            case 10:
                // Chooses one of three consecutive sprite ids at random.
                mainSprite = new SpriteFrame(15 + MathUtil.random(3), 55, 55, 40, 40);
                frameStep = 2;
                duration = 6;
                break;
            case 11: {
                // Replaces variant with 14 or 16, a sprite id for the first stage; updateBomb
                // later adds a second stage with id variant + 1 at frame 2.
                variant = (byte) (14 + (MathUtil.random(2) << 1));

                Particle particle = new Particle();
                particle.x = posX;
                particle.y = posY;
                particle.lifetime = 6;

                // Id 14 uses the three-argument SpriteFrame constructor and 16 the five-argument
                // one, matching the ids that type 19 uses for its two layers.
                if (variant == 14) {
                    particle.sprite = new SpriteFrame(variant, 55, 55);
                } else {
                    particle.sprite = new SpriteFrame(variant, 55, 55, 40, 40);
                }

                particles.add(particle);

                frameStep = 2;
                duration = 6;

                // Type 93 adds a small debris burst at the same spot.
                Effects.spawn((short) 93, 0, posX, posY, facing, owner);
                break;
            }
            case 12:
                mainSprite = new SpriteFrame(36, 28, 28);
                // Variant 1 swaps the sprite and also starts a type 36 effect at the same point.
                if (variant == 1) {
                    mainSprite = new SpriteFrame(106, 28, 28);
                    Effects.spawn((short) 36, 0, posX, posY, facing, owner);
                }
                frameStep = 2;
                duration = 6;
                break;
            case 13: {
                // Aims at the target's mid-height when a target exists, otherwise at the stored
                // target point. setAim then sets velocity at speed 12 and duration as travel
                // ticks; for example dx 120 and dy 50 give distance 130, velocity 11 and 4, and
                // duration 130/12 + 1 = 11.
                if (target != null) {
                    targetX = target.posX;
                    targetY = target.posY - target.height / 2;
                }

                int aimX = targetX - posX;
                int aimY = targetY - posY;

                // Variants 0 to 2 use the small projectile with optional smoke layers; variants 3
                // to 5 always get both layers and a larger projectile, and variant 5 replaces the
                // smoke with sprite 410.
                if (variant != 3 && variant != 4 && variant != 5) {
                    if (variant == 1 || variant == 2) {
                        altSprite = new SpriteFrame(69, 14, 48);
                        if (variant == 2) {
                            thirdSprite = new SpriteFrame(27, 24, 32);
                        }
                    }
                    mainSprite = new SpriteFrame(44, 25, 15);
                } else {
                    altSprite = new SpriteFrame(69, 14, 48);
                    thirdSprite = new SpriteFrame(27, 24, 32);
                    mainSprite = new SpriteFrame(275, 35, 25);
                    if (variant == 4 || variant == 5) {
                        mainSprite = new SpriteFrame(318, 35, 25);
                    }
                    if (variant == 5) {
                        altSprite = new SpriteFrame(410, 3);
                    }
                }
                frameStep = 1;
                speed = 12;
                setAim(aimX, aimY, null);
                // Random starting cell so that several projectiles fired together do not animate
                // in step.
                animOffset = MathUtil.random(mainSprite.frameCount);
                break;
            }
            case 14:
                mainSprite = new SpriteFrame(42, 53, 48);
                // Drifts down 4 pixels per tick for 4 ticks; its draw case only shows frames below
                // 4.
                velY = 4;
                duration = 4;
                frameStep = 2;
                break;
            case 15:
                // Type 15 has no sprite of its own; updateObject spawns three type 16 slashes at
                // frames 5, 10 and 15 next to the leader.
                leader = owner;
                duration = 15;
                break;
            case 16:
                duration = 3;
                // The sign of variant picks the sprite, and drawObject uses its absolute value as
                // the column, so -1 and 1 draw the same column from different sheets.
                if (variant < 0) {
                    mainSprite = new SpriteFrame(301, 80, 32, 3);
                } else {
                    mainSprite = new SpriteFrame(300, 80, 25, 3);
                }
                if (owner != null) {
                    spriteRow = owner.spriteRow;
                }
                frameStep = 2;
                // Slides 4 pixels per tick, to the left unless facing is 2.
                velX = -4;
                if (facing == 2) {
                    velX = 4;
                }
                break;
            case 17:
                mainSprite = new SpriteFrame(39, 53, 28);
                // Hold time comes from variant: frames 0 to 2 ramp up, the sprite holds until
                // duration, then steps back down over 6 more ticks.
                duration = variant;
                drawLayer = -1;
                break;
            case 18:
                mainSprite = new SpriteFrame(33, 62, 42, 40, 27);
                duration = 10;
                frameStep = 2;
                velY = -2;
                break;
            case 19:
                // Variants 0 and 1 choose two overlapping layers; any other variant leaves both
                // slots null.
                if (variant == 0) {
                    mainSprite = new SpriteFrame(14, 55, 55);
                    altSprite = new SpriteFrame(15, 55, 55, 40, 40);
                } else if (variant == 1) {
                    mainSprite = new SpriteFrame(16, 55, 55, 40, 40);
                    altSprite = new SpriteFrame(17, 55, 55, 40, 40);
                }
                duration = 8;
                frameStep = 2;
                break;
            case 20:
                mainSprite = new SpriteFrame(49, 70, 70, 50, 50);
                frameStep = 2;
                duration = 6;
                // The random value is also passed as the facing argument in drawObject.
                animOffset = MathUtil.random(8);
                break;
            case 21:
                initDrift();
                break;
            case 22:
                initCharge();
                break;
            case 23:
                // Sparkle projectile: initLayout fills the three sprites and stores the launch
                // point, then setAim uses the dx and dy worked out on entry to set velocity at
                // speed 14 and duration.
                speed = 14;
                initLayout();
                setAim(dx, dy, null);
                break;
            case 24:
                initPosition();
                break;
            case 25:
                // Variant 4 uses a larger sprite; variants 1 to 3 add a flash layer drawn at
                // originX, and variants 2 and 3 also add smoke particles.
                if (variant == 4) {
                    mainSprite = new SpriteFrame(281, 29, 50);
                } else {
                    mainSprite = new SpriteFrame(68, 28, 44);
                    if (variant == 1 || variant == 2 || variant == 3) {
                        altSprite = new SpriteFrame(69, 14, 48);
                        if (variant == 2 || variant == 3) {
                            thirdSprite = new SpriteFrame(27, 24, 32);
                        }
                    }
                }
                // The flash sits 5 pixels behind the smoke: +5 when facing is 0 and -5 otherwise.
                originX = posX - 5;
                if (facing == 0) {
                    originX = posX + 5;
                }
                frameStep = 2;
                duration = 6;
                if (variant == 3) {
                    duration = 4;
                }
                break;
            case 26:
                if (variant == 2) {
                    mainSprite = new SpriteFrame(278, 70, 70);
                } else if (variant == 3) {
                    mainSprite = new SpriteFrame(279, 70, 70);
                } else if (variant == 4) {
                    mainSprite = new SpriteFrame(420, 70, 70);
                } else {
                    mainSprite = new SpriteFrame(70, 52, 60, 36, 41);
                }
                // drawObject shows frameSequence[frame] and, mirrored, the previous entry, so
                // duration is one more than the sequence length to let the last entry appear in
                // both copies.
                frameStep = 1;
                duration = 6;
                frameSequence = new int[] { 0, 1, 2, 0, 3 };
                // Variant 1 runs a shorter three-entry sequence, with duration 4 again equal to
                // length + 1.
                if (variant == 1) {
                    duration = 4;
                    frameSequence = new int[] { 0, 0, 2 };
                }
                break;
            case 27: {
                // Same aiming as type 13, but at the target's feet instead of mid-height.
                if (target != null) {
                    targetX = target.posX;
                    targetY = target.posY;
                }
                int aimX = targetX - posX;
                int aimY = targetY - posY;
                mainSprite = new SpriteFrame(72, 32, 60);
                altSprite = new SpriteFrame(27, 24, 32);
                frameStep = 2;
                speed = 12;
                setAim(aimX, aimY, null);
                break;
            }
            case 28:
                frameStep = 1;
                mainSprite = new SpriteFrame(9, 63, 21);
                duration = 24;
                velY = -3;
                if (leader != null) {
                    posX = leader.posX;
                    posY = leader.posY - leader.height / 2;
                }
                // Adds a type 50 puff when the effect starts; updateObject adds more at frames 3,
                // 9 and 15.
                Effects.spawn((short) 50, 0, posX, posY, facing, owner);
                break;
            case 29:
                // Keeps the launch point so that the muzzle flash stays at the start while the
                // projectile moves.
                originX = posX;
                originY = posY;
                duration = 20;
                mainSprite = new SpriteFrame(74, 60, 74);
                altSprite = new SpriteFrame(75, 82, 25);
                thirdSprite = new SpriteFrame(18, 20, 21);
                break;
            case 30:
                // Shard burst: variant chooses the palette row, and the centre is kept in
                // thousandths of a pixel because Shape coordinates use that scale and are divided
                // by 1000 when drawn.
                paletteIndex = variant;
                originX = posX * 1000;
                originY = posY * 1000;
                duration = MathUtil.randomRange(4, 6);
                speed = 5;
                innerRadius = 10;
                outerRadius = 20;
                burstCount = 4;
                // tintCount 0 leaves every shard drawn as a coloured line; updateShotWave repeats
                // the burst with the same radii and count until the time limit.
                spawnShards(speed, innerRadius, outerRadius, 0, burstCount);
                break;
            case 31:
                spawnSpread();
                break;
            case 32:
                spawnTop();
                break;
            case 33:
                // Every 5 frames for 8 ticks, updateObject starts a type 25 smoke puff ahead of
                // the owner.
                duration = 8;
                leader = owner;
                break;
            case 34:
                mainSprite = new SpriteFrame(104, 30, 30);
                frameStep = 2;
                duration = 6;
                break;
            case 35:
                mainSprite = new SpriteFrame(89, 28, 44);
                frameStep = 2;
                duration = 6;
                break;
            case 36:
                if (variant == 1) {
                    mainSprite = new SpriteFrame(283, 22, 28);
                } else {
                    mainSprite = new SpriteFrame(78, 22, 28);
                }
                // Small random sideways drift and a 3-pixel rise per tick, for 7 to 12 ticks.
                velX = MathUtil.randomSigned(2);
                velY = -3;
                duration = MathUtil.randomRange(7, 12);
                break;
            case 37:
                // Like type 29, the origin keeps the launch point for the opening flash; variant 1
                // adds a two-layer bolt and a trail sprite.
                originX = posX;
                originY = posY;
                duration = 20;
                mainSprite = new SpriteFrame(69, 14, 48);
                if (variant == 1) {
                    altSprite = new SpriteFrame(103, 35, 19, 35, 19);
                    thirdSprite = new SpriteFrame(18, 20, 21);
                } else {
                    altSprite = new SpriteFrame(102, 35, 19);
                }
                break;
            case 38:
                duration = 5;
                // Variants 3 and higher, as well as 0, use the same sprite.
                if (variant == 1) {
                    mainSprite = new SpriteFrame(104, 30, 30);
                } else if (variant == 2) {
                    mainSprite = new SpriteFrame(243, 36, 36);
                } else if (variant == 3) {
                    mainSprite = new SpriteFrame(82, 30, 30);
                } else {
                    mainSprite = new SpriteFrame(82, 30, 30);
                }
                break;
            case 39:
                duration = 8;
                // Sits 20 pixels above the target's head; updateObject keeps it there each tick
                // while the target exists.
                if (target != null) {
                    posX = target.posX;
                    posY = target.posY - target.height - 20;
                }
                if (variant == 3) {
                    mainSprite = new SpriteFrame(25, 80, 40);
                } else if (variant == 2) {
                    mainSprite = new SpriteFrame(328, 38, 27);
                } else {
                    mainSprite = new SpriteFrame(95, 32, 27);
                }
                break;
            case 40:
                duration = 6;
                if (target != null) {
                    posX = target.posX;
                    posY = target.posY - target.height - 20;
                }
                if (variant == 2) {
                    mainSprite = new SpriteFrame(328, 38, 27);
                    altSprite = new SpriteFrame(329, 56, 31);
                } else {
                    mainSprite = new SpriteFrame(95, 32, 27);
                    altSprite = new SpriteFrame(97, 56, 31);
                }
                // thirdSprite is the falling column drawn below, 14 pixels lower per frame on even
                // frames.
                thirdSprite = new SpriteFrame(96, 28, 79, 1);
                break;
            case 41:
                duration = 4;
                mainSprite = new SpriteFrame(93, 64, 48, 41, 31);
                break;
            case 42:
                duration = 4;
                mainSprite = new SpriteFrame(98, 78, 70, 56, 50);
                break;
            case 44:
                duration = 9;
                leader = owner;
                break;
            case 45:
                drawLayer = -1;
                mainSprite = new SpriteFrame(168, 112, 69, 89, 55);
                duration = 8;
                frameStep = 2;
                break;
            case 46:
            case 159:
                // Types 46 and 159 share setup; spawnGuards picks the tall sprite by type id.
                spawnGuards();
                break;
            case 47:
                spawnPair();
                break;
            case 48:
                populateFastGroup();
                break;
            case 49:
                aimAtTarget();
                break;
            case 50:
                populateDrift();
                break;
            case 51:
                // Type 51 reads leader.posY, so the owner has to be set.
                leader = owner;
                duration = 16;
                if (facing == 0) {
                    posX -= 20;
                } else {
                    posX += 20;
                }
                posY = leader.posY - leader.height / 2;
                altSprite = new SpriteFrame(23, 24, 24);
                mainSprite = new SpriteFrame(27, 24, 24);
                break;
            case 52:
                mainSprite = new SpriteFrame(118, 62, 64, 47, 48);
                duration = 8;
                frameStep = 2;
                // Each time this burst starts it also starts a type 63 effect at the same point.
                Effects.spawn((short) 63, 0, posX, posY, facing, owner);
                break;
            case 53:
                mainSprite = new SpriteFrame(121, 32, 32);
                duration = 12;
                frameStep = 2;
                break;
            case 54:
                populateLevelC();
                break;
            case 55:
                mainSprite = new SpriteFrame(100, 15, 20);
                duration = 10;
                frameStep = 2;
                if (target != null) {
                    posX = target.posX;
                    posY = target.posY;
                }
                break;
            case 56:
                mainSprite = new SpriteFrame(8, 40, 47, 40, 47);
                duration = 4;
                // Flags the target unless its state is 4; updateObject clears the flag when the
                // effect ends.
                if (target != null && target.state != 4) {
                    target.marked = true;
                }
                break;
            case 57:
                mainSprite = new SpriteFrame(107, 50, 54, 38, 41);
                duration = 10;
                frameStep = 2;
                break;
            case 58:
                mainSprite = new SpriteFrame(138, 62, 64, 47, 48);
                duration = 8;
                frameStep = 2;
                Effects.spawn((short) 63, 0, posX, posY, facing, owner);
                break;
            case 59:
                populateLevelA();
                break;
            case 60:
                populateLevelB();
                break;
            case 61:
                frameStep = 1;
                duration = 4;
                mainSprite = new SpriteFrame(143, 38, 38);
                break;
            case 62:
                drawLayer = -1;
                // The sprite sheet depends on AudioPlayer.mode.
                if (AudioPlayer.mode == 2) {
                    mainSprite = new SpriteFrame(154, 20, 15);
                } else {
                    mainSprite = new SpriteFrame(151, 20, 15);
                }
                // Length in ticks grows with horizontal distance: 135 pixels gives 135/10 + 20 =
                // 33.
                duration = MathUtil.abs(targetX - posX) / 10 + 20;
                // duration is made odd so that duration - 20 is odd too. updateObject only spawns
                // segments on odd frames, so the frame that places the closing cell 2 is always
                // one of them; an even 34 becomes 35 and the last segment lands on frame 15.
                if (duration % 2 == 0) {
                    duration++;
                }
                // Travels 10 pixels per tick toward targetX.
                velX = 10;
                if (targetX < posX) {
                    velX = -10;
                }
                break;
            case 63:
                drawLayer = -1;
                // Variants 0 to 2 get a random row; higher variants use their own value as the row
                // that drawIcon reads through subFrame.
                if (variant <= 2) {
                    subFrame = MathUtil.random(3);
                } else {
                    subFrame = variant;
                }
                mainSprite = new SpriteFrame(245, 25, 21, 3);
                // Long random lifetime; drawIcon plays its fade-out cells in the last four frames.
                duration = MathUtil.randomRange(30, 50);
                break;
            case 64:
                if (variant == 1) {
                    mainSprite = new SpriteFrame(279, 70, 70);
                } else if (variant == 2) {
                    mainSprite = new SpriteFrame(420, 70, 70);
                } else {
                    mainSprite = new SpriteFrame(169, 52, 60, 40, 46);
                }
                frameStep = 1;
                duration = 4;
                break;
            case 65:
                mainSprite = new SpriteFrame(171, 153, 84, 100, 54);
                frameStep = 2;
                duration = 8;
                drawLayer = -1;
                break;
            case 66:
                drawLayer = -1;
                mainSprite = new SpriteFrame(226, 13, 11, 3);
                duration = MathUtil.randomRange(15, 20);
                break;
            case 68:
                mainSprite = new SpriteFrame(177, 48, 56, 40, 47);
                duration = 8;
                frameStep = 2;
                Effects.spawn((short) 59, 0, posX, posY - 10, facing, owner);
                break;
            case 69:
                // Time-based effect: updateObject ends it once Game.currentTime is timeout units
                // past spawnTime, whatever the frame count.
                spawnTime = Game.currentTime;
                // spawnRain moves the effect onto the target, so this type needs the constructor
                // that resolves a target.
                spawnRain(2);
                timeout = 3000;
                break;
            case 70:
                // Type 70 keeps its spawn point in targetX and targetY via spawnRain, and at frame
                // 30 moves the target there.
                duration = 40;
                spawnRain(5);
                break;
            case 71:
                mainSprite = new SpriteFrame(190, 30, 30);
                duration = 6;
                frameStep = 2;
                break;
            case 72:
                duration = 3;
                mainSprite = new SpriteFrame(191, 60, 17);
                frameStep = 2;
                velX = -3;
                if (facing == 2) {
                    velX = 3;
                }
                break;
            case 73:
                speed = 2;
                // A line whose ends move 2 pixels per tick; it lasts long enough to cover the
                // horizontal gap, for example 40 pixels gives 40/2 + 1 = 21 ticks.
                duration = MathUtil.abs(targetX - posX) / speed + 1;
                break;
            case 74:
                speed = 2;
                duration = MathUtil.abs(targetX - posX) / speed + 1;
                drawLayer = -1;
                break;
            case 75:
                speed = 5;
                mainSprite = new SpriteFrame(192, 25, 25);
                altSprite = new SpriteFrame(51, 9, 9);
                thirdSprite = new SpriteFrame(52, 5, 5);
                // setAim at speed 5 gives travel time as duration; movement only starts after
                // frame 10, so the update and draw cases add 10 to duration.
                setAim(targetX - posX, targetY - posY, null);
                break;
            case 76:
                spawnCluster();
                break;
            case 77:
                frameStep = 2;
                mainSprite = new SpriteFrame(85, 34, 34, 28, 28);
                duration = 12;
                break;
            case 78:
                speed = 8;
                mainSprite = new SpriteFrame(192, 25, 25);
                altSprite = new SpriteFrame(51, 9, 9);
                thirdSprite = new SpriteFrame(52, 5, 5);
                setAim(targetX - posX, targetY - posY, null);
                break;
            case 79:
                // The level-up image is loaded once into SpriteCache and shared by every type 79
                // effect after the first.
                if (SpriteCache.levelUpSprite == null) {
                    SpriteCache.levelUpSprite = new SpriteFrame(Sprite.load("/interface/levelup.png"), 115, 35);
                }
                mainSprite = SpriteCache.levelUpSprite;
                velY = -3;
                // Odd variants rise 2 pixels per tick instead of 3, so stacked labels spread
                // apart.
                if (variant % 2 == 1) {
                    velY = -2;
                }
                duration = 18;
                subFrame = variant;
                break;
            case 80:
                mainSprite = new SpriteFrame(11, 40, 50);
                duration = 4;
                frameStep = 2;
                break;
            case 81:
                mainSprite = new SpriteFrame(106, 28, 28);
                duration = 6;
                frameStep = 2;
                break;
            case 82:
                mainSprite = new SpriteFrame(198, 40, 40);
                altSprite = new SpriteFrame(85, 34, 34, 28, 28);
                duration = 6;
                frameStep = 2;
                break;
            case 83:
                spawnTriple();
                break;
            case 84:
                spawnCorners();
                break;
            case 85:
                paletteIndex = variant;
                originX = posX * 1000;
                originY = posY * 1000;
                duration = MathUtil.randomRange(4, 6);
                speed = 5;
                innerRadius = 10;
                outerRadius = 20;
                burstCount = 4;
                spawnShards(speed, innerRadius, outerRadius, 10, burstCount);
                mainSprite = new SpriteFrame(51, 9, 9);
                altSprite = new SpriteFrame(52, 5, 5);
                break;
            case 86:
                frameStep = 2;
                duration = 6;
                mainSprite = new SpriteFrame(84, 64, 40);
                break;
            case 87:
                speed = 100;
                mainSprite = new SpriteFrame(80, 30, 15);
                frameStep = 2;
                duration = MathUtil.randomRange(6, 12);
                // scale position to fixed point
                posX *= 100;
                posY *= 100;
                initSpeed();
                break;
            case 88:
                mainSprite = new SpriteFrame(46, 70, 100, 49, 70);
                // Twenty-one entries, with duration equal to the length so that every frame before
                // the end check indexes the array; updateObject starts the sprite sinking when an
                // entry of 4 comes up.
                frameSequence = new int[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4 };
                duration = frameSequence.length;
                // The variant passed to type 17 becomes that effect's hold time, so the companion
                // stays for 20 to 30 ticks.
                Effects.spawn((short) 17, MathUtil.randomRange(20, 30), posX, posY, facing, owner);
                break;
            case 89:
                mainSprite = new SpriteFrame(34, 62, 64, 45, 46);
                duration = 6;
                frameStep = 2;
                break;
            case 90:
                if (variant == 1) {
                    mainSprite = new SpriteFrame(195, 40, 27, 40, 27);
                } else {
                    mainSprite = new SpriteFrame(26, 40, 20);
                }
                frameStep = 2;
                duration = 4;
                break;
            case 91:
                duration = 4;
                // Plays cells 4, 3, 2, 0 in that order over four ticks.
                frameSequence = new int[] { 4, 3, 2, 0 };
                mainSprite = new SpriteFrame(121, 32, 32);
                break;
            case 92:
                duration = 4;
                frameSequence = new int[] { 4, 4, 5, 5 };
                mainSprite = new SpriteFrame(85, 34, 34, 28, 28);
                break;
            case 93:
                spawnGroup();
                break;
            case 95: {
                // Five to eight particles that rise and loop back to their base height; they are
                // drawn only through paint as 1-pixel-wide bars.
                int count = MathUtil.randomRange(5, 8);
                for (int n = 0; n < count; n++) {
                    Particle particle = new Particle(MathUtil.randomSigned(20), MathUtil.random(10));
                    particle.baseY = particle.y;
                    particle.vy = -MathUtil.randomRange(2, 4);
                    particles.add(particle);
                }
                break;
            }
            case 96:
                fireAtTarget();
                break;
            case 97:
                aimDown();
                break;
            case 98:
                mainSprite = new SpriteFrame(92, 64, 126, 45, 89, 1);
                altSprite = new SpriteFrame(99, 32, 32);
                duration = 16;
                break;
            case 99:
                mainSprite = new SpriteFrame(201, 64, 50, 45, 35);
                altSprite = new SpriteFrame(202, 40, 92, 30, 69, 1);
                thirdSprite = new SpriteFrame(99, 32, 32);
                duration = 12;
                break;
            case 100:
                mainSprite = new SpriteFrame(144, 37, 55);
                frameStep = 3;
                duration = 6;
                break;
            case 101:
                spawnFour();
                break;
            case 102:
                followTarget();
                break;
            case 103:
                setPattern();
                break;
            case 104:
                spawnArc();
                break;
            case 105:
                spawnHigh();
                break;
            case 106:
                duration = 10;
                mainSprite = new SpriteFrame(101, 40, 47);
                break;
            case 107:
                populateLevelA();
                break;
            case 108:
                // With effects skipped the object is already done, yet the particles are still
                // created; types 109, 110 and 115 follow the same pattern.
                if (Game.skipsEffects()) {
                    done = true;
                }
                spawnTwelve();
                break;
            case 109:
                if (Game.skipsEffects()) {
                    done = true;
                }
                mainSprite = new SpriteFrame(223, 19, 15);
                frameStep = 2;
                // One pass through the sheet: each cell shows for frameStep ticks, so duration is
                // frameCount * 2.
                duration = mainSprite.frameCount * frameStep;
                // Shifts the anchor up by one frame height, and left by one frame width when
                // facing 2.
                posY -= mainSprite.frameHeight;
                if (facing == 2) {
                    posX -= mainSprite.frameWidth;
                }
                break;
            case 110:
            case 115:
                if (Game.skipsEffects()) {
                    done = true;
                }
                populateLevelA();
                break;
            case 111:
                duration = 60;
                mainSprite = new SpriteFrame(238, 30, 73);
                altSprite = new SpriteFrame(67, 3, 25, 1);
                thirdSprite = new SpriteFrame(239, 38, 22, 38, 22);
                // Starts with three rising sparks; updateObject adds three more on every odd
                // frame.
                for (int n = 0; n < 3; n++) {
                    Particle particle = new Particle(MathUtil.randomSigned(20), -5 + MathUtil.random(10));
                    particle.vy = -MathUtil.randomRange(12, 20);
                    particle.frame = MathUtil.random(altSprite.frameCount);
                    particles.add(particle);
                }
                break;
            case 112:
                drawLayer = -1;
                mainSprite = new SpriteFrame(246, 49, 21, 35, 15, 4);
                duration = 40;
                break;
            case 113:
                mainSprite = new SpriteFrame(252, 62, 64, 40, 41);
                altSprite = new SpriteFrame(174, 40, 40, 4);
                speed = 12;
                // Spark ring speed; variant 2 uses 14, which widens the rings that updateObject
                // builds.
                if (variant == 2) {
                    speed = 14;
                }
                duration = 10;
                headingAngle = MathUtil.random(90);
                break;
            case 114:
                velX = 3;
                if (facing == 0) {
                    velX = -3;
                }
                mainSprite = new SpriteFrame(259, 30, 14);
                duration = 4;
                frameStep = 2;
                break;
            case 116:
                if (variant == 1) {
                    drawLayer = -1;
                }
                mainSprite = new SpriteFrame(268, 24, 32);
                duration = 20;
                break;
            case 117:
                drawLayer = -1;
                mainSprite = new SpriteFrame(269, 24, 10);
                // About one in three of these uses the alternate cell pair through subFrame.
                if (MathUtil.random(3) == 0) {
                    subFrame = 1;
                }
                duration = MathUtil.randomRange(16, 30);
                break;
            case 118:
                mainSprite = new SpriteFrame(144, 37, 55);
                frameStep = 3;
                duration = 6;
                break;
            case 119:
                spawnBarrier();
                break;
            case 120:
                populateMixedGroup();
                break;
            case 121:
                // Colour values for the full-screen flash, not frame indices; drawObject steps
                // through one entry every 2 frames and holds the last.
                frameSequence = new int[] { -1448732, -659216, -198408, -1, -1 };
                duration = 16;
                break;
            case 122:
                duration = 10;
                frameStep = 2;
                mainSprite = new SpriteFrame(289, 60, 60, 3);
                break;
            case 123:
                duration = 8;
                frameStep = 2;
                mainSprite = new SpriteFrame(290, 60, 60, 4);
                // Caps the row at 3 so that drawCell stays inside the four rows of this sheet.
                if (variant > 3) {
                    variant = 3;
                }
                break;
            case 124:
                mainSprite = new SpriteFrame(246, 49, 21, 4);
                // An entry of 5 is not drawn as a cell; drawObject splits the image into two
                // halves 30 pixels apart. duration equals the length, 27 ticks.
                frameSequence = new int[] { 3, 1, 0,
                        5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
                        0, 1, 2, 3 };
                duration = frameSequence.length;
                drawLayer = -1;
                break;
            case 125:
                // Rises through cells 0 to 4, holds, then goes back down; drawObject shakes it
                // sideways during the opening and closing steps.
                frameSequence = new int[] { 0, 1, 2, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 2, 1, 0 };
                duration = frameSequence.length;
                mainSprite = new SpriteFrame(294, 57, 57, 3);
                break;
            case 126:
                spawnSwarm();
                break;
            case 127:
                chaseTarget();
                break;
            case 128:
                spawnScatterBig();
                break;
            case 129:
                break;
            case 130:
                spawnRain();
                break;
            case 131:
                mainSprite = new SpriteFrame(306, 38, 22, 3);
                break;
            case 132:
                mainSprite = new SpriteFrame(309, 78, 70, 4);
                // Variant 0 is a short 4-tick push at 6 pixels per tick; other variants last 16
                // ticks and start at 16, and variant 1 keeps accelerating in updateObject.
                if (variant == 0) {
                    duration = 4;
                    frameStep = 1;
                    velX = -6;
                    if (facing == 2) {
                        velX = 6;
                    }
                } else {
                    duration = 16;
                    frameStep = 1;
                    velX = -16;
                    if (facing == 2) {
                        velX = 16;
                    }
                }
                break;
            case 133:
                if (variant == 1) {
                    mainSprite = new SpriteFrame(314, 96, 39);
                } else {
                    mainSprite = new SpriteFrame(312, 121, 77);
                }
                duration = 30;
                drawLayer = -1;
                break;
            case 134:
                mainSprite = new SpriteFrame(314, 96, 39);
                altSprite = new SpriteFrame(315, 77, 54, 3);
                duration = 30;
                drawLayer = -1;
                break;
            case 135:
                mainSprite = new SpriteFrame(320, 62, 44);
                duration = 4;
                frameStep = 2;
                velX = -20;
                if (facing == 2) {
                    velX = 20;
                }
                break;
            case 136:
                mainSprite = new SpriteFrame(321, 52, 70, 3);
                frameStep = 1;
                // Each row lists the cells drawn together on that frame; empty rows leave a gap,
                // and duration takes the 20-row length so that frame always indexes a row.
                frameGroups = new int[][] {
                        { 0 },
                        { 3 },
                        {},
                        {},
                        {},
                        { 1 },
                        { 4 },
                        {},
                        {},
                        {},
                        { 2 },
                        { 5 },
                        {},
                        { 3, 2, 1 },
                        { 0, 2, 4 },
                        { 3, 5, 4 },
                        {},
                        { 3, 2, 1 },
                        { 0, 2, 4 },
                        { 3, 5, 4 }
                };
                duration = frameGroups.length;
                break;
            case 137:
                fireVolley();
                break;
            case 138:
                duration = 5;
                mainSprite = new SpriteFrame(243, 36, 36, 4);
                break;
            case 139:
                if (variant == 1) {
                    mainSprite = new SpriteFrame(407, 52, 199, 1);
                } else {
                    mainSprite = new SpriteFrame(327, 38, 198, 1);
                }
                if (variant == 1) {
                    // -1 entries are skipped in drawObject, so the beam flickers on and off;
                    // duration equals the length.
                    frameSequence = new int[] { 0, 0, -1, 1, -1, 0, 0, -1, 1, 1 };
                } else {
                    frameSequence = new int[] { 0, 0, -1, 1, -1, 2, 2, -1, 3 };
                }
                duration = frameSequence.length;
                break;
            case 140:
            case 167:
                spawnBurst();
                break;
            case 141:
                // spriteLevel is passed on to the sprite sheet; the draw case switches between
                // drawCell and drawTile as the frame advances.
                spriteLevel = variant;
                mainSprite = new SpriteFrame(335, 80, 80, (byte) 2, spriteLevel);
                duration = 8;
                frameStep = 2;
                break;
            case 142:
                mainSprite = new SpriteFrame(46, 70, 100, 49, 70);
                if (variant == 1) {
                    // Variant 1 holds cell 1 for eleven ticks before the bottom-half cell 4; other
                    // variants hold cell 0 for nine ticks.
                    frameSequence = new int[] { 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 4, 4 };
                } else {
                    frameSequence = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4 };
                }
                duration = frameSequence.length;
                Effects.spawn((short) 17, MathUtil.randomRange(20, 30), posX, posY, facing, owner);
                break;
            case 143:
                // Twelve consecutive sprite ids are accepted; any other variant ends the effect
                // during setup and leaves mainSprite null.
                if (variant >= 0 && variant <= 11) {
                    mainSprite = new SpriteFrame(338 + variant, 1);
                    duration = 30;
                    velY = -9 + MathUtil.randomSigned(3);
                } else {
                    done = true;
                }
                break;
            case 144:
                // Like type 30 but with eight shard pairs; because the count is 8, spawnShards
                // uses the longer 50 to 70 offset, which pushes the shards further out.
                paletteIndex = variant;
                drawLayer = -1;
                originX = posX * 1000;
                originY = posY * 1000;
                duration = MathUtil.randomRange(4, 6);
                speed = 7;
                innerRadius = 15;
                outerRadius = 20;
                // Four pairs with a smaller radius range than type 144; both types are drawn
                // through paint with a screen offset.
                burstCount = 8;
                spawnShards(speed, innerRadius, outerRadius, 0, burstCount);
                break;
            case 145:
                paletteIndex = variant;
                drawLayer = -1;
                originX = posX * 1000;
                originY = posY * 1000;
                duration = MathUtil.randomRange(4, 6);
                speed = 5;
                innerRadius = 10;
                outerRadius = 15;
                burstCount = 4;
                spawnShards(speed, innerRadius, outerRadius, 0, burstCount);
                break;
            case 146: {
                mainSprite = new SpriteFrame(85, 34, 34, 28, 28);
                // Headings go 30, 150, 210, 330: the step is 120 after the first and third
                // particles and 60 after the second, giving an X of four sparks at speed 7 in
                // thousandths.
                int heading = 30;
                for (int n = 0; n < 4; n++) {
                    Particle particle = new Particle(posX * 1000, posY * 1000);
                    particle.vx = MathUtil.cos(heading) * 7;
                    particle.vy = MathUtil.sin(heading) * 7;
                    particles.add(particle);
                    if (n != 0 && n != 2) {
                        heading += 60;
                    } else {
                        heading += 120;
                    }
                }
                // A second set along 0, 90, 180 and 270 degrees at the faster speed 12, forming a
                // plus over the X.
                heading = 0;
                for (int n = 0; n < 4; n++) {
                    Particle particle = new Particle(posX * 1000, posY * 1000);
                    particle.vx = MathUtil.cos(heading) * 12;
                    particle.vy = MathUtil.sin(heading) * 12;
                    particles.add(particle);
                    heading += 90;
                }
                duration = 10;
                break;
            }
            case 147:
                buildPattern();
                break;
            case 148:
                mainSprite = new SpriteFrame(312, 121, 77);
                duration = 20;
                drawLayer = -1;
                break;
            case 149:
                mainSprite = new SpriteFrame(327, 38, 198, 1);
                duration = 4;
                frameStep = 1;
                posY = target.posY;
                break;
            case 150:
                mainSprite = new SpriteFrame(367, 35, 14);
                // duration 1000 only keeps the frame check from ending it early; updateObject ends
                // it once timeLimit seconds have passed or the target is gone.
                duration = 1000;
                frameStep = 2;
                posY = target.posY - target.height;
                break;
            case 151:
                mainSprite = new SpriteFrame(87, 35, 35, 5);
                duration = 5;
                frameStep = 1;
                posY = target.posY - target.height / 2;
                break;
            case 152:
                mainSprite = new SpriteFrame(368, 56, 92);
                duration = 1000;
                // Cycles with frame modulo the length, with two blank entries at the start of each
                // cycle; it ends on the time check in updateObject.
                frameSequence = new int[] { -1, -1, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1 };
                posY = target.posY + 4;
                break;
            case 153: {
                mainSprite = new SpriteFrame(369, 37, 59);
                altSprite = new SpriteFrame(370, 14, 16);
                thirdSprite = new SpriteFrame(221, 5, 5, 4);
                duration = 250;
                // Puts the target into state 2 with a new hitbox for the length of this 250-tick
                // effect.
                target.state = 2;
                Point point = new Point((short) 9999, (short) 256);
                target.hitbox = new Hitbox(point, target, null);
                posX = target.posX + 3;
                if (target.facing == 0) {
                    posX = target.posX - 3;
                }
                break;
            }
            case 154:
            case 155:
                spawnRing2();
                break;
            case 156:
                mainSprite = new SpriteFrame(381, 64, 35);
                velY = -6;
                posY = target.posY - target.height;
                originY = 0;
                duration = 1000;
                break;
            case 157:
                mainSprite = new SpriteFrame(382, 58, 80, 3);
                // Random drift speed, made negative when facing 0.
                velX = MathUtil.random(3);
                if (facing == 0) {
                    velX = -velX;
                }
                // The shift applies to the remainder: (Game.tick % 10) << 1, so the sprite rises
                // by 0 to 18 pixels; tick 27 gives 7 << 1 = 14.
                posY -= Game.tick % 10 << 1;
                duration = 15;
                frame = MathUtil.random(4);
                drawLayer = -1;
                break;
            case 158: {
                // Copies the target's facing, then places the sprite 25 pixels to that side and
                // sets dir to -1 for facing 2, which later mirrors the thrust offsets.
                facing = target.facing;
                mainSprite = new SpriteFrame(385, 15, 27);
                altSprite = new SpriteFrame(386, 12, 22);
                thirdSprite = new SpriteFrame(221, 5, 5, 4);
                fourthSprite = new SpriteFrame(18, 20, 21);
                duration = 130;
                target.state = 2;
                Point point = new Point((short) 9999, (short) 257);
                posY -= 15;
                target.hitbox = new Hitbox(point, target, null);
                posX = target.posX + 25;
                originX = posX - 14;
                if (facing == 0) {
                    posX = target.posX - 25;
                    originX = posX + 14;
                }
                originY = posY;
                dir = 1;
                if (facing == 2) {
                    dir = -1;
                }
                break;
            }
            case 160:
                spawnSparks();
                break;
            case 161:
                initShapes();
                break;
            case 162:
                initEntities();
                break;
            case 163:
                mainSprite = new SpriteFrame(392, 101, 44);
                drawLayer = -1;
                duration = 190;
                originX = posX;
                originY = posY + 24;
                // Records the creation time; this type is started by initEntities as the attached
                // part of type 162.
                spawnTime = Game.currentTime;
                break;
            case 164:
                spawnRing16();
                drawLayer = -1;
                break;
            case 165:
                mainSprite = new SpriteFrame(424, 4);
                break;
            case 166:
                break;
            case 168:
                populateTypedGroup();
                break;
            case 169:
                populateSmall();
                break;
            case 170:
                mainSprite = new SpriteFrame(414, 8);
                duration = 16;
                drawLayer = -1;
                break;
            case 171:
                mainSprite = new SpriteFrame(408, 4);
                duration = 8;
                frameStep = 2;
                break;
            case 172:
                mainSprite = new SpriteFrame(402, 4);
                duration = 12;
                break;
            case 173:
                mainSprite = new SpriteFrame(403, 2);
                duration = 4;
                break;
            case 174:
                mainSprite = new SpriteFrame(411, 3);
                duration = 12;
                break;
            case 175:
                duration = 15;
                if (target != null) {
                    posX = target.posX;
                    posY = target.posY - target.height - 20;
                }
                mainSprite = new SpriteFrame(25, 80, 40);
                altSprite = new SpriteFrame(329, 56, 31);
                thirdSprite = new SpriteFrame(238, 30, 73);
                fourthSprite = new SpriteFrame(195, 2);
                break;
            case 176:
                mainSprite = new SpriteFrame(71, 5);
                duration = 5;
                break;
            case 177:
                // Variant 0 or 1 loads one of two interface images; odd variants rise 2 pixels per
                // tick, even ones 3.
                if (variant == 0) {
                    mainSprite = new SpriteFrame(Sprite.load("/interface/pvp3_e.png"), 1);
                } else if (variant == 1) {
                    mainSprite = new SpriteFrame(Sprite.load("/interface/pvp4_e.png"), 1);
                }
                velY = -3;
                if (variant % 2 == 1) {
                    velY = -2;
                }
                duration = 18;
                subFrame = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Setup for type 162, a long sequence played on the target. It clears other effects, locks the
     * target in state 2 with a new hitbox, turns off Controls when the target is the player, and
     * starts an attached type 163 on it. updateObject case 162 turns controls back on and ends
     * everything at frame 190.
     */
    private void initEntities() {
        // Effects.clear runs first, so the type 163 started at the end of this method is not
        // cleared by it.
        Effects.clear();
        final Point point = new Point((short) 9999, (short) 265);
        target.state = 2;
        target.hitbox = new Hitbox(point, target,
                null);
        // Player input stays off until the effect's final frame in updateObject restores it.
        if (target == World.player)
            Controls.enabled = false;
        mainSprite = new SpriteFrame(396, 20, 20);
        altSprite = new SpriteFrame(393, 110, 110);
        thirdSprite = new SpriteFrame(394, 126, 41);
        fourthSprite = new SpriteFrame(395, 69, 32);
        spawnTime = Game.currentTime;
        duration = 190;
        originX = posX;
        originY = posY + 24;
        // Starts 30 pixels left of and 60 above the target, rising 2 pixels per tick until frame
        // 20 stops it.
        posX -= 30;
        posY -= 60;
        velY = -2;
        velX = 0;
        Effects.spawnAttached(
                (short) 163, 0,
                target.posX,
                target.posY,
                target.id,
                target.entityType, (byte) 0,
                target);
    }

    private void initShapes() {
        mainSprite = new SpriteFrame(388, 8, 7, 4);
        altSprite = new SpriteFrame(389, 11, 11, 2);
        subFrame = MathUtil.random(2);
        // on/off masks; one is picked at random below
        frameGroups = new int[][] {
                new int[] { 1, 1, 1, 1, 0, 1,
                        0, 1, 1, 1, 1, 1, 0, 1,
                        0, 1 },
                new int[] { 1, 1, 1, 1, 0, 1,
                        0, 1 },
                new int[] { 1, 1, 1, 0, 1, 0, 1,
                        1, 1, 0, 1, 0, 1 },
                new int[] { 1, 1, 1, 0, 1, 0, 1,
                        1, 1, 0, 1, 0, 1, 1, 1,
                        0, 1, 0, 1, 1, 1, 0, 1,
                        0, 1 } };
        // Starts near the target's middle, with a random horizontal spread of 10 and up to 10
        // pixels extra height.
        posX = target.posX
                + MathUtil.randomSigned(10);
        posY = target.posY
                - target.height / 2
                - MathUtil.random(10);
        velY = -2;
        velX = MathUtil.randomSigned(3);
        // Shifts the point where the mask starts playing away from frame 20, so several of these
        // do not switch at the same tick.
        animOffset = -3 + MathUtil.random(6);
        groupRow = MathUtil
                .random(frameGroups.length);
        // groupCount is the mask length; it sets how many frames the mask plays and the frame at
        // which updateObject fires the closing burst.
        groupCount = frameGroups[groupRow].length;
        // Length follows the mask: a 16-entry mask gives 25 + 16 = 41 ticks, and the burst
        // particles may keep it alive longer.
        duration = 25
                + frameGroups[groupRow].length;
        // About one in five of these is given drawLayer -1 instead of the default.
        if (MathUtil.random(5) == 0)
            drawLayer = -1;
    }

    /**
     * Four sparks stacked 10 pixels apart down the target's body, each flying horizontally away
     * from the way the target faces.
     */
    private void spawnSparks() {
        mainSprite = new SpriteFrame(388, 8, 7, 4);
        for (int j = 0; j < 4; j++) {
            final Particle p = new Particle();
            p.x = target.posX
                    + MathUtil.randomSigned(5);
            // Height starts 3 pixels below the target's top, steps 10 per spark, and adds jitter
            // plus a 0 to 12 pixel offset from Game.tick modulo 5.
            p.y = target.posY
                    - target.height + 3 + j * 10
                    + MathUtil.randomSigned(3)
                    + Game.tick % 5 * 3;
            // Leftward by default, at 2 or more pixels per tick; mode records the matching facing
            // for drawCell.
            p.vx = -(2 + MathUtil.random(2));
            p.mode = 0;
            // facing the other way: fly right instead
            if (target.facing == 0) {
                p.vx = 2 + MathUtil.random(2);
                p.mode = 2;
            }
            // Moves the spark ahead by four ticks of its own speed, so one with vx -3 starts 12
            // pixels out.
            p.x += p.vx << 2;
            // One spark in four may use any of the four cells; the rest use only cells 2 and 3.
            if (MathUtil.random(4) == 0)
                p.frame = MathUtil.random(4);
            else
                p.frame = 2 + MathUtil.random(2);
            p.vy = -1;
            particles.add(p);
        }
        // About four in five of these get drawLayer -1.
        duration = 17;
        if (MathUtil.random(5) != 0)
            drawLayer = -1;
    }

    private void spawnRing2() {
        shardColors = new int[] { -1436848, -2322885,
                -462555, -12913881, -14176781,
                -15437743, -3595841 };
        // speed is the ring radius in pixels times 1000 over the cos scale; updateObject rotates
        // each point 30 degrees per tick and shrinks speed by 2, so it reaches 0 after these 20
        // ticks.
        speed = 40;
        duration = 20;
        drawLayer = -1;
        // five points on a circle, 72 degrees apart
        int angle = 270;
        for (int k = 0; k < 5; k++) {
            final Particle p = new Particle();
            // Each point keeps its angle in mode so that updateObject can go on rotating it.
            p.mode = angle;
            p.x = MathUtil
                            .cos(MathUtil
                                    .wrapAngle(p.mode))
                    * speed / 1000 + posX;
            p.y = MathUtil
                            .sin(MathUtil
                                    .wrapAngle(p.mode))
                    * speed / 1000 + posY;
            particles.add(p);
            angle += 72;
        }
        // Type 155 draws sparkle cells at the points; type 154 instead joins them with coloured
        // lines.
        if (typeId == 155)
            mainSprite = new SpriteFrame(220, 9, 9, 4);
    }

    /**
     * Setup for type 147. It sets dir from facing, starts 24 pixels behind originX moving at 12
     * per tick, and picks framePattern according to variant; stepBurst and drawOverlay then read
     * the pattern frame by frame.
     */
    private void buildPattern() {
        dir = 1;
        if (facing == 2)
            dir = -1;
        mainSprite = new SpriteFrame(274, 23, 74, 3);
        subFrame = 0;
        velX = dir * 12;
        originX = posX;
        // stepBurst snaps back to this same spot on frames 2, 4 and 6, which gives the lurch
        // before the dash.
        posX = originX - dir * 24;
        duration = 20;
        // Variant 1 sets subFrame 1, which makes stepBurst build particle columns and makes
        // drawOverlay add the random flash cells.
        if (variant == 1) {
            altSprite = new SpriteFrame(273, 24, 24,
                    4);
            subFrame = 1;
        }
        // Pattern values are cell offsets for drawOverlay. In the variant 1 pattern they are also
        // column sizes for stepBurst, from 1 up to 5 particles.
        if (subFrame == 0)
            framePattern = new int[] { 1, 0, 1, 0, 1, 0,
                    0, 1, 1, 2, 2, 2, 2, 2, 2, 2,
                    2, 2, 2, 2, 2, 2, 2 };
        else
            framePattern = new int[] { 1, 0, 1, 0, 1, 0,
                    0, 1, 2, 2, 3, 3, 4, 4, 4, 4,
                    4, 4, 4, 4 };
    }

    // Draws the effect according to its type.
    public final void drawObject(Graphics canvas) {
        // Every draw runs inside a try block; any exception is printed and goes no further, so one
        // broken effect does not stop the caller's drawing loop.
        try {
            // Cases that end in break instead of return draw nothing more for that frame; this
            // happens when a timing condition is not met.
            switch (typeId) {
                case 0:
                case 1:
                case 3:
                case 4:
                case 5:
                case 8:
                case 10:
                case 12:
                case 18:
                case 24:
                case 28:
                case 34:
                case 36:
                case 41:
                case 42:
                case 53:
                case 55:
                case 57:
                case 61:
                case 71:
                case 77:
                case 80:
                case 81:
                case 86:
                case 89:
                case 90:
                case 114:
                case 118:
                case 135:
                case 143:
                case 150:
                case 171:
                    // Shared plain animation: for example, with frameStep 2 and 3 cells, frames 0
                    // to 5 show 0,0,1,1,2,2.
                    mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 3, canvas);
                    return;
                case 2:
                    // Two layers: the small front sprite shows only on frames 0 to 3, at half
                    // speed and 5 pixels higher, while the back layer follows frame directly.
                    if (this.frame < 4) {
                        mainSprite.drawFrame(this.frame / 2, posX, posY - 5, 0, 3, canvas);
                    }
                    altSprite.drawFrame(this.frame, posX, posY, 0, 33, canvas);
                    return;
                case 6:
                    // Position is in hundredths here, so it is divided by 100. The row comes from
                    // the owner's spriteRow, and trail particles use their age as the column.
                    if (variant == 3) {
                        for (int i = 0; i < particles.size(); i++) {
                            Particle particle = (Particle) particles.get(i);
                            thirdSprite.drawCell(spriteRow * mainSprite.columns + particle.age % mainSprite.columns, particle.x / 100, particle.y / 100, 0, 3, canvas);
                        }
                    }
                    mainSprite.drawCell(spriteRow * mainSprite.columns + this.frame / frameStep % mainSprite.columns, posX / 100, posY / 100, facing, 3, canvas);
                    if (altSprite != null) {
                        // altSprite shows a random cell each frame, which makes it flicker.
                        altSprite.drawFrame(MathUtil.random(altSprite.frameCount), posX / 100, posY / 100, facing, 3, canvas);
                    }
                    return;
                case 7:
                    // Each missile's heading field is used as the cell, so the sprite points along
                    // one of the eight sectors from headingOf.
                    for (int i = 0; i < particles.size(); i++) {
                        Missile missile = (Missile) particles.get(i);
                        paintFrame(canvas, mainSprite, missile.heading, missile.x, missile.y);
                    }
                    return;
                case 9:
                case 45:
                case 52:
                case 58:
                case 65:
                case 68:
                case 170:
                    // Same cell choice as the first group, but drawn with anchor 33 instead of 3.
                    mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 33, canvas);
                    return;
                case 11:
                    // Each particle carries its own sprite from setupState or updateBomb, so the
                    // two stages of type 11 can use different sheets.
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        (particle = (Particle) particles.get(i)).sprite.drawFrame(particle.age / frameStep % particle.sprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 13:
                    if (altSprite != null) {
                        for (int i = 0; i < particles.size(); i++) {
                            Particle particle = (Particle) particles.get(i);
                            altSprite.drawFrame(particle.age % altSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                        }
                    }
                    // The projectile is drawn up to and including frame duration, its arrival
                    // tick; the smoke particles keep drawing afterwards while they fade.
                    if (this.frame <= duration) {
                        mainSprite.drawFrame((this.frame / frameStep + animOffset) % mainSprite.frameCount, posX, posY, facing, 3, canvas);
                        if (thirdSprite != null) {
                            thirdSprite.drawFrame(this.frame % thirdSprite.frameCount, posX, posY, facing, 3, canvas);
                            return;
                        }
                    }
                    break;
                case 14:
                    // Only the first four frames are drawn, one cell per frameStep ticks.
                    if (this.frame < 4) {
                        mainSprite.drawFrame(this.frame / frameStep, posX, posY, 0, 33, canvas);
                        return;
                    }
                    break;
                case 16:
                    // Column chosen by the absolute value of variant within the owner's sprite
                    // row.
                    mainSprite.drawCell(spriteRow * mainSprite.columns + MathUtil.abs(variant), posX, posY, facing, 3, canvas);
                    return;
                case 17: {
                    int frameNo;
                    // Worked timeline: frames 0 to 2 show cells 0 to 2, cell 2 holds until
                    // duration, then 2 - (frame - duration) / 3 gives 2,2,2,1,1,1 before the
                    // effect ends at duration + 6.
                    if (this.frame >= duration) {
                        frameNo = 2 - (this.frame - duration) / 3;
                    } else {
                        frameNo = this.frame;
                        if (frameNo > 2) {
                            frameNo = 2;
                        }
                    }
                    mainSprite.drawFrame(frameNo, posX, posY, 0, 3, canvas);
                    return;
                }
                case 19:
                    // The front layer shows for frames 0 to 5, and the back layer starts two ticks
                    // later using frame - 2.
                    if (this.frame < 6) {
                        mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 3, canvas);
                    }
                    if (this.frame > 1) {
                        altSprite.drawFrame((this.frame - 2) / frameStep % altSprite.frameCount, posX, posY, facing, 3, canvas);
                        return;
                    }
                    break;
                case 20:
                    // animOffset is passed where other cases pass facing.
                    mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, animOffset, 3, canvas);
                    return;
                case 21:
                    // Each particle shows the fixed cell picked in initDrift; the burst sprite
                    // behind plays only during the first six frames.
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
                    }
                    if (this.frame < 6) {
                        altSprite.drawFrame(this.frame / frameStep % altSprite.frameCount, posX, posY, facing, 3, canvas);
                        return;
                    }
                    break;
                case 22:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        altSprite.drawFrame(particle.age / frameStep % altSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                    }
                    // The head is hidden once active is false, leaving only the fading trail.
                    if (active) {
                        mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 3, canvas);
                        return;
                    }
                    break;
                case 23:
                    // Muzzle flash at the launch point for six frames, then the projectile while
                    // it travels, then the trail particles.
                    if (this.frame < 6) {
                        thirdSprite.drawFrame((this.frame / frameStep + animOffset) % thirdSprite.frameCount, originX, originY, facing, 3, canvas);
                    }
                    if (this.frame <= duration) {
                        mainSprite.drawFrame((this.frame / frameStep + animOffset) % mainSprite.frameCount, posX, posY, facing, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        altSprite.drawFrame(particle.age / frameStep % altSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                    }
                    return;
                case 25:
                    mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 3, canvas);
                    // Variants 1 to 3 add the flash at originX for four frames; only variant 2
                    // draws smoke particles.
                    if ((variant == 1) || (variant == 2) || (variant == 3)) {
                        if (this.frame < 4) {
                            altSprite.drawFrame(this.frame % altSprite.frameCount, originX, posY, facing, 3, canvas);
                        }
                        if (variant == 2) {
                            for (int i = 0; i < particles.size(); i++) {
                                Particle particle = (Particle) particles.get(i);
                                thirdSprite.drawFrame(particle.age % thirdSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                            }
                            return;
                        }
                        break;
                    }
                    break;
                case 26:
                    if (this.frame < frameSequence.length) {
                        mainSprite.drawFrame(frameSequence[this.frame], posX, posY, facing, 33, canvas);
                    }
                    // The second, mirrored copy lags one entry behind; for frameSequence
                    // {0,1,2,0,3} frame 1 draws 1 normally and 0 mirrored.
                    if (this.frame > 0 && this.frame < frameSequence.length + 1) {
                        mainSprite.drawFrame(frameSequence[this.frame - 1], posX, posY, facing == 0 ? 2 : 0, 33, canvas);
                        return;
                    }
                    break;
                case 27:
                    if (this.frame <= duration) {
                        // The cell advances every two frames but is capped at variant, so higher
                        // variants reach later cells.
                        int frameNo = this.frame / 2;
                        if (frameNo > variant) {
                            frameNo = variant;
                        }
                        mainSprite.drawFrame(frameNo, posX, posY, facing, 3, canvas);
                    }
                    if (variant == 2) {
                        for (int i = 0; i < particles.size(); i++) {
                            Particle particle = (Particle) particles.get(i);
                            altSprite.drawFrame(particle.age % altSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                        }
                    }
                    return;
                case 29:
                    // Flash at the launch point for frames 0 to 3; the bolt appears from frame 2
                    // until arrival.
                    if ((this.frame >= 0) && (this.frame < 4)) {
                        mainSprite.drawFrame(this.frame / 2, originX, originY, facing, 3, canvas);
                    }
                    if ((this.frame < duration) && (this.frame > 1)) {
                        altSprite.drawFrame(0, posX, posY, facing, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        thirdSprite.drawFrame(particle.age % thirdSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                    }
                    return;
                case 30:
                    for (int i = 0; i < particles.size(); i++) {
                        Shape shape;
                        if ((shape = (Shape) particles.get(i)) != null) {
                            int color = 0;
                            // Shape i uses colour i / 2, so both shards of a pair share a colour;
                            // 0 is the fallback when the pair has no entry.
                            if (i / 2 < shardColors.length) {
                                color = shardColors[i / 2];
                            }
                            canvas.setColor(color);
                            // shape coordinates are kept in thousandths of a pixel
                            canvas.drawLine(shape.x1 / 1000, shape.y1 / 1000, shape.x2 / 1000, shape.y2 / 1000);
                            // Thick shards get a second line one pixel to the right.
                            if (shape.thick) {
                                canvas.drawLine(shape.x1 / 1000 + 1, shape.y1 / 1000, shape.x2 / 1000 + 1, shape.y2 / 1000);
                            }
                        }
                    }
                    return;
                case 31:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        // Mode 1 is the column spawned at frame 6, drawn with mainSprite; mode 0
                        // sparks use altSprite.
                        if ((particle = (Particle) particles.get(i)).mode == 1) {
                            mainSprite.drawCell(particle.age / 2 % mainSprite.frameCount, particle.x, particle.y, 0, 33, canvas);
                        } else if (particle.mode == 0) {
                            altSprite.drawCell((particle.frame + particle.age / 2) % altSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 32:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        if (mainSprite.frameCount != 0) {
                            if (particle.mode == 1) {
                                // Mode 1 cells run backwards from the last cell, so the descending
                                // column plays in reverse.
                                mainSprite.drawCell(mainSprite.frameCount - 1 - particle.age / 2 % mainSprite.frameCount, particle.x, particle.y, 0, 33, canvas);
                            } else if (particle.mode == 0) {
                                altSprite.drawCell((particle.frame + particle.age / 2) % altSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                            }
                        }
                    }
                    return;
                case 35:
                    mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 3, canvas);
                    return;
                case 37:
                    // Trail particles first, then the launch flash for frames 0 to 5, then the
                    // bolt with its cell capped at 2.
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        thirdSprite.drawFrame(particle.age % thirdSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                    }
                    if ((this.frame >= 0) && (this.frame < 6)) {
                        mainSprite.drawFrame(this.frame / 2, originX, originY, facing, 3, canvas);
                    }
                    if ((this.frame < duration) && (this.frame > 1)) {
                        int frameNo = this.frame / 2;
                        if (frameNo > 2) {
                            frameNo = 2;
                        }
                        altSprite.drawFrame(frameNo, posX, posY, facing, 3, canvas);
                        return;
                    }
                    break;
                case 38:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.age % mainSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                    }
                    return;
                case 39: {
                    // After frame 2 the cell alternates at random between 2 and 3.
                    int frameNo = this.frame;
                    if (frameNo > 2) {
                        frameNo = 2 + MathUtil.random(2);
                    }
                    mainSprite.drawFrame(frameNo, posX, posY, facing, 3, canvas);
                    return;
                }
                case 40:
                    // The impact sprite and the falling column only draw on even frames. Variants
                    // 1 and 2 draw two columns 12 pixels either side of centre, and variant 2 uses
                    // cell 1 on the right.
                    if (this.frame % 2 == 0) {
                        altSprite.drawFrame(0, posX, posY + 12, facing, 3, canvas);
                    }
                    mainSprite.drawFrame(3, posX, posY, facing, 3, canvas);
                    if (this.frame % 2 == 0) {
                        if ((variant != 1) && (variant != 2)) {
                            thirdSprite.drawCell(0, posX, posY + 12 + this.frame * 14, facing, 33, canvas);
                            return;
                        }
                        thirdSprite.drawCell(0, posX - 12, posY + 12 + this.frame * 14, facing, 33, canvas);
                        if (variant == 2) {
                            thirdSprite.drawCell(1, posX + 12, posY + 12 + this.frame * 14, facing, 33, canvas);
                            return;
                        }
                        thirdSprite.drawCell(0, posX + 12, posY + 12 + this.frame * 14, facing, 33, canvas);
                        return;
                    }
                    break;
                case 46:
                case 159:
                    // The tall sprite blinks: it shows on frames 0, 1, 3 and 4, hides on 2 and 5,
                    // and stays on from 6.
                    if ((this.frame % 3 <= 1) || (this.frame >= 6)) {
                        mainSprite.drawFrame(0, posX, posY, facing, 33, canvas);
                    }
                    // The base sprite shows on frames 2 to 7, using cell 0 for frames 2 to 4 and
                    // cell 1 for frames 5 to 7.
                    if ((this.frame >= 2) && (this.frame <= 7)) {
                        altSprite.drawFrame((this.frame - 2) / 3, posX, posY + 5, facing, 33, canvas);
                        return;
                    }
                    break;
                case 47:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.age / frameStep % mainSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 48:
                case 50:
                    // Burst core for the first ten frames. Particles with frame below 2 draw with
                    // altSprite, and the others with thirdSprite.
                    if (this.frame < 10) {
                        mainSprite.drawFrame(this.frame / 2, posX, posY, facing, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        if ((particle = (Particle) particles.get(i)).frame < 2) {
                            altSprite.drawFrame(particle.age / 2 % altSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                        } else {
                            thirdSprite.drawFrame(particle.age / 2 % altSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 49:
                    // subFrame holds the heading sector from aimAtTarget, so the shot points
                    // toward its target.
                    paintFrame(canvas, mainSprite, this.subFrame, posX, posY);
                    return;
                case 51:
                    // Before duration the base animates and the optional top layer shows a random
                    // cell.
                    if (this.frame < duration) {
                        altSprite.drawFrame(this.frame % altSprite.frameCount, posX, posY, facing, 3, canvas);
                        if (mainSprite != null) {
                            mainSprite.drawFrame(MathUtil.random(mainSprite.frameCount), posX, posY, facing, 3, canvas);
                            return;
                        }
                    }
                    break;
                case 54:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        // Variant decides how each spark is drawn: a fixed cell, a cell in the
                        // subFrame row, alternating rows for variants 8 and 9, or an age-based
                        // cell. The lingering ground marks are then drawn with altSprite.
                        if (((variant == 1) || (variant == 3)) || (variant == 10) || (variant == 11) || (variant == 12)) {
                            mainSprite.drawFrame(3, particle.x, particle.y, facing, 3, canvas);
                        } else if (variant >= 4 && variant <= 7) {
                            mainSprite.drawCell(this.subFrame * mainSprite.columns + particle.age % mainSprite.columns, particle.x, particle.y, facing, 3, canvas);
                        } else if (variant == 8) {
                            mainSprite.drawCell((2 + i % 2) * mainSprite.columns + particle.age % mainSprite.columns, particle.x, particle.y, facing, 3, canvas);
                        } else if (variant == 9) {
                            mainSprite.drawCell((this.subFrame + i % 2) * mainSprite.columns + particle.age % mainSprite.columns, particle.x, particle.y, facing, 3, canvas);
                        } else {
                            mainSprite.drawFrame(particle.age % mainSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                        }
                    }
                    if (altSprite != null) {
                        for (int i = 0; i < effects.size(); i++) {
                            Particle particle = (Particle) effects.get(i);
                            altSprite.drawFrame(particle.age / 2 % altSprite.frameCount, particle.x, particle.y, facing, 33, canvas);
                        }
                        return;
                    }
                    break;
                case 56:
                    // Frames 0 to 2 show the pull cells at the target point; frame 3, the last
                    // before the end, shows cell 5 - 3 = 2 at the effect's own position.
                    if (this.frame < 3) {
                        mainSprite.drawFrame(this.frame, targetX, targetY, facing, 33, canvas);
                        return;
                    }
                    mainSprite.drawFrame(5 - this.frame, posX, posY, facing, 33, canvas);
                    return;
                case 59:
                case 107:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 60:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
                    }
                    if (variant == 2) {
                        // Variant 2 plays altSprite once for its own cell count; other variants
                        // show it for the first six frames.
                        if (this.frame < altSprite.frameCount) {
                            altSprite.drawFrame(this.frame / frameStep % altSprite.frameCount, posX, posY, facing, 3, canvas);
                            return;
                        }
                        break;
                    }
                    if (this.frame < 6) {
                        altSprite.drawFrame(this.frame / frameStep % altSprite.frameCount, posX, posY, facing, 3, canvas);
                        return;
                    }
                    break;
                case 62:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        int frameNo = particle.frame;
                        // In the last three frames before the end each segment moves to the cell 3
                        // further on, so the line fades as a whole.
                        if (this.frame > duration - 4) {
                            frameNo += 3;
                        }
                        mainSprite.drawFrame(frameNo, particle.x, particle.y, facing, 3, canvas);
                    }
                    return;
                case 63:
                    drawIcon(canvas);
                    return;
                case 64:
                    mainSprite.drawFrame(this.frame / frameStep, posX, posY, 0, 3, canvas);
                    mainSprite.drawFrame(this.frame / frameStep, posX, posY, 2, 3, canvas);
                    return;
                case 66: {
                    // Cell 1 for frames 0 and 1, cell 0 in the middle, then 2 - (duration - frame)
                    // / 2 at the end, all in the row chosen by variant.
                    int frameNo = 0;
                    if (this.frame < 2) {
                        frameNo = 1;
                    } else if (this.frame > duration - 4) {
                        frameNo = 2 - (duration - this.frame) / 2;
                    }
                    mainSprite.drawCell(variant * 3 + frameNo, posX, posY, facing, 3, canvas);
                    return;
                }
                case 69:
                case 70:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        // Drops are drawn at the target's x, offset only vertically by their
                        // bouncing y.
                        mainSprite.drawFrame(particle.frame, target.posX, target.posY + particle.y, facing, 33, canvas);
                    }
                    return;
                case 72:
                    mainSprite.drawFrame(MathUtil.abs(variant), posX, posY, facing, 3, canvas);
                    return;
                case 73:
                    // A straight line between the two moving ends; type 73 uses colour 0 and type
                    // 74 colour -1.
                    canvas.setColor(0);
                    canvas.drawLine(posX, posY, targetX, targetY);
                    return;
                case 74:
                    canvas.setColor(-1);
                    canvas.drawLine(posX, posY, targetX, targetY);
                    return;
                case 75:
                case 78:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        if ((particle = (Particle) particles.get(i)).frame == 0) {
                            altSprite.drawFrame(particle.age % altSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                        } else {
                            thirdSprite.drawFrame(particle.age % thirdSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    // The head stays visible through duration + 10 because movement only starts
                    // after frame 10.
                    if (this.frame < duration + 10) {
                        mainSprite.drawFrame(this.frame / 2 % 2, posX, posY, 0, 3, canvas);
                        return;
                    }
                    break;
                case 76:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        if ((particle = (Particle) particles.get(i)).frame == 0) {
                            mainSprite.drawFrame(particle.age % mainSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                        } else {
                            altSprite.drawFrame(particle.age % altSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 79:
                    // Blinks every other frame for the first six frames, then stays on.
                    if ((this.frame > 6) || (this.frame % 2 == 0)) {
                        mainSprite.drawFrame(this.subFrame, posX, posY, 0, 3, canvas);
                        return;
                    }
                    break;
                case 82:
                    // The ring layer runs three cells ahead of the frame; the core shows only in
                    // frames 0 to 3.
                    altSprite.drawFrame((this.frame / frameStep + 3) % altSprite.frameCount, posX, posY, facing, 33, canvas);
                    if (this.frame < 4) {
                        mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 33, canvas);
                        return;
                    }
                    break;
                case 83:
                    if (this.frame < 6) {
                        // Drawn on the target: a burst at its mid-height for six frames, then the
                        // bouncing drops relative to its position.
                        altSprite.drawFrame(this.frame, target.posX, target.posY - target.height / 2, facing, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.frame, target.posX, target.posY + particle.y, facing, 33, canvas);
                    }
                    return;
                case 84:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.frame, particle.x, particle.y, particle.mode, 3, canvas);
                    }
                    return;
                case 85:
                    for (int i = 0; i < particles.size(); i++) {
                        Shape shape;
                        if ((shape = (Shape) particles.get(i)) != null) {
                            // Tint below 4 draws mainSprite, below 8 altSprite, and higher tints a
                            // coloured line like type 30, so tintCount 10 mixes all three.
                            if (shape.tint < 4) {
                                mainSprite.drawFrame(shape.frame % mainSprite.frameCount, shape.x1 / 1000, shape.y1 / 1000, 0, 3, canvas);
                            } else if (shape.tint < 8) {
                                altSprite.drawFrame(shape.frame % altSprite.frameCount, shape.x1 / 1000, shape.y1 / 1000, 0, 3, canvas);
                            } else {
                                int color = 0;
                                if (i / 2 < shardColors.length) {
                                    color = shardColors[i / 2];
                                }
                                canvas.setColor(color);
                                canvas.drawLine(shape.x1 / 1000, shape.y1 / 1000, shape.x2 / 1000, shape.y2 / 1000);
                                if (shape.thick) {
                                    canvas.drawLine(shape.x1 / 1000 + 1, shape.y1 / 1000, shape.x2 / 1000 + 1, shape.y2 / 1000);
                                }
                            }
                        }
                    }
                    return;
                case 87:
                    // Uses cell variant * 3 + 2 and divides position by 100, matching the
                    // hundredths scale that setupState set up.
                    mainSprite.drawFrame(variant * 3 + 2, posX / 100, posY / 100, facing, 3, canvas);
                    return;
                case 88:
                    // Copies one column out of the sheet with drawRegion, the column taken from
                    // frameSequence[frame] times the frame width.
                    if ((this.frame < frameSequence.length) && mainSprite.getImage() != null) {
                        canvas.drawRegion(mainSprite.getImage(), frameSequence[this.frame] * mainSprite.frameWidth, 0, mainSprite.frameWidth, mainSprite.frameHeight, 0, posX, posY, 33);
                        return;
                    }
                    break;
                case 91:
                case 92:
                    if (this.frame < frameSequence.length) {
                        mainSprite.drawFrame(frameSequence[this.frame], posX, posY, facing, 3, canvas);
                        return;
                    }
                    break;
                case 93:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 96:
                    for (int i = 0; i < particles.size(); i++) {
                        Missile missile = (Missile) particles.get(i);
                        // All missiles share one three-cell cycle that moves every 3 frames.
                        mainSprite.drawFrame(this.frame / 3 % 3, missile.x, missile.y, 0, 3, canvas);
                    }
                    return;
                case 97:
                    // Alternates altSprite on odd frames and mainSprite on even frames.
                    if (this.frame % 2 == 1) {
                        altSprite.drawFrame(0, posX, posY, facing, 33, canvas);
                        return;
                    }
                    mainSprite.drawFrame(0, posX, posY, facing, 33, canvas);
                    return;
                case 98:
                    // Burst cells change every 3 frames for the first 12; particles use their age
                    // as the cell, up to the 5 ticks they live.
                    if (this.frame < 12) {
                        mainSprite.drawCell(this.frame / 3, posX, posY, 0, 33, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        altSprite.drawFrame(particle.age % 5, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 99:
                    if (this.frame < 8) {
                        altSprite.drawCell(this.frame / 2, posX, posY, 0, 33, canvas);
                        mainSprite.drawFrame(this.frame / 2, posX, posY, 0, 33, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        thirdSprite.drawFrame(particle.age % 5, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 101:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        if (target != null) {
                            mainSprite.drawFrame(particle.age, target.posX + particle.x, target.posY + particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 102:
                    // Three phases: the opening cells up to frame 10, cells 0 to 2 of altSprite up
                    // to frame 26, then cells 3 and 4 alternating.
                    if (this.frame < 10) {
                        mainSprite.drawFrame(this.frame / 2 % mainSprite.frameCount, posX, posY, 0, 3, canvas);
                        return;
                    }
                    if (this.frame < 26) {
                        altSprite.drawFrame(this.frame / 2 % 3, posX, posY, 0, 3, canvas);
                        return;
                    }
                    altSprite.drawFrame(3 + this.frame / 2 % 2, posX, posY, 0, 3, canvas);
                    return;
                case 103:
                    if (this.frame >= frameSequence.length || this.frame < 0) {
                        break;
                    }
                    mainSprite.drawFrame(frameSequence[this.frame], posX, posY, facing, 33, canvas);
                    return;
                case 104:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        // Particle x is relative to the camera, so the burst stays fixed on
                        // screen.
                        mainSprite.drawFrame(particle.age, Camera.view.x + particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 105:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.frame, Camera.view.x + particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 106:
                    mainSprite.drawFrame(this.frame / 2 % mainSprite.frameCount, posX, posY, 0, 33, canvas);
                    return;
                case 108:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        // Mode chooses the sheet, and variant * 4 picks a row of four cells.
                        if (particle.mode != 0) {
                            altSprite.drawCell(particle.frame + (variant << 2), particle.x, particle.y, 0, 3, canvas);
                        } else {
                            mainSprite.drawCell(particle.frame + (variant << 2), particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 109:
                    mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 0, canvas);
                    return;
                case 110:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        if (particle.mode == 1) {
                            altSprite.drawCell(variant * 3 + particle.frame, particle.x, particle.y, 0, 3, canvas);
                        } else {
                            mainSprite.drawCell((variant << 2) + particle.frame, particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 111:
                    // Five copies of the pillar sprite stacked by frame height, each mirrored at
                    // random, make a column that shimmers.
                    for (int i = 0; i < 5; i++) {
                        mainSprite.drawFrame(0, posX, posY - i * mainSprite.frameHeight + 5, MathUtil.random(2) << 1, 33, canvas);
                    }
                    thirdSprite.drawFrame(this.frame / 2 % thirdSprite.frameCount, posX, posY + 9, 0, 33, canvas);
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        altSprite.drawCell(particle.frame, posX + particle.x, posY + particle.y, facing, 33, canvas);
                    }
                    return;
                case 112:
                    mainSprite.drawCell((variant << 2) + this.subFrame, posX, posY, facing, 3, canvas);
                    return;
                case 113:
                    // Sparks are drawn from newest to oldest, positions are divided by 1000, and
                    // particle.frame selects the row in altSprite.
                    for (int i = particles.size() - 1; i >= 0; i--) {
                        Particle particle = (Particle) particles.get(i);
                        altSprite.drawCell(particle.frame * altSprite.columns + particle.age / 3 % altSprite.columns, particle.x / 1000, particle.y / 1000, 0, 33, canvas);
                    }
                    // The burst core plays one cell every 3 frames until it runs out of cells.
                    if (this.frame / 3 < mainSprite.frameCount) {
                        mainSprite.drawFrame(this.frame / 3, posX, posY, facing, 33, canvas);
                        return;
                    }
                    break;
                case 115:
                    altSprite.drawFrame(0, posX, posY, 0, 33, canvas);
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 116:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.age % mainSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 117:
                    // Only frame duration - 1 shows cell 1; every other frame shows cell 0.
                    if ((this.frame > duration - 2) && (this.frame <= duration)) {
                        mainSprite.drawFrame(duration - this.frame, posX, posY, 0, 3, canvas);
                        return;
                    }
                    mainSprite.drawFrame(0, posX, posY, 0, 3, canvas);
                    return;
                case 119:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        // Each segment shows frameSequence[age], so it plays the pattern once over
                        // its lifetime.
                        if ((particle = (Particle) particles.get(i)).age < frameSequence.length) {
                            mainSprite.drawCell(frameSequence[particle.age], particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 120:
                    if (this.frame < 10) {
                        mainSprite.drawFrame(this.frame / 2, posX, posY, facing, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        if ((particle = (Particle) particles.get(i)).frame < 2) {
                            altSprite.drawCell(particle.range * altSprite.columns + particle.age / 2 % altSprite.columns, particle.x, particle.y, 0, 3, canvas);
                        } else {
                            thirdSprite.drawCell(particle.range * thirdSprite.columns + particle.age / 2 % thirdSprite.columns, particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 121:
                    // One colour every two frames, held at the last entry: frame 7 uses entry 3,
                    // and frame 12 is clamped to entry 4.
                    this.subFrame = this.frame / 2;
                    if (this.subFrame >= frameSequence.length) {
                        this.subFrame = frameSequence.length - 1;
                    }
                    // Solid for the first 10 frames, then drawn only on even frames, which makes
                    // it flicker.
                    if ((this.frame < 10) || (this.frame % 2 == 0)) {
                        canvas.setColor(frameSequence[this.subFrame]);
                        canvas.fillRect(Camera.view.x, Camera.view.y, Screen.width, Screen.height);
                        return;
                    }
                    break;
                case 122:
                    mainSprite.drawCell(this.frame / frameStep, posX, posY, facing, 3, canvas);
                    return;
                case 123:
                    mainSprite.drawCell(variant * mainSprite.columns + this.frame / frameStep, posX, posY, facing, 3, canvas);
                    return;
                case 124:
                    // Entry 5 draws the left and right halves of the image 30 pixels apart; any
                    // other entry is drawn as one cell.
                    if (frameSequence[this.frame] == 5) {
                        if (mainSprite.getImage() != null) {
                            canvas.drawRegion(mainSprite.getImage(), 0, 0, 30, 21, 0, posX - 15, posY, 3);
                            canvas.drawRegion(mainSprite.getImage(), 19, 0, 30, 21, 0, posX + 15, posY, 3);
                            return;
                        }
                        break;
                    }
                    mainSprite.drawCell(frameSequence[this.frame], posX, posY, 0, 3, canvas);
                    return;
                case 125: {
                    int drawX = posX;
                    // Shakes sideways by up to 3 pixels on frames 0 to 2 and 11 to 13, the rising
                    // and falling steps of the sequence.
                    if ((this.frame < 3) || ((this.frame > 10) && (this.frame < 14))) {
                        drawX += MathUtil.randomSigned(3);
                    }
                    mainSprite.drawCell(frameSequence[this.frame], drawX, posY, 0, 33, canvas);
                    return;
                }
                case 126:
                    // Phases 0 and 3 show cell variant * 2; phases 1 and 2 show the next cell.
                    // Position is divided by 100.
                    if ((this.phase == 0) || (this.phase == 3)) {
                        mainSprite.drawFrame(variant << 1, posX / 100, posY / 100, facing, 3, canvas);
                    } else {
                        mainSprite.drawFrame((variant << 1) + 1, posX / 100, posY / 100, facing, 3, canvas);
                    }
                    if (this.subFrame == 1) {
                        altSprite.drawFrame(this.subFrame / 2 % altSprite.frameCount, originX, originY, facing, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Missile missile;
                        if ((missile = (Missile) particles.get(i)).heading == 0) {
                            altSprite.drawFrame(missile.age / 2 % altSprite.frameCount, missile.x, missile.y, facing, 3, canvas);
                        }
                        if (missile.heading == 1) {
                            thirdSprite.drawFrame(0, missile.x, missile.y, facing, 3, canvas);
                        }
                    }
                    return;
                case 127: {
                    int drawY = posY;
                    // Lifts the shot by the arc offset for that frame, from the table chaseTarget
                    // built.
                    if (this.frame < offsets.length) {
                        drawY -= offsets[this.frame];
                    }
                    // Variants whose last digit is 4, 5, 6, 8 or 9 alternate two cells every 3
                    // frames; the rest hold one cell.
                    if ((variant % 10 > 3) && (variant % 10 != 7)) {
                        mainSprite.drawCell((this.subFrame << 1) + this.frame / 3 % 2, posX, drawY, 0, 3, canvas);
                        return;
                    }
                    mainSprite.drawCell(this.subFrame << 1, posX, drawY, 0, 3, canvas);
                    return;
                }
                case 128:
                    mainSprite.drawFrame(variant << 1, posX / 100, posY / 100, facing, 3, canvas);
                    return;
                case 130:
                    // Drops are positioned relative to the target and are skipped when there is no
                    // target.
                    if (target != null) {
                        for (int i = 0; i < particles.size(); i++) {
                            Particle particle = (Particle) particles.get(i);
                            mainSprite.drawCell(particle.frame, target.posX + particle.x, target.posY + particle.y, 0, 33, canvas);
                        }
                        return;
                    }
                    break;
                case 131:
                    if (target != null) {
                        mainSprite.drawCell(3 + this.frame / 2 % mainSprite.columns, target.posX, target.posY + 4, 0, 33, canvas);
                        return;
                    }
                    break;
                case 132:
                    // Variant 1 shows a random cell from row 1; other variants count down cells 3
                    // to 0 in their row as frame rises.
                    if (variant == 1) {
                        mainSprite.drawCell(variant * mainSprite.columns + MathUtil.random(3), posX, posY, 0, 3, canvas);
                        return;
                    }
                    mainSprite.drawCell(variant * mainSprite.columns + (3 - this.frame), posX, posY, 0, 3, canvas);
                    return;
                case 133: {
                    int frameNo = 1;
                    // Cell 0 for the first two and last three frames, cell 1 in between.
                    if ((this.frame < 2) || (this.frame > duration - 3)) {
                        frameNo = 0;
                    }
                    mainSprite.drawFrame(frameNo, posX, posY, 0, 3, canvas);
                    return;
                }
                case 134:
                    if ((this.frame < 2) || (this.frame > duration - 3)) {
                        mainSprite.drawFrame(0, posX, posY, 0, 3, canvas);
                        return;
                    }
                    mainSprite.drawFrame(1, posX, posY, 0, 3, canvas);
                    altSprite.drawCell(variant * altSprite.columns + MathUtil.random(3), posX - 38, posY - 40, 0, 0, canvas);
                    return;
                case 136:
                    // Draws all cells listed for this frame on top of each other.
                    if (this.frame < frameGroups.length) {
                        for (int i = 0; i < frameGroups[this.frame].length; i++) {
                            mainSprite.drawCell(frameGroups[this.frame][i], posX, posY, 0, 3, canvas);
                        }
                        return;
                    }
                    break;
                case 137:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawFrame(particle.age / 4 % mainSprite.frameCount, particle.x, particle.y, facing, 33, canvas);
                    }
                    return;
                case 138:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawCell((particle.frame << 2) + particle.age % mainSprite.frameCount, particle.x, particle.y, facing, 3, canvas);
                    }
                    return;
                case 139:
                    if (frameSequence[this.frame] >= 0) {
                        mainSprite.drawCell(frameSequence[this.frame], posX, posY, 0, 33, canvas);
                        return;
                    }
                    break;
                case 140:
                case 167: {
                    // Starting at a random index shifts the drawing order. The index wraps to 0
                    // and not to the start of the list, so with a start of 1 and two particles the
                    // order is 1, then 0.
                    int start = MathUtil.random(2);
                    for (int i = 0; i < particles.size(); i++) {
                        int k = i + start;
                        if (k >= particles.size()) {
                            k = 0;
                        }
                        Particle particle;
                        if ((particle = (Particle) particles.get(k)).frame == 1) {
                            // Random cells while the effect runs, and cell 3 in the final frame.
                            if (this.frame > duration - 2) {
                                this.subFrame = 3;
                            } else {
                                this.subFrame = MathUtil.random(3);
                            }
                            if (typeId == 140) {
                                mainSprite.drawCell(this.subFrame, particle.x, particle.y, 0, 33, canvas);
                            }
                        } else {
                            if (this.frame > duration - 2) {
                                this.subFrame = 3;
                            } else {
                                this.subFrame = MathUtil.random(3);
                            }
                            int shiftX = 0;
                            int shiftY = 0;
                            // Type 167 draws only the second kind, moved 10 pixels toward the way
                            // it faces and 10 down; type 140 draws both kinds.
                            if (typeId == 167) {
                                if (facing == 0) {
                                    shiftX = 10;
                                } else if (facing == 2) {
                                    shiftX = -10;
                                }
                                shiftY = 10;
                            }
                            altSprite.drawCell(this.subFrame, particle.x + shiftX, particle.y + shiftY, 0, 33, canvas);
                        }
                    }
                    return;
                }
                case 141:
                    // Cells 2 and 3 of the four-step cycle use drawCell, and cells 0 and 1 use
                    // drawTile.
                    if ((this.frame / frameStep % 4 > 1)) {
                        mainSprite.drawCell(this.frame / frameStep % 4, posX, posY, facing, 33, canvas);
                        return;
                    }
                    mainSprite.drawTile(this.frame / frameStep % 4, posX, posY, facing, 33, canvas);
                    return;
                case 142:
                    if ((this.frame < frameSequence.length) && mainSprite.getImage() != null) {
                        // Entry 4 copies only the bottom half of that column.
                        if (frameSequence[this.frame] == 4) {
                            canvas.drawRegion(mainSprite.getImage(), frameSequence[this.frame] * mainSprite.frameWidth, mainSprite.frameHeight - mainSprite.frameHeight / 2, mainSprite.frameWidth, mainSprite.frameHeight / 2, 0, posX, posY, 33);
                            return;
                        }
                        canvas.drawRegion(mainSprite.getImage(), frameSequence[this.frame] * mainSprite.frameWidth, 0, mainSprite.frameWidth, mainSprite.frameHeight, 0, posX, posY, 33);
                        return;
                    }
                    break;
                case 146:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        // Positions are in thousandths; each spark cycles through cells 3 to 5 by
                        // age.
                        mainSprite.drawFrame(3 + particle.age % 3, particle.x / 1000, particle.y / 1000, facing, 3, canvas);
                    }
                    return;
                case 147:
                    drawOverlay(canvas);
                    return;
                case 148:
                    mainSprite.drawCell(0, posX, posY, 0, 3, canvas);
                    return;
                case 149:
                    mainSprite.drawCell(this.frame / frameStep % mainSprite.frameCount, posX, posY, facing, 33, canvas);
                    return;
                case 151:
                    mainSprite.drawCell(variant * mainSprite.columns + this.frame / frameStep % mainSprite.columns, posX, posY, facing, 3, canvas);
                    return;
                case 152:
                    if (frameSequence[this.frame % frameSequence.length] >= 0) {
                        mainSprite.drawFrame(frameSequence[this.frame % frameSequence.length], posX, posY, facing, 33, canvas);
                        return;
                    }
                    break;
                case 153:
                    mainSprite.drawFrame(this.subFrame, posX, posY, 0, 33, canvas);
                    altSprite.drawFrame(MathUtil.random(4), posX, posY - 4, 0, 33, canvas);
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        if (MathUtil.random(2) == 0) {
                            thirdSprite.drawCell(MathUtil.random(4) + (particle.frame << 2), particle.x, particle.y, facing, 3, canvas);
                        }
                    }
                    return;
                case 154:
                    // Joins each point to the next and the last back to the first, so the five
                    // points draw a closed outline whose colour changes every frame.
                    canvas.setColor(shardColors[this.frame % shardColors.length]);
                    for (int i = 0; i < particles.size(); i++) {
                        Particle current = (Particle) particles.get(i);
                        Particle next;
                        if (i < particles.size() - 1) {
                            next = (Particle) particles.get(i + 1);
                        } else {
                            next = (Particle) particles.get(0);
                        }
                        canvas.drawLine(current.x, current.y, next.x, next.y);
                    }
                    return;
                case 155:
                    canvas.setColor(shardColors[this.frame % shardColors.length]);
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        // Cells combine each particle's age with the frame counter, offset by the
                        // frame count.
                        mainSprite.drawCell(particle.age % 9 + this.frame % mainSprite.frameCount, particle.x, particle.y, 0, 3, canvas);
                    }
                    return;
                case 156:
                    // Game.tick is the cell index and originY the extra height that updateObject
                    // lowers each tick, so the sprite animates with the game clock while it rises.
                    mainSprite.drawFrame(Game.tick, posX, posY + originY, facing, 33, canvas);
                    return;
                case 157:
                    // Frames 0 to 9 cycle cells 0 to 2; from frame 10 the cells run 3, 3, 4, 4 and
                    // so on.
                    if (this.frame >= 10) {
                        mainSprite.drawCell(3 + (this.frame - 10) / 2, posX, posY, facing, 33, canvas);
                        return;
                    }
                    mainSprite.drawCell(this.frame / 2 % 3, posX, posY, facing, 33, canvas);
                    return;
                case 158:
                    // Exhaust for the first 35 frames and a flame for the first 30, placed behind
                    // originX using dir; sparks show at random half the time.
                    if (this.frame < 35) {
                        altSprite.drawFrame(0, originX - dir * 3, originY + 12, facing, 33, canvas);
                    }
                    mainSprite.drawFrame(this.frame / 3 % mainSprite.frameCount, posX, posY + 5, facing, 33, canvas);
                    if (this.frame < 30) {
                        fourthSprite.drawFrame(MathUtil.random(4), originX - dir * 13, originY + 6 - this.frame / 8, facing, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        if (MathUtil.random(2) == 0) {
                            thirdSprite.drawCell(MathUtil.random(4) + (particle.frame << 2), particle.x, particle.y, facing, 3, canvas);
                        }
                    }
                    return;
                case 160:
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        // Dead sparks are skipped but stay in the list until the effect ends.
                        if (!(particle = (Particle) particles.get(i)).dead) {
                            mainSprite.drawCell(variant * mainSprite.columns + particle.frame, particle.x, particle.y, particle.mode, 3, canvas);
                        }
                    }
                    return;
                case 161:
                    // The base sprite shows until 20 - animOffset, then the mask row plays one
                    // altSprite cell per frame for groupCount frames, then the burst particles
                    // remain.
                    if (this.frame < 20 - animOffset) {
                        mainSprite.drawCell(variant * mainSprite.columns + this.subFrame, posX, posY, 0, 3, canvas);
                    } else if (this.frame < groupCount + 20 - animOffset) {
                        altSprite.drawCell(variant * altSprite.columns + frameGroups[groupRow][this.frame - (20 - animOffset)], posX, posY, 0, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle = (Particle) particles.get(i);
                        mainSprite.drawCell(variant * mainSprite.columns + particle.frame, particle.x / 100, particle.y / 100, 0, 3, canvas);
                    }
                    return;
                case 162:
                    // The beam grows from frame 20: 30, 45, 60, 75 and 90 pixels tall over frames
                    // 20 to 24, then stays at 90.
                    if ((this.frame > 115) && (this.frame < 165)) {
                        mainSprite.drawFrame(this.frame / 3 % mainSprite.columns, posX / 100, posY / 100, facing, 3, canvas);
                    }
                    if ((this.frame >= 20) && (this.frame < 25)) {
                        if (altSprite.getImage() != null) {
                            canvas.drawRegion(altSprite.getImage(), 0, 0, altSprite.frameWidth, 30 + (this.frame - 20) * 15, 0, originX, originY, 33);
                        }
                    } else if (this.frame >= 25) {
                        canvas.drawRegion(altSprite.getImage(), 0, 0, altSprite.frameWidth, 90, 0, originX, originY, 33);
                    }
                    thirdSprite.drawFrame(this.frame / 3 % thirdSprite.columns, originX, originY + 5, facing, 33, canvas);
                    if (this.frame < 60) {
                        fourthSprite.drawFrame(0, posX + MathUtil.randomSigned(2), posY, facing, 3, canvas);
                        return;
                    }
                    break;
                case 163:
                    mainSprite.drawFrame(this.frame / 3 % mainSprite.columns, originX, originY - 6, facing, 33, canvas);
                    return;
                case 165:
                    // Drawn at the owner's mid-height, with animFrame advanced by updateObject.
                    mainSprite.drawFrame(animFrame, owner.posX, owner.posY - owner.height / 2, 0, 3, canvas);
                    return;
                case 168:
                    if (this.frame < 10) {
                        mainSprite.drawFrame(this.frame / 2, posX, posY, facing, 3, canvas);
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        Particle particle;
                        if ((particle = (Particle) particles.get(i)).frame < 2) {
                            altSprite.drawCell(particle.range * altSprite.columns + particle.age / 2 % altSprite.columns, particle.x, particle.y, 0, 3, canvas);
                        } else {
                            thirdSprite.drawCell(particle.range * thirdSprite.columns + particle.age / 2 % thirdSprite.columns, particle.x, particle.y, 0, 3, canvas);
                        }
                    }
                    return;
                case 169:
                    if (this.frame < 10) {
                        mainSprite.drawFrame(this.frame / 2, posX, posY, facing, 3, canvas);
                        return;
                    }
                    break;
                case 172:
                    mainSprite.drawCell(this.frame / 3, posX, posY, 0, 33, canvas);
                    return;
                case 173:
                    mainSprite.drawFrame(this.frame / 2, posX, posY, facing, 3, canvas);
                    return;
                case 174:
                    mainSprite.drawFrame(this.frame / 2 % mainSprite.frameCount, owner.posX, owner.posY, 0, 33, canvas);
                    return;
                case 175:
                    // Flame at the bottom 83 pixels down, a mirrored pillar, an impact flash on
                    // even frames, then the head sprite.
                    fourthSprite.drawFrame(this.frame / 2 % fourthSprite.frameCount, posX, posY + 73 + 10, MathUtil.random(2) << 1, 33, canvas);
                    thirdSprite.drawFrame(0, posX, posY, MathUtil.random(2) << 1, 17, canvas);
                    if (this.frame % 2 == 0) {
                        altSprite.drawFrame(0, posX, posY + 12, facing, 3, canvas);
                    }
                    mainSprite.drawFrame(3, posX, posY, facing, 3, canvas);
                    return;
                case 176:
                    mainSprite.drawFrame(this.frame, posX, posY, facing, 3, canvas);
                    return;
                case 177:
                    // Blinks like type 79 for the first six frames, then stays on.
                    if ((this.frame > 6) || (this.frame % 2 == 0)) {
                        mainSprite.drawFrame(this.subFrame, posX, posY, 0, 3, canvas);
                        return;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws type 147. Lingering particles use cell 6 + their frame, and for variant 1 they also
     * get a random flash cell from altSprite when its image is loaded. The leading sprite shows
     * cell 6 + framePattern[frame] until duration.
     */
    private void drawOverlay(Graphics canvas) {
        int i;
        if (this.subFrame == 1) {
            for (i = 0; i < particles.size(); i++) {
                Particle particle = (Particle) particles.get(i);
                if ((altSprite != null) && (altSprite.image != null)) {
                    altSprite.drawCell(MathUtil.random(altSprite.columns), particle.x, particle.y, 0, 3, canvas);
                }
                mainSprite.drawCell(6 + particle.frame, particle.x, particle.y, 0, 3, canvas);
            }
        } else {
            for (i = 0; i < particles.size(); i++) {
                Particle particle = (Particle) particles.get(i);
                mainSprite.drawCell(6 + particle.frame, particle.x, particle.y, 0, 3, canvas);
            }
        }
        // duration 20 is shorter than either pattern, so framePattern[frame] stays inside the
        // array.
        if (this.frame < duration) {
            mainSprite.drawCell(6 + framePattern[this.frame], posX, posY, facing, 3, canvas);
        }
    }

    /**
     * Type 63 icon: cell 1 for frames 0 and 1, cell 0 in the middle, then 2 - (duration - frame) /
     * 2 at the end, in the row subFrame selects. With duration 30, frame 27 gives cell 1 and frame
     * 29 cell 2.
     */
    private void drawIcon(Graphics canvas) {
        int frameNo = 0;
        if (this.frame < 2) {
            frameNo = 1;
        } else if (this.frame > duration - 4) {
            frameNo = 2 - (duration - this.frame) / 2;
        }
        mainSprite.drawCell(this.subFrame * 3 + frameNo, posX, posY, facing, 3, canvas);
    }

    /**
     * Second drawing path for types 95, 100, 144 and 145 that adds the screen offset dx, dy to
     * every coordinate; drawObject has no case for these types, and other types draw nothing here.
     */
    public final void paint(Graphics canvas, int dx, int dy) {
        switch (typeId) {
            // Each particle is a 1-pixel-wide bar whose height is its mode value.
            case 95:
                for (int i = 0; i < particles.size(); i++) {
                    Particle particle = (Particle) particles.get(i);
                    canvas.setColor(-1767416);
                    canvas.fillRect(particle.x + dx, particle.y + dy, 1, particle.mode);
                }
                return;
            case 100:
                mainSprite.drawFrame(this.frame / frameStep % mainSprite.frameCount, posX + dx, posY + dy, facing, 3, canvas);
                return;
            // Same pair colouring and thick doubling as type 30 in drawObject, with the offset
            // added after dividing the thousandths.
            case 144:
            case 145:
                for (int j = 0; j < particles.size(); j++) {
                    Shape shape;
                    if ((shape = (Shape) particles.get(j)) != null) {
                        int color = 0;
                        if (j / 2 < shardColors.length) {
                            color = shardColors[j / 2];
                        }
                        canvas.setColor(color);
                        canvas.drawLine(dx + shape.x1 / 1000, dy + shape.y1 / 1000, dx + shape.x2 / 1000, dy + shape.y2 / 1000);
                        if (shape.thick) {
                            canvas.drawLine(dx + shape.x1 / 1000 + 1, dy + shape.y1 / 1000, dx + shape.x2 / 1000 + 1, dy + shape.y2 / 1000);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Advances the effect by one tick: frame rises first, then the type's motion, spawning and end
     * rule run. finish sets frame to -1, so a finished effect updated again starts counting from
     * 0.
     */
    public final void updateObject() {
        // Raised before the checks, so duration 6 lets frames 0 to 5 draw and the update that
        // reaches 6 finishes.
        this.frame++;

        switch (this.typeId) {
            case 0: case 1: case 2: case 3: case 4: case 5: case 8: case 9: case 10: case 12:
            case 19: case 20: case 26: case 34: case 42: case 45: case 46: case 52: case 53:
            case 57: case 58: case 61: case 63: case 64: case 65: case 66: case 68: case 71:
            case 77: case 80: case 81: case 82: case 86: case 89: case 90: case 91: case 92:
            case 100: case 109: case 118: case 121: case 122: case 123: case 124: case 125:
            case 133: case 134: case 136: case 139: case 141: case 148: case 149: case 151:
            case 159: case 170: case 171:
                // Plain timed types end here; they have no motion or particles to wait for.
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 6: {
                if (this.variant == 3) {
                    // Age particles and drop expired ones, then spawn a new one every third tick
                    for (int i = 0; i < this.particles.size(); ++i) {
                        Particle part = (Particle) this.particles.get(i);
                        part.age++;
                        if (part.age >= this.thirdSprite.columns) {
                            this.particles.removeAt(i);
                        }
                    }

                    // Adds a trail point every third frame while flying, unless Game.lowEffects is
                    // set.
                    if (this.frame < this.duration && this.frame % 3 == 0 && !Game.lowEffects) {
                        this.particles.add(new Particle(this.posX, this.posY));
                    }
                }

                // Position moves before gravity is added. With velY -800 and speed 100, the spark
                // rises 8, 7, 6 pixels per tick and so on, reaching its peak after 8 ticks.
                this.posX += this.velX;
                this.posY += this.velY;
                this.velY += this.speed;
                // Variant 3 stays alive past duration until its trail has aged out.
                if (this.frame < this.duration || this.variant == 3 && this.particles.size() != 0) {
                    break;
                }

                if (this.typeId == 128) {
                    Effects.spawn((short) 92, 0, this.posX / 100, this.posY / 100, this.facing, this.owner);
                }

                finish();
                break;
            }
            case 7: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Missile missile;
                    (missile = (Missile) this.particles.get(i)).update();
                    // A missile that has used up its flight time is removed and leaves a type 1
                    // hit at its stored end point; i is decremented so the next entry is not
                    // skipped.
                    if (missile.age >= missile.flightTime) {
                        this.particles.remove(missile);
                        Effects.spawn((short) 1, 0, missile.destX, missile.destY, this.facing, this.owner);
                        --i;
                    }
                }

                // Four shots three ticks apart, each aimed at a point 140 pixels ahead in the
                // leader's current facing.
                if (this.frame == 10 || this.frame == 13 || this.frame == 16 || this.frame == 19) {
                    this.targetX = this.posX + (this.leader.facing == 0 ? -140 : 140);
                    this.targetY = this.posY;
                    faceTarget();
                    int dx = this.targetX - this.posX;
                    int dy = this.targetY - this.posY;
                    int angle = MathUtil.angle(dx, dy);
                    Missile missile;
                    (missile = setAim(dx, dy, new Missile())).heading = headingOf(angle);
                    this.particles.add(missile);
                    Effects.spawn((short) 3, 0, this.posX, this.posY, this.facing, this.owner);
                }

                // Waits for the last missile to land after the firing window closes.
                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 11:
                updateBomb();
                break;
            case 13:
                updateSmokeTrail();
                break;
            case 14: case 18:
                this.posY += this.velY;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 15: {
                // Three slashes 5 ticks apart, at 20, 30 and 20 pixels ahead, the middle one as
                // variant 2; the first uses owner.posY and the others leader.posY.
                if (this.frame == 5) {
                    int dx = 20;
                    if (this.facing == 0) dx = -20;
                    Effects.spawn((short) 16, 1, this.posX + dx,
                            this.owner.posY - this.leader.height / 2 - 10 + 5, this.facing, this.owner);
                }

                if (this.frame == 10) {
                    int dx = 30;
                    if (this.facing == 0) dx = -30;
                    Effects.spawn((short) 16, 2, this.posX + dx,
                            this.leader.posY - this.leader.height / 2 + 5, this.facing, this.owner);
                }

                if (this.frame == 15) {
                    int dx = 20;
                    if (this.facing == 0) dx = -20;
                    Effects.spawn((short) 16, 1, this.posX + dx,
                            this.leader.posY - this.leader.height / 2 - 10 + 5, this.facing, this.owner);
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 16: case 72:
                // Slides horizontally; type 72 shares this rule.
                this.posX += this.velX;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 17:
                // Keeps six extra ticks after duration for the fade-down cells in drawObject.
                if (this.frame >= this.duration + 6) {
                    finish();
                    break;
                }

                break;
            case 21: case 105:
                updateFade();
                break;
            case 22:
                updateIntro();
                break;
            case 23:
                updateSparkle();
                break;
            case 24:
                trackTarget();
                break;
            case 25:
                updateSmoke();
                break;
            case 27:
                updateLockOn();
                break;
            case 28:
                this.posY += this.velY;
                // This type does not break after finishing, so the puff spawn and target snap
                // below still run on the final tick.
                if (this.frame >= this.duration) {
                    finish();
                }

                // Puffs at frames 3, 9 and 15, each with up to 20 pixels of sideways jitter.
                if (this.frame % 6 == 3 && this.frame < 16) {
                    Effects.spawn((short) 50, 0, this.posX + MathUtil.randomSigned(20), this.posY, this.facing, this.owner);
                }

                // Follows a live target at mid-height, overriding the rise from velY.
                if (this.target != null && this.target.state != 4) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY - this.target.height / 2;
                }
                break;
            case 29:
                updateTrail();
                break;
            case 30: case 144: case 145:
                updateShotWave();
                break;
            case 31: {
                this.posY += this.velY;
                // At frame 6 a column particle appears; at frame 8 velY becomes -25 and the
                // column, which copies velY, shoots upward with the effect.
                if (this.frame == 6) {
                    Particle part;
                    (part = new Particle(this.posX, this.posY)).vy = 0;
                    part.mode = 1;
                    part.frame = 0;
                    part.lifetime = 10;
                    this.particles.add(part);
                }

                if (this.frame == 8) this.velY = -25;
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    // Mode 1 particles take the effect's current vertical speed each tick.
                    if (part.mode == 1) part.vy = this.velY;
                    if (part.age >= part.lifetime) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                // Four rising sparks at frames 2, 5 and 8.
                if (this.frame < 10 && this.frame % 3 == 2) {
                    for (i = 0; i < 4; ++i) {
                        Particle part;
                        (part = new Particle(this.posX + MathUtil.randomSigned(20),
                                this.posY - MathUtil.random(30) + 10)).vy = -2 - MathUtil.random(4);
                        part.mode = 0;
                        part.frame = MathUtil.random(this.altSprite.frameCount);
                        part.lifetime = MathUtil.randomRange(12, 20);
                        this.particles.add(part);
                    }
                }

                // Ends only after duration and once all sparks and the column have expired.
                if (this.frame < this.duration || this.particles.size() != 0) {
                    break;
                }

                finish();
                break;
            }
            case 32: {
                // After frame 5 the effect sticks to the target if it has one.
                if (this.target != null && this.frame > 5) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY;
                }

                // Spawns sparks at frames 1 and 2 and then every third frame (2, 5, 8, 11, 14)
                // while before duration.
                if (this.frame < this.duration && (this.frame % 3 == 2 || this.frame < 3)) {
                    for (int i = 0; i < 4; ++i) {
                        Particle part;
                        (part = new Particle(this.posX + MathUtil.randomSigned(20),
                                this.posY + MathUtil.random(30) - 72)).vy = 2 + MathUtil.random(4);
                        part.mode = 0;
                        part.frame = MathUtil.random(this.altSprite.frameCount);
                        part.lifetime = MathUtil.randomRange(12, 20);
                        this.particles.add(part);
                    }
                }

                // Frames 1 to 4 each move it 30 pixels down, 120 in all, and frame 5 stops it
                // before that tick's move.
                if (this.frame == 5) this.velY = 0;
                this.posY += this.velY;
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.mode == 1) part.vy = this.velY;
                    if (part.age >= part.lifetime) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                if (this.frame < this.duration || this.particles.size() != 0) {
                    break;
                }

                finish();
                break;
            }
            case 33:
                // Every fifth frame a type 25 puff appears 28 pixels ahead of the owner, at
                // owner.posY - elevation - 2 * (height / 3) + 10; height 60 puts it 30 pixels
                // above the feet.
                if (this.frame % 5 == 0) {
                    int dx = 28;
                    if (this.facing == 0) dx = -28;
                    Effects.spawn((short) 25, 2, this.owner.posX + dx,
                            this.owner.posY - this.owner.elevation -
                                    (this.owner.height / 3 << 1) + 10, this.facing, this.owner);
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 35:
                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            case 36:
                // Moves through frame duration and ends on the next update.
                if (this.frame <= this.duration) {
                    this.posX += this.velX;
                    this.posY += this.velY;
                }

                if (this.frame > this.duration) {
                    finish();
                    break;
                }

                break;
            case 37:
                updateFlash();
                break;
            case 38: case 138:
                updateRing();
                break;
            case 39:
                // Stays above the target's head, then at the end starts the strike: type 40, or
                // type 175 for variant 3, plus a type 108 burst at the target's middle. Without a
                // target the follow-up appears where the effect was.
                if (this.target != null) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY - this.target.height - 20;
                }

                if (this.frame > this.duration) {
                    finish();
                    if (this.target != null) {
                        if (this.variant != 3) {
                            Effects.spawnAttached((short) 40, this.variant, this.target.posX,
                                    this.target.posY - this.target.height - 20,
                                    this.target.id, this.target.entityType, this.variant, this.owner);
                        } else {
                            Effects.spawnAttached((short) 175, 0, this.target.posX,
                                    this.target.posY - this.target.height - 20,
                                    this.target.id, this.target.entityType, this.variant, this.owner);
                        }

                        Effects.spawn((short) 108, 8, this.target.posX,
                                this.target.posY - this.target.height / 2, (byte) 0, this.owner);
                    } else if (this.variant != 3) {
                        Effects.spawn((short) 40, this.variant, this.posX, this.posY, this.facing, this.owner);
                    } else {
                        Effects.spawn((short) 175, 0, this.posX, this.posY, this.facing, this.owner);
                    }
                }
                break;
            case 40: {
                // Tracks the target's head and at frame 4 adds a type 38 ring at its middle.
                if (this.target != null) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY - this.target.height - 20;
                    if (this.frame == 4) {
                        Effects.spawn((short) 38, 0, this.target.posX,
                                this.target.posY - this.target.height / 2, this.facing, this.owner);
                    }
                }

                // At frame 4, if the tile 85 pixels below is type 0 or 2 and effects are not
                // reduced, ground debris appears: type 63 on both sides and type 110 in the
                // centre.
                if (this.frame == 4 && !Game.lowEffects) {
                    int tileType;
                    if ((tileType = Level.typeAt(this.posX, this.posY + 85)) == 0 || tileType == 2) {
                        Effects.spawn((short) 63, 0, this.posX - 10, this.posY + 75, this.facing, this.owner);
                        Effects.spawn((short) 110, 0, this.posX, this.posY + 75, this.facing, this.owner);
                        Effects.spawn((short) 63, 0, this.posX + 10, this.posY + 75, this.facing, this.owner);
                    }
                }

                if (this.frame > this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 41:
                // Variant 1 moves above the target on its first update and starts a type 39 marker
                // there.
                if (this.variant == 1 && this.frame == 1 && this.target != null) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY - this.target.height - 20;
                    Effects.spawnAttached((short) 39, 0, this.target.posX,
                            this.target.posY - this.target.height - 20,
                            this.target.id, this.target.entityType, (byte) 0, this.owner);
                }

                if (this.frame > this.duration) {
                    finish();
                    break;
                }

                break;
            case 44:
                // Every fourth frame a type 35 effect appears 25 pixels ahead of the leader at
                // about two thirds of its height.
                if (this.frame % 4 == 0) {
                    int dx = 25;
                    if (this.facing == 0) dx = -25;
                    Effects.spawn((short) 35, 0, this.leader.posX + dx,
                            this.leader.posY - this.leader.elevation -
                                    (this.leader.height / 3 << 1) + 10, this.facing, this.owner);
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 47: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.age >= part.lifetime) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                // No duration check: the pair ends as soon as all its particles have expired.
                if (this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 48: case 50: case 120: {
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    // Gravity adds 1 to each particle's vertical speed after it moves.
                    ++part.vy;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 49:
                // Flies at the speed set by aimAtTarget; on arrival it puts a type 50 puff and two
                // hits on the target. It reads target without a null check, so it needs a resolved
                // target.
                this.posX += this.velX;
                this.posY += this.velY;
                if (this.frame >= this.duration) {
                    Effects.spawn((short) 50, 0, this.target.posX,
                            this.target.posY - this.target.height / 2, this.facing, this.owner);
                    hitTarget(2, this.target);
                    finish();
                    break;
                }

                break;
            case 51:
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 54:
                updateBurstSparks();
                break;
            case 55:
                if (this.target != null) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 56:
                // At frame 3 the target is moved onto the effect; lastX and lastY are overwritten
                // too, so both position pairs agree.
                if (this.frame == 3 && this.target != null && this.target.state != 4) {
                    this.target.posX = this.posX;
                    this.target.posY = this.posY;
                    this.target.lastX = this.posX;
                    this.target.lastY = this.posY;
                }

                if (this.frame >= this.duration) {
                    // Clears the flag set in setupState; target is read without a null check here.
                    this.target.marked = false;
                    finish();
                    break;
                }

                break;
            case 59:
                updateSeeker();
                break;
            case 60: case 107: {
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 62: {
                // Places a segment on every odd frame up to duration - 20: cell 0 on frame 1, cell
                // 2 on the last one, and cell 1 between.
                if (this.frame <= this.duration - 20 && this.frame % 2 == 1) {
                    Particle part = new Particle(this.posX, this.posY);
                    if (this.frame == 1) {
                        part.frame = 0;
                    } else if (this.frame == this.duration - 20) {
                        part.frame = 2;
                    } else {
                        part.frame = 1;
                    }

                    this.particles.add(part);
                }

                // The head moves after the segment is placed, so segments stay where it was.
                this.posX += this.velX;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 69: case 83:
                // Ends by elapsed time, spawnTime plus timeout; the return skips the generic
                // checks.
                if (Game.currentTime - this.spawnTime >= this.timeout) {
                    finish();
                }

                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    // Each drop bounces between y 0 and y -30: moving down it turns at 0 or below,
                    // moving up it turns at -30 or above.
                    if ((part = (Particle) this.particles.get(i)).vy > 0 && part.y >= 0 ||
                            part.vy < 0 && part.y <= -30) {
                        part.vy = -part.vy;
                    }

                    part.y += part.vy;
                }

                return;
            case 70:
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    if ((part = (Particle) this.particles.get(i)).vy > 0 && part.y >= 0 ||
                            part.vy < 0 && part.y <= -30) {
                        part.vy = -part.vy;
                    }

                    part.y += part.vy;
                }

                // At frame 30 the target is put at the effect's original spawn point, which
                // spawnRain saved in targetX and targetY.
                if (this.frame == 30) {
                    this.target.posX = this.targetX;
                    this.target.posY = this.targetY;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 73: case 74:
                // Variant sets which end moves and how: 0 moves the target end left and the start
                // down, 1 the start left and the target end up, 2 target right and start up, 3
                // start right and target down, 4 target right and start down.
                if (this.variant == 3) {
                    this.posX += this.speed;
                    this.targetY += this.speed;
                } else if (this.variant == 0) {
                    this.targetX -= this.speed;
                    this.posY += this.speed;
                } else if (this.variant == 1) {
                    this.posX -= this.speed;
                    this.targetY -= this.speed;
                } else if (this.variant == 2) {
                    this.targetX += this.speed;
                    this.posY -= this.speed;
                } else if (this.variant == 4) {
                    this.targetX += this.speed;
                    this.posY += this.speed;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 75: case 78:
                // Holds still for 10 frames, matching the +10 added to every timing check below.
                if (this.frame > 10) {
                    this.posX += this.velX;
                    this.posY += this.velY;
                }

                // Variant 1 emits nothing, variant 0 one spark per tick, others 1 to 4, until the
                // projectile stops being drawn.
                if (this.variant != 1 && this.frame < this.duration + 10) {
                    int max = MathUtil.randomRange(1, 4);
                    if (this.variant == 0) max = 1;
                    for (int i = 0; i < max; ++i) {
                        Particle part;
                        (part = new Particle(this.posX + MathUtil.randomSigned(4),
                                this.posY + MathUtil.randomSigned(4))).frame =
                                MathUtil.random(3);
                        part.vy = -1 + MathUtil.random(3);
                        part.vx = MathUtil.randomSigned(2);
                        part.lifetime = 8 + MathUtil.random(4);
                        this.particles.add(part);
                    }
                }

                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    ++part.vy;
                    if (part.age >= part.lifetime) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                // Ends after the shifted arrival tick and once all sparks are gone.
                if (this.frame >= this.duration + 10 && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            case 76: {
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.age >= part.lifetime) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                if (this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 79:
                this.posY += this.velY;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 84: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    // After lifetime each corner piece shows cell 2 at +2 ticks, cell 3 at +4, and
                    // is removed at +6.
                    if (part.age > part.lifetime) {
                        if (part.age - part.lifetime == 2) part.frame = 2;
                        if (part.age - part.lifetime == 4) part.frame = 3;
                        if (part.age - part.lifetime == 6) {
                            this.particles.remove(part);
                            --i;
                        }
                    }
                }

                if (this.particles.size() == 0 && this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 85:
                updateShotWaveAlt();
                break;
            case 87: case 128: {
                // Same ballistic rule as type 6, in hundredths. Type 128 leaves a type 92 effect
                // at the landing point, converted back to pixels.
                this.posX += this.velX;
                this.posY += this.velY;
                this.velY += this.speed;
                if (this.frame >= this.duration) {
                    if (this.typeId == 128) {
                        Effects.spawn((short) 92, 0, this.posX / 100, this.posY / 100, this.facing, this.owner);
                    }

                    finish();
                    break;
                }

                break;
            }
            case 88:
                this.posY += this.velY;
                // Starts sinking 3 pixels per tick once the sequence reaches an entry of 4.
                if (this.velY == 0 && this.frameSequence[this.frame] == 4) this.velY = 3;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 93: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    ++part.vy;
                    if (part.age >= part.lifetime) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                // Ends once all particles are gone; frame is always at least 1 here because it is
                // raised first.
                if (this.frame > 0 && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 95:
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    // A bar that has risen 60 above its base jumps back, so the particles loop
                    // with no end in this case.
                    if (part.y < part.baseY - 60) part.y = part.baseY;
                }

                return;
            case 96: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Missile missile = (Missile) this.particles.get(i);
                    // Each missile flies until flightTime, then is pinned to the target's middle.
                    missile.age++;
                    if (missile.age < missile.flightTime) {
                        missile.x += missile.vx;
                        missile.y += missile.vy;
                    } else {
                        if (this.target != null) {
                            missile.vx = 0;
                            missile.vy = 0;
                            missile.x = this.target.posX;
                            missile.y = this.target.posY - this.target.height / 2;
                        }

                        // Ends early if the target is missing, in state 4 or dying.
                        if (this.target == null || this.target.state == 4 || this.target.isDying()) {
                            this.particles.clear();
                            finish();
                        }
                    }
                }

                // When the time limit passes, each missile leaves three type 4 bursts at (-20,
                // -20), (0, 0) and (+20, -20) around it.
                if (Game.currentTime - this.startTime >= this.timeLimit) {
                    for (i = 0; i < this.particles.size(); ++i) {
                        Missile missile = (Missile) this.particles.get(i);

                        for (int j = 0; j < 3; ++j) {
                            Effects.spawn((short) 4, 0, missile.x - 20 + j * 20,
                                    missile.y - 20 + j % 2 * 20, this.facing, this.owner);
                        }
                    }

                    this.particles.clear();
                    finish();
                    break;
                }

                break;
            }
            case 97:
                this.posX += this.velX;
                this.posY += this.velY;
                // The impact effect appears on the arrival tick; the sprite lingers 5 more ticks.
                if (this.frame == this.duration && this.target != null) {
                    Effects.spawn((short) 35, 0, this.target.posX,
                            this.target.posY - this.target.height / 2, this.facing, this.owner);
                }

                if (this.frame >= this.duration + 5) {
                    finish();
                    break;
                }

                break;
            case 98: case 99:
                // Adds a particle every third frame until 5 ticks before the end; each lives 5
                // ticks, so the last ones expire around duration.
                if (this.frame % 3 == 0 && this.frame <= this.duration - 5) {
                    this.particles.add(new Particle(this.posX + MathUtil.randomSigned(30),
                            this.posY + MathUtil.randomSigned(10)));
                }

                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                }

                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part = (Particle) this.particles.get(i);
                    part.age++;
                    if (part.age >= 5) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                return;
            case 101: case 104: {
                // Two waves of 4 to 7 rising particles, at frames 3 and 6.
                if (this.frame == 3 || this.frame == 6) {
                    int count = MathUtil.randomRange(4, 7);

                    for (int i = 0; i < count; ++i) {
                        Particle part;
                        (part = new Particle(this.posX + MathUtil.randomSigned(20),
                                this.posY + MathUtil.randomSigned(10))).lifetime =
                                MathUtil.randomRange(8, 11);
                        part.vy = -MathUtil.randomRange(5, 7);
                        this.particles.add(part);
                    }
                }

                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.age > part.lifetime) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                // Ends after duration once every particle has passed its lifetime.
                if (this.particles.size() == 0 && this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 102:
                // Stays 6 pixels right (variant 0) or left of the target, 14 pixels below its
                // mid-height.
                if (this.target != null) {
                    if (this.variant == 0) {
                        this.posX = this.target.posX + 6;
                    } else {
                        this.posX = this.target.posX - 6;
                    }

                    this.posY = this.target.posY - this.target.height / 2 + 14;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 103:
                // Switches to drawLayer -1 from frame 15, as the sequence starts to close.
                if (this.frame == 15) this.drawLayer = -1;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 106:
                // While this effect runs, a target in state 4 is put back into state 2 with
                // animState 10.
                if (this.target != null && this.target.state == 4) {
                    this.target.state = 2;
                    this.target.animState = 10;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 108: {
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    // Gravity only on even ages, so these fall at half the usual rate.
                    if ((part = (Particle) this.particles.get(i)).age % 2 == 0) ++part.vy;
                    part.update();
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 110: case 115:
                updateHoming();
                break;
            case 111: {
                // Stays on the target; particles live relative to it and are removed once 210
                // pixels up.
                if (this.target != null) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY;
                }

                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.y < -210) {
                        this.particles.removeAt(i);
                        --i;
                    }
                }

                // Three new sparks on every odd frame.
                if (this.frame % 2 == 1) {
                    for (i = 0; i < 3; ++i) {
                        Particle part;
                        (part = new Particle(MathUtil.randomSigned(20),
                                -5 + MathUtil.random(10))).vy = -MathUtil.randomRange(12, 20);
                        part.frame = MathUtil.random(this.altSprite.frameCount);
                        this.particles.add(part);
                    }
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 112:
                // In the last six frames subFrame counts up: with duration 40, frames 34 to 39
                // give 0, 0, 1, 1, 2, 3.
                if (this.frame >= this.duration - 6) {
                    this.subFrame = 3 - (this.duration - this.frame) / 2;
                } else this.subFrame = 0;

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 113: {
                // A type 63 effect with variant 3 appears on the first tick.
                if (this.frame == 1) {
                    Effects.spawn((short) 63, 3, this.posX, this.posY, this.facing, this.owner);
                }

                int v;
                int angleStep;
                if (this.frame < 8) {
                    // One ring of sparks per tick, spreading outward and turning
                    v = 4;
                    int altSpark = -1;
                    if (this.variant == 1) {
                        v = 5;
                        altSpark = 0;
                    } else if (this.variant == 2) {
                        v = 8;
                    }

                    // Points per ring are 4, 5 for variant 1, or 8 for variant 2, and the step
                    // between them is 360 / v, for example 45 degrees for 8.
                    angleStep = 360 / v;
                    // A random base angle within one step turns each ring differently.
                    int baseAngle = MathUtil.random(angleStep);

                    for (int j = 0; j < v; ++j) {
                        Particle part;
                        (part = new Particle()).x = this.posX * 1000 +
                                MathUtil.cos(MathUtil.wrapAngle(baseAngle + angleStep * j) +
                                        this.frame * 5) * this.frame * this.speed;
                        // Vertical radius uses speed - 4, so speed 12 gives an ellipse 12 * frame
                        // wide by 8 * frame tall.
                        part.y = this.posY * 1000 + MathUtil.sin(MathUtil.wrapAngle(baseAngle + angleStep * j) +
                                this.frame * 5) * this.frame * (this.speed - 4);
                        part.mode = 0;
                        part.range = 1;
                        // Variant 2 marks every other point with frame 1; variant 1 marks only the
                        // first; other variants mark none.
                        if (this.variant == 2) {
                            if (j % 2 == 0) part.frame = 1;
                        } else if (altSpark == j) {
                            part.frame = 1;
                        }

                        this.particles.add(part);
                    }
                }

                for (v = 0; v < this.particles.size(); ++v) {
                    Particle part = (Particle) this.particles.get(v);
                    int tileType;
                    part.age++;
                    // On the first aged tick, a spark over ground tile 0 or 2 leaves a type 66
                    // mark; otherwise it is flagged dead and removed below. One in six also leaves
                    // a type 110 effect.
                    if (part.age == 1) {
                        if (part.mode == 0) {
                            if ((tileType = Level.typeAt(part.x / 1000,
                                    part.y / 1000)) == 0 || tileType == 2) {
                                Effects.spawn((short) 66, part.frame == 1 ? 0 : 1,
                                        part.x / 1000, part.y / 1000, this.facing,
                                        this.owner);
                            } else {
                                part.dead = true;
                            }
                        }

                        if (MathUtil.random(6) == 0) {
                            Effects.spawn((short) 110, part.frame == 1 ? 0 : 1,
                                    part.x / 1000, part.y / 1000, this.facing, this.owner);
                        }
                    }

                    // Removed once its animation has run through altSprite's columns at 3 ticks
                    // per cell, or when dead.
                    if (part.age / 3 >= this.altSprite.columns || part.dead) {
                        this.particles.remove(part);
                        --v;
                    }
                }

                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 114:
                // Slides at its fixed speed until duration.
                this.posX += this.velX;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 116: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.age >= part.lifetime) {
                        this.particles.remove(part);
                        --i;
                    }
                }

                // Two streams of rising sparks: a sparser, longer-lived one every fifth frame at
                // random, and a short-lived one every fourth frame.
                if (this.frame % 5 == 1 && this.frame < this.duration && MathUtil.random(2) == 0) {
                    Particle part;
                    (part = new Particle()).x = this.posX + MathUtil.randomSigned(10);
                    part.y = this.posY + MathUtil.random(20);
                    part.vx = MathUtil.randomSigned(3);
                    part.vy = -MathUtil.randomRange(3, 7);
                    part.lifetime = MathUtil.randomRange(12, 18);
                    this.particles.add(part);
                }

                if (this.frame % 4 == 1 && this.frame < this.duration) {
                    Particle part;
                    (part = new Particle()).x = this.posX + MathUtil.randomSigned(15);
                    part.y = this.posY + MathUtil.random(20);
                    part.vx = MathUtil.randomSigned(3);
                    part.vy = -MathUtil.randomRange(3, 7);
                    part.lifetime = MathUtil.randomRange(4, 7);
                    this.particles.add(part);
                }

                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 117:
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 119: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.age >= part.lifetime) {
                        this.particles.removeAt(i);
                        --i;
                    }
                }

                // Every third frame a new barrier segment starts at the effect's position, living
                // as many ticks as the sequence has entries.
                if (this.frame % 3 == 0 && this.frame < this.duration) {
                    Particle part;
                    (part = new Particle()).x = this.posX;
                    part.y = this.posY;
                    if (this.facing == 0) {
                        part.vx = -6;
                    } else {
                        part.vx = 6;
                    }

                    part.lifetime = this.frameSequence.length;
                    this.particles.add(part);
                }

                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 126: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Missile missile;
                    (missile = (Missile) this.particles.get(i)).update();
                    // Missiles that have flown their full time are removed.
                    if (missile.age >= missile.flightTime) {
                        this.particles.removeAt(i);
                        --i;
                    }
                }

                // When the incoming missile has landed, phase 3 sends a short rising missile up
                // from the spot and adds two type 108 bursts.
                if (this.phase == 2 && this.particles.size() == 0) {
                    this.phase = 3;
                    Missile missile;
                    (missile = new Missile()).heading = 1;
                    missile.flightTime = 8;
                    missile.x = this.posX / 100;
                    missile.y = this.posY / 100;
                    missile.vy = -4;
                    this.particles.add(missile);
                    Effects.spawn((short) 108, 7, this.posX / 100 - 4,
                            this.posY / 100, this.facing, this.owner);
                    Effects.spawn((short) 108, 7, this.posX / 100 + 4,
                            this.posY / 100, this.facing, this.owner);
                }

                // Phase 1 waits 8 ticks, counted in subFrame, then launches a missile from 15
                // pixels above the owner toward this spot and flags the owner as targeted.
                if (this.phase == 1) {
                    ++this.subFrame;
                    if (this.subFrame == 8) {
                        this.phase = 2;
                        this.originX = this.owner.posX;
                        this.originY = this.owner.posY - 15;
                        Missile missile = new Missile();
                        int distX = this.posX / 100 - this.originX;
                        int distY = this.posY / 100 - this.originY;
                        missile.heading = 0;
                        launchMissile(distX, distY, missile, this.originX, this.originY, this.posX / 100, this.posY / 100);
                        this.particles.add(missile);
                        this.owner.targeted = true;
                    }
                }

                // Phase 0 is ballistic in hundredths: with velY -650 and gravity 50, it reaches
                // its peak after 13 ticks, stops, and starts a type 85 burst for 500 time units.
                if (this.phase == 0) {
                    this.posX += this.velX;
                    this.posY += this.velY;
                    this.velY += this.speed;
                    if (this.velY >= 0) {
                        this.velX = 0;
                        this.velY = 0;
                        this.speed = 6;
                        this.phase = 1;
                        Effects.spawnTimed((short) 85, 0, this.posX / 100, this.posY / 100, 500, this.facing, this.owner);
                        this.subFrame = 0;
                    }
                }

                // The 40-tick duration ends the effect whichever phase it has reached.
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 127:
                // For the first three updates the owner holds animState 33 and faces the way the
                // shot was fired.
                if (this.frame < 4) {
                    this.owner.animState = 33;
                    int targetPosX = this.target.posX;
                    int ownerPosX = this.owner.posX;
                    this.owner.facing = this.facing;
                }

                this.posX += this.velX;
                this.posY += this.velY;
                if (this.frame >= this.duration) {
                    // Arrival outcome depends on the last digit of variant: 4, 5, 6, 8 or 9 tint
                    // the target's palette, strongly for variants of 10 or more; other digits
                    // start type 128 or type 126 with subFrame as their variant.
                    if (this.variant % 10 > 3 && this.variant % 10 != 7) {
                        if (this.target != null) {
                            if (this.variant >= 10) {
                                this.target.palette = Palette.tintStrong;
                            } else {
                                this.target.palette = Palette.tintWeak;
                            }
                        }
                    } else if (this.variant >= 10) {
                        Effects.spawn((short) 128, this.subFrame, this.posX, this.posY, (byte) 0, this.target);
                    } else {
                        Effects.spawn((short) 126, this.subFrame, this.posX, this.posY, (byte) 0, this.target);
                    }

                    finish();
                    break;
                }

                break;
            case 130:
                // Drops rise 4 pixels per tick relative to the target and are removed at 60 above;
                // five more appear every 10 frames.
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part = (Particle) this.particles.get(i);
                    part.x += part.vx;
                    part.y += part.vy;
                    if (part.y <= -60) {
                        this.particles.removeAt(i);
                        --i;
                    }
                }

                if (this.frame % 10 == 0) {
                    for (int i = 0; i < 5; ++i) {
                        Particle part;
                        (part = new Particle()).x = MathUtil.randomSigned(15);
                        part.y = 10 - MathUtil.random(40);
                        part.mode = 1 + MathUtil.random(3);
                        part.vy = -4;
                        part.frame = MathUtil.random(12);
                        this.particles.add(part);
                    }
                }

                // Ends after timeLimit whole seconds of Game.currentTime (difference divided by
                // 1000), or when there is no target.
                if ((Game.currentTime - this.startTime) / 1000L >= this.timeLimit || this.target == null) {
                    finish();
                    break;
                }

                break;
            case 131: case 152:
                if ((Game.currentTime - this.startTime) / 1000L >= this.timeLimit || this.target == null) {
                    finish();
                    break;
                }

                break;
            case 132:
                this.posX += this.velX;
                // Variant 1 accelerates while velX is 20 or less: facing 2 goes 16, 18, 20, 22 and
                // stops; otherwise velX keeps falling by 2 per tick.
                if (this.variant == 1 && this.velX <= 20) {
                    this.velX -= 2;
                    if (this.facing == 2) this.velX += 4;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 135:
                // Speed halves every tick: from 20 the sprite moves 20, 10, 5 and 2 pixels, 37 in
                // all, before ending at frame 4.
                this.posX += this.velX;
                this.velX /= 2;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 137:
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part = (Particle) this.particles.get(i);
                    // All segments slide together at the effect's speed and drop after their
                    // 12-tick lifetime.
                    part.x += this.velX;
                    ++part.age;
                    if (part.age >= part.lifetime) {
                        this.particles.removeAt(i);
                        --i;
                    }
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 140: case 167:
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part = (Particle) this.particles.get(i);
                    // Each tick every particle has a one-in-three chance to jump within 3 pixels
                    // of the centre.
                    if (MathUtil.random(3) == 0) {
                        part.x = this.posX + MathUtil.randomSigned(3);
                        part.y = this.posY + MathUtil.randomSigned(3);
                    }
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 143:
                // Rises, slowing by 1 per tick, and stops once velY reaches 0.
                this.posY += this.velY;
                if (this.velY < 0) ++this.velY;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 146: {
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 147:
                stepBurst();
                break;
            case 150:
                // Stays over the target's head and ends after timeLimit seconds or without a
                // target.
                if (this.target != null) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY - this.target.height;
                }

                if ((Game.currentTime - this.startTime) / 1000L >= this.timeLimit || this.target == null) {
                    finish();
                    break;
                }

                break;
            case 153: {
                int i;
                // Script: subFrame becomes 1 at frame 20 and 2 at frame 40, the sprite starts
                // rising at frame 50 and rises faster from 60.
                if (this.frame == 20) {
                    this.subFrame = 1;
                } else if (this.frame == 40) {
                    this.subFrame = 2;
                } else if (this.frame == 50) {
                    this.velY = -1;
                } else if (this.frame == 60) {
                    this.velY = -2;
                }

                // Random sideways drift, a one-in-six chance per tick from frame 50 and one-in-ten
                // before that.
                if (this.frame >= 50) {
                    if (MathUtil.random(6) == 0) {
                        this.velX = MathUtil.randomOffset(1, 2);
                    } else {
                        this.velX = 0;
                    }
                } else if (MathUtil.random(10) == 0) {
                    this.velX = MathUtil.randomOffset(1, 2);
                } else {
                    this.velX = 0;
                }

                // Particles leaving the view horizontally wrap around to the other side
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.x < Camera.view.x) {
                        part.x += Screen.width;
                    } else if (part.x > Camera.view.x + Screen.width) {
                        part.x -= Screen.width;
                    }

                    if (part.age >= part.lifetime) {
                        this.particles.removeAt(i);
                        --i;
                    }
                }

                // From frame 140 to 180 particles fall across the screen width, one slot per 10
                // pixels, each filled with a one-in-four chance.
                if (this.frame >= 140 && this.frame <= 180) {
                    for (i = 0; i < Screen.width / 10 - 1; ++i) {
                        if (MathUtil.random(4) == 0) {
                            Particle part;
                            (part = new Particle(Camera.view.x + 5 + i * 10 +
                                    MathUtil.random(3), this.posY)).vy = 5;
                            part.vx = MathUtil.randomSigned(2);
                            // Lifetime of about a fifth of the screen height lets particles
                            // falling 5 per tick cover roughly the screen.
                            part.lifetime = Screen.height / 5 + MathUtil.randomSigned(10);
                            part.frame = MathUtil.random(9);
                            this.particles.add(part);
                        }
                    }
                }

                this.posX += this.velX;
                this.posY += this.velY;
                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 154: case 155:
                // Particles orbit the centre on a shrinking radius
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).x = MathUtil.cos(MathUtil.wrapAngle(part.mode)) * this.speed / 1000 + this.posX;
                    part.y = MathUtil.sin(MathUtil.wrapAngle(part.mode)) * this.speed / 1000 + this.posY;
                    part.mode += 30;
                }

                // The radius shrinks by 2 each tick, so from 40 the ring closes after 20 ticks.
                this.speed -= 2;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 156: {
                // Ends after timeLimit tenths of a second (difference divided by 100) or without a
                // target; there is no duration check.
                if ((Game.currentTime - this.startTime) / 100L >= this.timeLimit || this.target == null) {
                    finish();
                }

                if (this.target != null) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY - this.target.height;
                }

                // originY is the lift drawn on top of posY: with velY -6 it grows by 6, 5, 4, 3, 2
                // and 1, 21 pixels, then stays.
                this.originY += this.velY;
                if (this.velY < 0) {
                    ++this.velY;
                    return;
                }

                return;
            }
            case 157:
                this.posX += this.velX;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 158: {
                // Exhaust bursts every third frame, and every frame from 30; from 30 a second
                // stream appears on the other side.
                if (this.frame % 3 == 0 || this.frame >= 30) {
                    Effects.spawn((short) 108, (byte) MathUtil.randomRange(7, 9),
                            this.posX - this.dir * 5, this.posY + 5, (byte) 0, this.owner);
                }

                if (this.frame >= 30) {
                    Effects.spawn((short) 108, (byte) MathUtil.randomRange(7, 9),
                            this.posX + this.dir * 5, this.posY - 5, (byte) 0, this.owner);
                }

                // Lift-off over frames 30 to 36: vertical speed falls by 3 per tick and horizontal
                // speed moves by -dir per tick.
                if (this.frame >= 30 && this.frame <= 36) {
                    this.velY -= 3;
                    this.velX -= this.dir;
                }

                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.x < Camera.view.x) {
                        part.x += Screen.width;
                    } else if (part.x > Camera.view.x + Screen.width) {
                        part.x -= Screen.width;
                    }

                    if (part.age >= part.lifetime) {
                        this.particles.removeAt(i);
                        --i;
                    }
                }

                // drawLayer goes back to 0 at frame 50.
                if (this.frame == 50) this.drawLayer = 0;

                // On even frames 40 to 48, five type 120 blasts cross the top of the view a fifth
                // of its width apart, starting on the side that facing selects.
                if (this.frame >= 40 && this.frame <= 48 && this.frame % 2 == 0 && !Game.lowEffects) {
                    i = Camera.view.x + 20 + (this.frame - 40) / 2 * (Screen.width / 5);
                    if (this.facing == 2) {
                        i = Camera.view.x + Screen.width - 20 - (this.frame - 40) / 2 * (Screen.width / 5);
                    }

                    Effects.spawn((short) 120, 0, i, Camera.view.y + 50, this.facing, this.owner);
                }

                // Then three more on even frames 50 to 54, a third of the width apart and 20
                // pixels higher.
                if (this.frame >= 50 && this.frame <= 54 && this.frame % 2 == 0) {
                    i = Camera.view.x + 40 + (this.frame - 50) / 2 * (Screen.width / 3);
                    if (this.facing == 2) {
                        i = Camera.view.x + Screen.width - 20 - (this.frame - 50) / 2 * (Screen.width / 3);
                    }

                    Effects.spawn((short) 120, 0, i, Camera.view.y + 30, this.facing, this.owner);
                }

                // From frame 40 to 90 particles fall from just above the view.
                if (this.frame >= 40 && this.frame <= 90) {
                    for (i = 0; i < Screen.width / 10 - 1; ++i) {
                        if (MathUtil.random(4) == 0) {
                            Particle part;
                            (part = new Particle(Camera.view.x + 5 +
                                    i * 10 + MathUtil.random(3), Camera.view.y - 10)).vy = 5;
                            part.vx = MathUtil.randomSigned(2);
                            part.lifetime = Screen.height / 5 + MathUtil.randomSigned(10);
                            part.frame = MathUtil.random(9);
                            this.particles.add(part);
                        }
                    }
                }

                // The sprite moves after the particles so the climb applies from this tick.
                this.posX += this.velX;
                this.posY += this.velY;
                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 160:
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part = (Particle) this.particles.get(i);
                    part.x += part.vx;
                    part.y += part.vy;
                    // Sparks sink 1 pixel per tick during frames 6 to 12 and rise 1 otherwise.
                    if (this.frame >= 6 && this.frame <= 12) {
                        part.vy = 1;
                    } else part.vy = -1;

                    // After frame 10 the outer sparks die and the inner ones flicker between cells
                    // 2 and 3; after frame 14 the second spark dies too.
                    if (this.frame > 10) {
                        if (i != 0 && i != this.particles.size() - 1) {
                            part.frame = 2 + MathUtil.random(2);
                        } else part.dead = true;
                    }
                    if (this.frame > 14 && i == 1) part.dead = true;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 161: {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    if (part.age >= part.lifetime) {
                        this.particles.removeAt(i);
                        --i;
                    }
                }

                // Before the mask plays, horizontal drift flips at random; afterwards both speeds
                // ease toward zero by 1 per tick.
                if (this.frame < 20 - this.animOffset) {
                    if (MathUtil.random(4) == 0) {
                        this.velX = -this.velX;
                    }
                } else {
                    if (this.velX > 0) --this.velX;
                    if (this.velX < 0) ++this.velX;
                    if (this.velY < 0) ++this.velY;
                }

                // When the mask finishes, 7 to 9 burst particles are spawned in hundredths around
                // the shape.
                if (this.frame == 20 + this.groupCount - this.animOffset) {
                    i = 7 + MathUtil.random(3);

                    for (int j = 0; j < i; ++j) {
                        Particle part;
                        (part = new Particle()).x = this.posX * 100 +
                                MathUtil.randomSigned(200);
                        part.y = this.posY * 100 + MathUtil.randomSigned(200);
                        part.vx = MathUtil.randomSigned(200);
                        part.vy = MathUtil.randomSigned(200);
                        part.frame = 2 + MathUtil.random(2);
                        part.lifetime = 6 + MathUtil.random(3);
                        this.particles.add(part);
                    }
                }

                this.posX += this.velX;
                this.posY += this.velY;
                if (this.frame >= this.duration && this.particles.size() == 0) {
                    finish();
                    break;
                }

                break;
            }
            case 162: {
                // Script: the rise stops at frame 20, three type 10 blasts hit the target at
                // frames 100, 105 and 110, and the target floats up during frames 31 to 119.
                if (this.frame == 20) {
                    this.velY = 0;
                }

                if (this.frame == 100 || this.frame == 105 || this.frame == 110) {
                    Effects.spawn((short) 10, 0, this.target.posX,
                            this.target.posY - this.target.elevation - this.target.height / 2, this.facing, this.target);
                }

                // Elevation rises one step every 10 frames: frame 31 gives 1 and frame 119 gives
                // 9.
                if (this.frame > 30 && this.frame < 120) {
                    this.target.elevation = (this.frame - 20) / 10;
                }

                this.posY += this.velY;
                this.posX += this.velX;
                // At frame 114 the sprite moves to the target's middle, switched to hundredths,
                // and flies off at 50 horizontally (-50 when the target faces 0) and -15
                // vertically.
                if (this.frame == 114) {
                    this.posX = this.target.posX * 100;
                    this.posY = (this.target.posY - this.target.elevation - this.target.height / 2) * 100;
                    this.velX = 50;
                    if (this.target.facing == 0) {
                        this.velX = -50;
                    }

                    this.velY = -15;
                }

                // At the end a player target gets controls back, the stage result is recorded, the
                // player respawns and the summary opens; then all effects are cleared, including
                // this one's attached type 163.
                if (this.frame >= this.duration) {
                    if (this.target == World.player) {
                        Controls.enabled = true;
                        Game.summary.outcome = 1;
                        Game.summary.record(Game.stage);
                        Game.summary.progress = 0;
                        World.player.respawn();
                        Game.showSummary();
                    }

                    Effects.clear();
                    finish();
                    break;
                }

                break;
            }
            case 163:
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 164: {
                // animFrame cycles 0, 1, 2 each tick.
                ++this.animFrame;
                if (this.animFrame > 2) this.animFrame = 0;
                boolean gone = true;

                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    // Age 0 particles travel until duration, then switch to age 1; from there they
                    // count up and are removed once (age - 1) / 2 reaches 5, which is at age 11.
                    if ((part = (Particle) this.particles.get(i)).age == 0) {
                        gone = false;
                        if (this.frame >= this.duration) {
                            part.age = 1;
                        } else {
                            part.x += part.vx;
                            part.y += part.vy;
                        }
                    } else if (part.age > 0) {
                        ++part.age;
                        if ((part.age - 1) / 2 >= 5) {
                            part.age = -1;
                            this.particles.remove(part);
                            --i;
                        }

                        gone = false;
                    }
                }

                // gone stays true only when no particle was travelling or fading this tick.
                if (gone) {
                    finish();
                    break;
                }

                break;
            }
            case 165:
                // animFrame moves every other game tick through 0 to 3; the effect ends as soon as
                // the owner's stance is no longer 5.
                if (Game.tick % 2 == 0) ++this.animFrame;
                if (this.animFrame > 3) this.animFrame = 0;
                if (this.owner.stance != 5) {
                    finish();
                    break;
                }

                break;
            case 166:
                // Moves to the next animSequence entry and ends once index passes the end of the
                // sequence.
                ++this.index;
                if (this.index > this.animSequence.length) {
                    this.index = 0;
                    finish();
                }

                if (this.index < this.animSequence.length - 1) {
                    this.animFrame = this.animSequence[this.index];
                    break;
                }

                break;
            case 168:
                // Gravity burst: particles move and then gain 1 downward speed per tick.
                for (int i = 0; i < this.particles.size(); ++i) {
                    Particle part;
                    (part = (Particle) this.particles.get(i)).update();
                    ++part.vy;
                }

                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            case 175: {
                // Same tracking and impact spawns as type 40, with a single debris pair instead of
                // three.
                if (this.target != null) {
                    this.posX = this.target.posX;
                    this.posY = this.target.posY - this.target.height - 20;
                    if (this.frame == 4) {
                        Effects.spawn((short) 38, 0, this.target.posX,
                                this.target.posY - this.target.height / 2, this.facing, this.owner);
                    }
                }

                if (this.frame == 4 && !Game.lowEffects) {
                    int tileType;
                    if ((tileType = Level.typeAt(this.posX,
                            this.posY + 85)) == 0 || tileType == 2) {
                        Effects.spawn((short) 63, 0, this.posX, this.posY + 75, this.facing, this.owner);
                        Effects.spawn((short) 110, 0, this.posX, this.posY + 75, this.facing, this.owner);
                    }
                }

                if (this.frame > this.duration) {
                    finish();
                    break;
                }

                break;
            }
            case 177:
                // Rises at the speed set by variant until duration.
                this.posY += this.velY;
                if (this.frame >= this.duration) {
                    finish();
                    break;
                }

                break;
            default:
                // Types with no case just end at duration; types not set up in setupState have
                // duration 0 and end on their first update.
                if (this.frame >= this.duration) {
                    finish();
                }
        }
    }

    /**
     * Update for type 147. The sprite lurches back to its start on frames 2, 4 and 6 and then
     * speeds up, while particles from framePattern are added each frame. The effect ends after
     * duration once they have all expired.
     */
    private void stepBurst() {
        posX += velX;
        posY += velY;

        // Every other early frame resets the dash to 24 pixels behind originX, so the velocity
        // added on frames 1, 3 and 5 never carries it far.
        if (frame == 2 || frame == 4 || frame == 6)
            posX = originX - dir * 24;

        // From frame 7 velX grows by 2 * dir per tick while it is at most 20.
        if (frame >= 7 && velX <= 20)
            velX += dir << 1;

        for (int i = 0; i < particles.size(); i++) {
            Particle p;

            p = (Particle) particles.get(i);
            p.update();

            // For variant 0, a particle switches to cell 0 at age 2.
            if (subFrame == 0 && p.age == 2)
                p.frame = 0;

            if (p.age >= p.lifetime) {
                particles.remove(p);
                i--;
            }
        }

        if (frame < duration) {
            if (subFrame == 1) {
                // Column of framePattern[frame] + 1 particles, 20 pixels apart and centred on
                // posY. A value of 2 gives three particles at -20, 0 and +20, with the middle one
                // living 4 ticks and the others 2.
                for (int i = 0; i <= framePattern[frame]; i++) {
                    Particle p = new Particle();
                    p.x = posX;
                    p.y = posY - framePattern[frame] * 10 + i * 20;

                    // Lifetimes peak in the middle: with value 4 the five particles live 2, 4, 6,
                    // 4 and 2 ticks.
                    if (framePattern[frame] < 2) {
                        p.lifetime = 2;
                    } else if (framePattern[frame] == 2) {
                        if (i == 1) {
                            p.lifetime = 4;
                        } else {
                            p.lifetime = 2;
                        }
                    } else if (framePattern[frame] == 3) {
                        if (i == 1 || i == 2) {
                            p.lifetime = 4;
                        } else {
                            p.lifetime = 2;
                        }
                    } else {
                        if (i == 2) {
                            p.lifetime = 6;
                        } else if (i == 1 || i == 3) {
                            p.lifetime = 4;
                        } else {
                            p.lifetime = 2;
                        }
                    }

                    particles.add(p);
                }
            } else if (framePattern[frame] == 2) {
                Particle p = new Particle();
                p.x = posX;
                p.y = posY;
                p.frame = 1;
                p.lifetime = 4;
                particles.add(p);
            }
        }

        if (frame >= duration) {
            if (particles.size() == 0)
                finish();
        }
    }

    /**
     * Smoke for type 25: puffs last 3 ticks, variants 2 and 3 add one on even frames before
     * duration, and the effect waits for the last puff after duration.
     */
    private void updateSmoke() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= 3) {
                particles.remove(p);
                i--;
            }
        }

        if (frame >= duration) {
            if (particles.size() == 0)
                finish();
        } else if (variant == 2 || variant == 3) {
            if (frame % 2 == 0) {
                particles.add(new Particle(posX + MathUtil.randomSigned(15), posY + MathUtil.randomSigned(20)));
            }
        }
    }

    /**
     * Bolt for type 37. On frame 1 it re-aims at the target's middle. It moves until duration,
     * hits the target once on arrival and leaves impact effects, and variant 1 leaves a trail that
     * lasts 4 ticks.
     */
    private void updateFlash() {
        // On arrival: one hit, a type 25 or type 8 impact depending on variant, and a type 93
        // burst.
        if (frame == duration) {
            hitTarget(1, target);

            if (variant == 1) {
                Effects.spawn((short) 25, 0, targetX, targetY, facing, owner);
            } else {
                Effects.spawn((short) 8, 0, targetX, targetY, facing, owner);
            }
            Effects.spawn((short) 93, 2, targetX, targetY, facing, owner);
        }

        if (frame >= duration) {
            if (particles.size() == 0)
                finish();
        } else if (frame >= 1) {
            if (variant == 1) {
                particles.add(new Particle(posX, posY));
            }

            posX += velX;
            posY += velY;
        }

        // At frame 1 it aims at speed 14 toward the target's current middle; setAim sets duration
        // to the travel time, and the rest of the method builds on that.
        if (frame == 1) {
            if (target != null)
                targetY = target.posY - target.height / 2;

            int dx = targetX - posX;
            int dy = targetY - posY;
            speed = 14;
            setAim(dx, dy, null);
            // The +2 makes the moving ticks, frames 2 to duration - 1, equal the travel time from
            // setAim, because frame 1 did not move and arrival is checked on frame duration
            // itself.
            duration += 2;
        }

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= 4) {
                particles.remove(p);
                i--;
            }
        }
    }

    /**
     * Sparkle ring for types 38 and 138: a new particle within 20 pixels every even frame before
     * duration, each living 6 ticks, with the end waiting until they are gone.
     */
    private void updateRing() {
        if (frame < duration) {
            if (frame % 2 == 0) {
                Particle p = new Particle();
                p.x = posX + MathUtil.randomSigned(20);
                p.y = posY + MathUtil.randomSigned(20);

                // Type 138 gives each particle a row, which drawObject multiplies by 4.
                if (typeId == 138)
                    p.frame = MathUtil.random(2);

                particles.add(p);
            }
        }

        // Ends only once frame is past duration and the list is empty.
        if (frame > duration && particles.size() == 0)
            finish();

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= 6) {
                particles.remove(p);
                i--;
            }
        }
    }

    /**
     * Shockwave for type 54: rings of sparks spawn at frames 1, 3, 6 and 10, and some variants
     * leave lingering ground marks. The end check comes first, but the rest still runs that tick.
     */
    private void updateBurstSparks() {
        if (frame >= duration)
            finish();

        if (frame == 1) {
            int a = 0;

            for (int i = 0; i < 8; i++) {
                // Eight points 45 degrees apart on an ellipse 45 by 35 pixels; cos and sin
                // products are divided by 1000.
                particles.add(new Particle(posX + MathUtil.cos(a) * 45 / 1000, posY + MathUtil.sin(a) * 35 / 1000));
                a += 45;
            }
        }

        int cursor = 0;

        // sparks that land on cells 0 or 2 leave a lingering mark
        if (frame == 3) {
            int a = 0;

            for (int i = 0; i < 12; i++) {
                Particle p = new Particle(posX + MathUtil.cos(a) * 75 / 1000, posY + MathUtil.sin(a) * 45 / 1000);
                particles.add(p);
                int tile;

                // Variants 11 and 12 leave marks from the frame 3 ring on ground tiles 0 and 2.
                if (variant == 11 || variant == 12) {
                    if ((tile = Level.typeAt(p.x, p.y)) == 0 || tile == 2) {
                        effects.add(p);
                        Effects.spawn((short) 110, 0, p.x, p.y, facing, owner);
                    }
                }

                a += 30;
            }
        }

        // The 24-point ring at frame 6 is skipped for variant 12; only variant 1 marks ground from
        // it, spawning type 110 on every second point.
        if (frame == 6 && variant != 12) {
            int a = 0;

            for (int i = 0; i < 24; i++) {
                cursor++;
                Particle p = new Particle(posX + MathUtil.cos(a) * 85 / 1000, posY + MathUtil.sin(a) * 55 / 1000);
                particles.add(p);
                int tile;

                if (variant == 1) {
                    if ((tile = Level.typeAt(p.x, p.y)) == 0 || tile == 2) {
                        effects.add(p);

                        if (cursor % 2 == 0)
                            Effects.spawn((short) 110, 0, p.x, p.y, facing, owner);
                    }
                }

                a += 15;
            }
        }

        // The outer 32-point ring at frame 10 only appears for variant 11, whose 14-tick duration
        // reaches that frame.
        if (frame == 10 && variant == 11) {
            int a = 0;

            for (int i = 0; i < 32; i++) {
                cursor++;
                Particle p = new Particle(posX + MathUtil.cos(a) * 115 / 1000, posY + MathUtil.sin(a) * 80 / 1000);
                particles.add(p);
                int tile;

                if (variant == 11) {
                    if ((tile = Level.typeAt(p.x, p.y)) == 0 || tile == 2) {
                        effects.add(p);

                        if (cursor % 2 == 0)
                            Effects.spawn((short) 110, 0, p.x, p.y, facing, owner);
                    }
                }

                a += 11;
            }
        }

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= 3) {
                particles.remove(p);
                i--;
            }
        }

        // cursor is reset so that only every second expiring mark leaves a type 63 effect.
        cursor = 0;

        for (int i = 0; i < effects.size(); i++) {
            Particle p = (Particle) effects.get(i);
            p.age++;

            if (p.age >= 8) {
                if (cursor % 2 == 0)
                    Effects.spawn((short) 63, 0, p.x, p.y, facing, owner);

                cursor++;
                effects.remove(p);
                i--;
            }
        }
    }

    /**
     * Repeating shard bursts for types 30, 144 and 145. Once frame reaches duration every shard is
     * dropped; then the effect ends if the time limit has passed, or restarts at frame 0 with a
     * new 4 to 6 tick duration and a fresh burst.
     */
    private void updateShotWave() {
        for (int i = 0; i < particles.size(); i++) {
            Shape s;

            s = (Shape) particles.get(i);
            s.update();

            if (frame >= duration) {
                particles.remove(s);
                i--;
            }
        }

        if (frame >= duration) {
            // Compared in Game.currentTime's own units, unlike types that divide by 1000.
            if (Game.currentTime - startTime >= timeLimit) {
                particles.clear();
                finish();

                return;
            }

            duration = MathUtil.randomRange(4, 6);
            frame = 0;
            spawnShards(speed, innerRadius, outerRadius, 0, burstCount);
        }
    }

    /**
     * Same repeating burst as updateShotWave, but new bursts pass tintCount 10, so shards may draw
     * as either sprite or as lines.
     */
    private void updateShotWaveAlt() {
        for (int i = 0; i < particles.size(); i++) {
            Shape s;

            s = (Shape) particles.get(i);
            s.update();

            if (frame >= duration) {
                particles.remove(s);
                i--;
            }
        }

        if (frame >= duration) {
            if (Game.currentTime - startTime >= timeLimit) {
                particles.clear();
                finish();

                return;
            }

            duration = MathUtil.randomRange(4, 6);
            frame = 0;
            spawnShards(speed, innerRadius, outerRadius, 10, burstCount);
        }
    }

    /**
     * Bolt for type 29, with the same re-aim at frame 1 and +2 timing as updateFlash. Every moving
     * tick leaves a trail particle that lives 4 ticks, and arrival hits once and leaves a type 25
     * impact.
     */
    private void updateTrail() {
        if (frame == duration) {
            hitTarget(1, target);
            Effects.spawn((short) 25, 0, targetX, targetY, facing, owner);
        }

        if (frame >= duration) {
            if (particles.size() == 0)
                finish();
        } else if (frame >= 1) {
            particles.add(new Particle(posX, posY));

            posX += velX;
            posY += velY;
        }

        if (frame == 1) {
            if (target != null)
                targetY = target.posY - target.height / 2;

            int dx = targetX - posX;
            int dy = targetY - posY;
            speed = 14;
            setAim(dx, dy, null);
            duration += 2;
        }

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= 4) {
                particles.remove(p);
                i--;
            }
        }
    }

    /**
     * Projectile for type 13. It moves until duration, leaving smoke for variants 1 and up. On
     * arrival, if there is a target, it hits once and leaves a type 25 impact, variant 4 for
     * variant 5, plus a type 93 burst at its own spot, variant 3 for variant 5.
     */
    private void updateSmokeTrail() {
        if (frame == duration && target != null) {
            hitTarget(1, target);

            if (variant == 5) {
                Effects.spawn((short) 25, 4, targetX, targetY, facing, owner);
            } else {
                Effects.spawn((short) 25, 0, targetX, targetY, facing, owner);
            }
        }

        if (frame >= duration) {
            if (frame == duration && target != null) {
                int spawnVariant = 0;

                if (variant == 5)
                    spawnVariant = 3;

                Effects.spawn((short) 93, spawnVariant, posX, posY, facing, owner);
            }

            if (particles.size() == 0)
                finish();
        } else {
            // Smoke puffs live 3 ticks.
            if (variant >= 1) {
                particles.add(new Particle(posX, posY));
            }

            posX += velX;
            posY += velY;
        }

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= 3) {
                particles.remove(p);
                i--;
            }
        }
    }

    /**
     * Projectile for type 27. On arrival it hits the target and leaves a type 19 flash, a type 93
     * burst and, for variant 2, a type 108 burst. Variant 2 also leaves twin trail puffs 16 pixels
     * above and below while flying.
     */
    private void updateLockOn() {
        if (frame == duration) {
            hitTarget(1, target);

            if (target != null) {
                // frame / 3 is 0 only when duration is 2 or less, so very short flights use flash
                // variant 0 and longer ones variant 1.
                Effects.spawn((short) 19, frame / 3 == 0 ? 0 : 1, target.posX, target.posY - target.height / 2, facing, owner);
                Effects.spawn((short) 93, 0, target.posX, target.posY - target.height / 2, facing, owner);

                if (variant == 2)
                    Effects.spawn((short) 108, 6, target.posX, target.posY - target.height / 2, facing, owner);
            }
        }

        if (frame >= duration) {
            if (particles.size() == 0)
                finish();
        } else {
            if (variant == 2) {
                particles.add(new Particle(posX, posY - 16));

                particles.add(new Particle(posX, posY + 16));
            }

            posX += velX;
            posY += velY;
        }

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= 3) {
                particles.remove(p);
                i--;
            }
        }
    }

    /**
     * Follows the target: x always, and y at mid-height for variant 0 or 8 pixels above the head
     * for variant 1.
     */
    private void trackTarget() {
        if (target != null) {
            posX = target.posX;

            if (variant == 0) {
                posY = target.posY - target.height / 2;
            } else if (variant == 1) {
                posY = target.posY - target.height - 8;
            }
        }

        if (frame >= duration)
            finish();
    }

    /**
     * Particles move and gain 1 downward speed per tick; the effect ends at duration whether or
     * not they remain.
     */
    private void updateFade() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.update();
            p.vy++;
        }

        if (frame >= duration)
            finish();
    }

    /**
     * Falling debris for type 59: each particle falls with gravity until its range age, then
     * stops. It is removed at once if not over ground tile 0 or 2, otherwise when it reaches
     * lifetime.
     */
    private void updateSeeker() {
        if (frame == 10)
            drawLayer = -1;

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.update();

            // range is the landing age: a particle with range 14 falls for 14 ticks and freezes on
            // the 14th.
            if (p.age < p.range) {
                p.vy++;
            } else if (p.age == p.range) {
                p.vx = 0;
                p.vy = 0;
                int tile;

                if ((tile = Level.typeAt(p.x, p.y)) != 0 && tile != 2)
                    p.age = 100;
            }

            if (p.age >= 100 || p.age >= p.lifetime) {
                particles.remove(p);
                i--;
            }
        }

        if (frame >= duration)
            finish();
    }

    /**
     * Falling debris for types 110 and 115, like updateSeeker, with an extra animated fade for
     * kind 1 particles and a hard end at frame 80.
     */
    private void updateHoming() {
        if (frame == 10)
            drawLayer = -1;

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.update();

            // Kind 1 particles show cells ending on 2 near the end of life: with lifetime 40, age
            // 39 shows cell 1; out-of-range values are clamped to 2.
            if (p.kind == 1) {
                if (p.age > p.lifetime - 2)
                    p.frame = 2 - (p.lifetime - p.age);

                if (p.frame > 2 || p.frame < 0)
                    p.frame = 2;
            }

            if (p.age < p.range) {
                p.vy++;
            } else if (p.age == p.range) {
                p.vx = 0;
                p.vy = 0;
                int tile;

                if ((tile = Level.typeAt(p.x, p.y)) != 0 && tile != 2) {
                    p.age = 100;
                } else if (typeId != 115) {
                    // For type 110 only, a landed particle on cell 2 or 3 has an even chance of
                    // becoming kind 1 and restarting at cell 0.
                    if (MathUtil.random(2) == 0 && (p.frame == 2 || p.frame == 3)) {
                        p.kind = 1;
                        p.frame = 0;
                    }
                }
            }

            if (p.age >= 100 || p.age >= p.lifetime) {
                particles.remove(p);
                i--;
            }
        }

        // Ends once all particles are gone after duration, or at frame 80 regardless.
        if ((frame >= duration && particles.size() == 0) || frame >= 80)
            finish();
    }

    /**
     * Projectile for type 23: three sparkles per tick while travelling, each falling 2 pixels per
     * tick for at most 4 ticks; a type 1 hit at the target point on arrival.
     */
    private void updateSparkle() {
        if (frame <= duration) {
            for (int i = 0; i < 3; i++) {
                Particle p = new Particle(posX + MathUtil.randomSigned(4),
                        posY + MathUtil.randomSigned(4));
                // Random starting age shortens some sparkles so the trail looks uneven.
                p.age = MathUtil.random(3);
                particles.add(p);
            }

            posX += velX;
            posY += velY;
        }

        if (frame == duration)
            Effects.spawn((short) 1, 0, targetX, targetY, facing, owner);

        if (frame >= duration && particles.size() == 0)
            finish();

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.y += 2;
            p.age++;

            if (p.age >= 4) {
                particles.remove(p);
                i--;
            }
        }
    }

    /**
     * Two-stage burst for type 11: the first stage from setupState fades, and at frame 2 a second
     * stage with sprite id variant + 1 appears; the effect ends once both are gone after duration.
     */
    private void updateBomb() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= p.lifetime) {
                particles.remove(p);
                i--;
            }
        }

        if (frame == 2) {
            Particle p = new Particle();
            p.x = posX;
            p.y = posY;
            p.lifetime = 6;
            p.sprite = new SpriteFrame(variant + 1, 55, 55);
            particles.add(p);
        }

        if (frame >= duration && particles.size() == 0)
            finish();
    }

    /**
     * Projectile for type 22. It drifts for 5 ticks, pauses, then from frame 10 steers toward the
     * target through orbitTarget. When deactivated it waits for its trail, finishes and leaves a
     * type 91 effect.
     */
    private void updateIntro() {
        if (active) {
            // While active, three trail sparkles every even frame, each falling 2 pixels per tick
            // and removed at age 6.
            if (frame % 2 == 0) {
                for (int i = 0; i < 3; i++) {
                    Particle p = new Particle(posX + MathUtil.randomSigned(4), posY + MathUtil.randomSigned(4));
                    p.age = MathUtil.random(3);
                    particles.add(p);
                }
            }

            if (frame <= 5) {
                posX += velX;
                posY += velY;
            }

            if (frame == 5) {
                velX = 0;
                velY = 0;
            }

            // from step 10 on the actor stops and follows the target with a fixed heading
            if (frame == 10) {
                duration = 60;
                // speed is set to 10000 while homingSpeed 4096 drives orbitTarget; duration grows
                // to 60 so the generic end rules do not apply early.
                speed = 10000;
                frameStep = 2;

                headingAngle = 0;

                // Starting heading 180 when facing 0 and 0 when facing 2, so the turn begins from
                // the direction it was launched.
                switch (facing) {
                    case 0:
                        headingAngle = 180;
                        break;
                    case 2:
                        headingAngle = 0;
                        break;
                }

                homingSpeed = 4096;
                velX = 0;
                velY = 0;
                homingTicks = 0;

                // Initial homing velocity; orbitTarget recomputes it each tick from the heading.
                homingVelX = homingSpeed * MathUtil.cos(headingAngle) >> 10;
                homingVelY = homingSpeed * MathUtil.sin(headingAngle) >> 10;
            }

            if (frame >= 10)
                orbitTarget(target, 0);
        } else if (particles.size() == 0) {
            // The type 91 effect appears only after the last trail particle is gone.
            finish();
            Effects.spawn((short) 91, 0, posX, posY, facing, owner);
        }

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.y += 2;
            p.age++;

            if (p.age >= 6) {
                particles.remove(p);
                i--;
            }
        }
    }

    /**
     * Stops an effect from outside. Type 22 only clears active, so its trail can fade and
     * updateIntro ends it; every other type ends at once.
     */
    public final void cancel() {
        if (typeId == 22) {
            active = false;
        } else
            finish();
    }

    /**
     * Marks the effect for removal and sets frame to -1; spawnShards treats -1 as a sign to clear
     * its old shards.
     */
    private void finish() {
        done = true;
        frame = -1;
    }

    /**
     * Setup for type 24: puts the effect on the target, at mid-height for variant 0 or above the
     * head for variant 1. target is read without a null check.
     */
    private void initPosition() {
        posX = target.posX;

        if (variant == 0) {
            mainSprite = new SpriteFrame(55, 32, 30);
            duration = 6;
            frameStep = 1;
            posY = target.posY - target.height / 2;
        } else if (variant == 1) {
            mainSprite = new SpriteFrame(56, 28, 15);
            duration = 8;
            frameStep = 2;
            posY = target.posY - target.height - 8;
        }
    }

    /**
     * Sprites for type 23, with the launch point stored in originX and originY for the muzzle
     * flash.
     */
    private void initLayout() {
        thirdSprite = new SpriteFrame(50, 48, 48, 32, 32);
        frameStep = 2;
        mainSprite = new SpriteFrame(0, 14, 14);
        altSprite = new SpriteFrame(52, 5, 5);
        originX = posX;
        originY = posY;
    }

    /**
     * Setup for type 22: variant 0 or 1 chooses the sprite pair, and a random launch speed of 2 to
     * 7 sideways and 6 to 10 upward lasts until updateIntro stops it at frame 5.
     */
    private void initCharge() {
        switch (variant) {
            case 0:
                mainSprite = new SpriteFrame(51, 9, 9);
                altSprite = new SpriteFrame(52, 5, 5);
                break;
            case 1:
                mainSprite = new SpriteFrame(53, 9, 9);
                altSprite = new SpriteFrame(54, 5, 5);
                break;
        }

        velX = MathUtil.randomRange(2, 7);

        if (facing == 0)
            velX = -velX;

        velY = -MathUtil.randomRange(6, 10);
        duration = 30;
    }

    /**
     * Setup for type 21: with effects skipped it finishes at once; otherwise 3 to 7 particles
     * burst upward, alternating left and right.
     */
    private void initDrift() {
        if (Game.skipsEffects()) {
            finish();

            return;
        }

        frameStep = 2;
        mainSprite = new SpriteFrame(48, 12, 11);
        altSprite = new SpriteFrame(30, 38, 38);
        duration = MathUtil.randomRange(12, 16);

        int count = MathUtil.randomRange(3, 7);

        for (int i = 0; i < count; i++) {
            Particle p = new Particle();
            p.x = posX + MathUtil.randomSigned(5);
            p.y = posY + MathUtil.randomSigned(7);
            p.frame = MathUtil.random(mainSprite.frameCount);
            p.mode = MathUtil.random(2);
            p.vy = -MathUtil.randomRange(6, 9);
            p.vx = MathUtil.randomRange(1, 4);

            // Even-indexed particles go left, so the burst spreads both ways.
            if (i % 2 == 0)
                p.vx = -p.vx;

            particles.add(p);
        }
    }

    /**
     * Random launch velocity in hundredths for ballistic sparks; variant 1 adds 50 to the lower
     * bounds and 100 to the upper ones. velY -1000 with gravity 100 rises for 10 ticks.
     */
    private void initSpeed() {
        int boost = 0;

        if (variant == 1)
            boost = 50;

        velX = MathUtil.randomOffset(boost + 150, 400 + (boost << 1));
        velY = -MathUtil.randomRange(boost + 700, 1000 + (boost << 1));
    }

    /**
     * Fills particles with count pairs of Shape shards around originX and originY, in thousandths.
     * Shard i's angle lies in the i-th of count sectors across half a turn, and its partner points
     * roughly opposite. Colours come from palettes[paletteIndex] and sprite tints from tintCount.
     */
    private void spawnShards(int shardSpeed, int minRadius, int maxRadius, int tintCount, int count) {
        // Only an effect already finished, with frame -1, has its old shards cleared here; the
        // update helpers remove their shards themselves before calling this.
        if (frame == -1)
            particles.clear();

        shardColors = new int[count];

        int idx = 0;
        int sa = 0;
        int ea = 0;

        // Guarantees a nonzero range for the radius draw.
        if (maxRadius <= minRadius)
            maxRadius = minRadius + 1;

        // pick a colour for each shard from the current palette, favouring the last entry
        for (int i = 0; i < count; i++) {
            if (MathUtil.random(2) == 0) {
                idx = MathUtil.random(3);
                shardColors[i] = palettes[paletteIndex][idx];
            } else
                shardColors[i] = palettes[paletteIndex][2];
        }

        for (int i = 0; i < count; i++) {
            Shape s = new Shape();

            // Sector i runs from 5 + 180/count * i to 180/count * (i + 1) - 5. With count 4 that
            // gives 5 to 40, 50 to 85, 95 to 130 and 140 to 175, leaving 10-degree gaps.
            sa = 5 + 180 / count * i;

            if ((ea = 180 / count + 180 / count * i - 5) <= sa)
                ea = sa + 1;

            // Each shard is a segment from l to r + l pixels from the centre along its angle; v is
            // its speed along the same angle.
            int r = MathUtil.randomRange(minRadius, maxRadius);
            int v = MathUtil.randomRange(shardSpeed, shardSpeed + 3);
            int a = MathUtil.randomRange(sa, ea);
            int l = MathUtil.randomRange(13, 23);

            // Bursts of eight, used by type 144, push shards further out with l between 50 and 70.
            if (count == 8)
                l = MathUtil.randomRange(50, 70);

            // One shard in four is drawn as a thick double line; the partner shares the flag.
            boolean big = MathUtil.random(4) == 0;

            a %= 360;
            a = MathUtil.wrapAngle(a);
            s.setup(originX - MathUtil.sin(a) * (r + l), originY - MathUtil.cos(a) * (r + l),
                    originX - MathUtil.sin(a) * l, originY - MathUtil.cos(a) * l, MathUtil.sin(a) * v,
                    MathUtil.cos(a) * v, big);

            // Only counts above 1 assign tints; with tintCount 0, as in types 30, 144 and 145,
            // every shard keeps its default tint.
            if (tintCount > 1)
                s.tint = MathUtil.random(tintCount);

            particles.add(s);

            // a second shard on roughly the opposite side
            s = new Shape();

            // The partner points 180 degrees away plus a small random offset, so the pair is not
            // exactly symmetric.
            a += 180 + MathUtil.randomOffset(2, 5);
            a = MathUtil.wrapAngle(a % 360);
            s.setup(originX - MathUtil.sin(a) * (r + l), originY - MathUtil.cos(a) * (r + l),
                    originX - MathUtil.sin(a) * l, originY - MathUtil.cos(a) * l, MathUtil.sin(a) * v,
                    MathUtil.cos(a) * v, big);

            if (tintCount > 1)
                s.tint = MathUtil.random(tintCount);

            particles.add(s);
        }
    }

    /**
     * Drops for types 69 and 70: count particles with random heights and bounce speeds. The effect
     * then moves onto the target and keeps its spawn point in targetX and targetY. target must be
     * resolved.
     */
    private void spawnRain(int count) {
        mainSprite = new SpriteFrame(179, 54, 25);

        for (int i = 0; i < count; i++) {
            Particle p = new Particle();
            // Drops start between 0 and 30 pixels above the target's feet, inside the bounce
            // range.
            p.y = -MathUtil.random(30);
            p.vy = MathUtil.randomOffset(3, 8);
            p.frame = 3 + MathUtil.random(3);
            particles.add(p);
        }

        targetX = posX;
        targetY = posY;

        posX = target.posX;
        posY = target.posY;
    }

    /**
     * Falling debris for types 59, 107, 110 and 115. The particle count, sprites and duration
     * depend on the type; particles spread both ways and land at their range age. For type 115
     * they also get a long linger time and drawLayer -1.
     */
    private void populateLevelA() {
        duration = MathUtil.randomRange(24, 40);
        mainSprite = new SpriteFrame(139, 10, 10);
        int total = MathUtil.randomRange(4, 8);
        duration = MathUtil.randomRange(34, 60);
        if (typeId == 107) {
            mainSprite = new SpriteFrame(162, 10, 20);
            total = MathUtil.randomRange(3, 5);
            duration = MathUtil.randomRange(10, 16);
        } else if (typeId == 110) {
            mainSprite = new SpriteFrame(227, 10, 10, 4);
            altSprite = new SpriteFrame(226, 13, 11, 3);
            duration = MathUtil.randomRange(34, 60);
        } else if (typeId == 115) {
            total = MathUtil.randomRange(10, 14);
            mainSprite = new SpriteFrame(262, 20, 15);
            altSprite = new SpriteFrame(261, 61, 33);
            duration = MathUtil.randomRange(104, 130);
        }
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle();
            particle.x = (posX + MathUtil.randomSigned(5));
            particle.y = (posY + MathUtil.randomSigned(7));
            particle.frame = MathUtil.random(mainSprite.frameCount);
            particle.range = MathUtil.randomRange(12, 16);
            particle.mode = MathUtil.random(2);
            particle.vy = (MathUtil.randomOffset(2, 5) - 6);
            particle.vx = MathUtil.random(5);
            // Each particle's lifetime is the type's final duration unless the type overrides it
            // below.
            particle.lifetime = duration;
            if (typeId == 110) {
                particle.frame = MathUtil.random(4);
                particle.lifetime = duration;
            } else if (typeId == 115) {
                particle.y -= 15;
                if (i == 0) {
                    particle.frame = 3;
                } else {
                    particle.frame = MathUtil.random(3);
                }
                // Type 115 debris lands after 8 to 12 ticks and lingers 70 to 100 more.
                particle.range = MathUtil.randomRange(8, 12);
                particle.lifetime = particle.range + MathUtil.randomRange(70, 100);
                particle.vx = (1 + MathUtil.random(5));
                drawLayer = -1;
            } else if (typeId == 107) {
                particle.mode = MathUtil.random(2);
                particle.vy = MathUtil.randomOffset(2, 5);
                particle.vx = MathUtil.randomRange(2, 5);
            }
            if (i % 2 == 0) {
                particle.vx = -particle.vx;
            }
            particles.add(particle);
        }
    }

    /**
     * Setup for type 60: 5 to 9 scattered particles plus a burst sprite. Variant 1 makes it
     * smaller and shorter, and variant 2 uses different sheets and plays the burst once.
     */
    private void populateLevelB() {
        duration = MathUtil.randomRange(10, 14);
        int total = MathUtil.randomRange(5, 9);
        if (variant == 1) {
            total = MathUtil.randomRange(3, 7);
            duration = MathUtil.randomRange(6, 10);
            altSprite = new SpriteFrame(79, 25, 25);
            mainSprite = new SpriteFrame(142, 10, 10);
        } else if (variant == 2) {
            altSprite = new SpriteFrame(87, 35, 35, 28, 28);
            mainSprite = new SpriteFrame(214, 8, 8);
        } else {
            altSprite = new SpriteFrame(141, 50, 54, 36, 39);
            mainSprite = new SpriteFrame(142, 10, 10);
        }
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle();
            particle.x = (posX + MathUtil.randomSigned(20));
            particle.y = (posY + MathUtil.randomSigned(20));
            particle.frame = MathUtil.random(mainSprite.frameCount);
            particle.mode = MathUtil.random(2);
            particle.vy = MathUtil.randomOffset(1, 4);
            particle.vx = MathUtil.randomRange(1, 4);
            if (i % 2 == 0) {
                particle.vx = -particle.vx;
            }
            particles.add(particle);
        }
    }

    /**
     * Setup for type 54: variant picks the spark sprite and the draw mode in drawObject, and three
     * seed particles appear near the centre. Variants 1, 11 and 12 last 14 ticks so the later
     * rings can happen.
     */
    private void populateLevelC() {
        mainSprite = new SpriteFrame(27, 24, 32);
        duration = 10;
        // When effects are skipped, variants 4 and above fall back to the plain variant 0 sprite.
        if (Game.skipsEffects() && variant >= 4) {
            variant = 0;
        }
        if (variant == 1 || variant == 11 || variant == 12) {
            mainSprite = new SpriteFrame(99, 32, 32);
            altSprite = new SpriteFrame(138, 62, 64, 47, 48);
            duration = 14;
        } else if (variant == 2) {
            mainSprite = new SpriteFrame(225, 24, 32);
        } else if (variant == 3) {
            mainSprite = new SpriteFrame(85, 34, 34, 28, 28);
        } else if (variant >= 4 && variant <= 7) {
            subFrame = variant - 4;
            mainSprite = new SpriteFrame(273, 24, 24, 4);
        } else if (variant == 8) {
            mainSprite = new SpriteFrame(273, 24, 24, 4);
        } else if (variant == 9) {
            subFrame = 2;
            mainSprite = new SpriteFrame(273, 24, 24, 4);
        } else if (variant == 10) {
            mainSprite = new SpriteFrame(99, 32, 32);
        } else if (variant == 13) {
            mainSprite = new SpriteFrame(104, 3);
        }
        for (int i = 0; i < 3; i++) {
            particles.add(new Particle(posX + MathUtil.randomSigned(15), posY + MathUtil.randomSigned(15)));
        }
    }

    /**
     * Setup for type 50: ten particles thrown up and out with random starting ages, for 16 ticks.
     */
    private void populateDrift() {
        mainSprite = new SpriteFrame(113, 25, 25);
        altSprite = new SpriteFrame(52, 5, 5);
        duration = 16;
        frameStep = 2;
        for (int i = 0; i < 10; i++) {
            Particle particle = new Particle(posX + MathUtil.randomSigned(3), posY + MathUtil.randomSigned(3));
            particle.vx = MathUtil.randomSigned(5);
            particle.vy = (-5 + MathUtil.randomSigned(5));
            particle.age = MathUtil.random(4);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 49: aims at targetX and targetY at speed 12 and stores the heading sector,
     * which drawObject uses as the cell.
     */
    private void aimAtTarget() {
        mainSprite = new SpriteFrame(112, 20, 14);
        speed = 12;
        int dx = (targetX - posX);
        int dy = (targetY - posY);
        setAim(dx, dy, null);
        subFrame = headingOf(MathUtil.angle(dx, dy));
    }

    /**
     * Setup for type 48: thirty particles thrown up with gravity. particle.frame below 2 draws
     * with altSprite in drawObject, and other values with thirdSprite.
     */
    private void populateFastGroup() {
        if (variant == 1) {
            mainSprite = new SpriteFrame(107, 50, 54, 38, 41);
        } else {
            mainSprite = new SpriteFrame(108, 38, 38, 32, 32);
        }
        altSprite = new SpriteFrame(110, 5, 5);
        thirdSprite = new SpriteFrame(109, 9, 9);
        duration = 30;
        frameStep = 2;
        for (int i = 0; i < 30; i++) {
            Particle particle = new Particle(posX + MathUtil.randomSigned(3), posY + MathUtil.randomSigned(3));
            particle.vx = MathUtil.randomSigned(5);
            particle.vy = (-5 + MathUtil.randomSigned(5));
            particle.age = MathUtil.random(4);
            if (subFrame == 1) {
                particle.frame = MathUtil.random(altSprite.frameCount);
            } else {
                particle.frame = MathUtil.random(2 + variant);
            }
            particles.add(particle);
        }
    }

    /**
     * Setup for type 120: variant 1 or 2 fixes the sprite set, any other variant picks one at
     * random. With the second set each particle gets a random row in range for drawCell.
     */
    private void populateMixedGroup() {
        if (variant == 1) {
            subFrame = 1;
        } else if (variant == 2) {
            subFrame = 0;
        } else {
            subFrame = MathUtil.random(2);
        }
        if (subFrame == 0) {
            mainSprite = new SpriteFrame(108, 38, 38, 32, 32);
            altSprite = new SpriteFrame(110, 5, 5);
            thirdSprite = new SpriteFrame(109, 9, 9);
        } else {
            mainSprite = new SpriteFrame(113, 25, 25);
            altSprite = new SpriteFrame(221, 5, 5, 4);
            thirdSprite = new SpriteFrame(220, 9, 9, 4);
        }
        duration = 30;
        frameStep = 2;
        for (int i = 0; i < 30; i++) {
            Particle particle = new Particle(posX + MathUtil.randomSigned(3), posY + MathUtil.randomSigned(3));
            particle.vx = MathUtil.randomSigned(6);
            particle.vy = (-7 + MathUtil.randomSigned(5));
            particle.age = MathUtil.random(4);
            if (subFrame == 1) {
                particle.range = MathUtil.random(9);
            }
            particle.frame = MathUtil.random(3);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 168: subFrame is variant or, for variant 0, random, and chooses one of three
     * sprite sets. Thirty particles burst upward, with rows assigned only for set 1.
     */
    private void populateTypedGroup() {
        if (variant != 0) {
            subFrame = variant;
        } else {
            subFrame = MathUtil.random(3);
        }
        if (subFrame == 1) {
            mainSprite = new SpriteFrame(19, 5);
            altSprite = new SpriteFrame(110, 5, 5);
            thirdSprite = new SpriteFrame(109, 9, 9);
        } else if (subFrame == 2) {
            mainSprite = new SpriteFrame(50, 3);
            altSprite = new SpriteFrame(109, 9, 9);
            thirdSprite = new SpriteFrame(220, 9, 9, 4);
        } else {
            mainSprite = new SpriteFrame(113, 25, 25);
            altSprite = new SpriteFrame(221, 5, 5, 4);
            thirdSprite = new SpriteFrame(51, 9, 9);
        }
        duration = 30;
        frameStep = 2;
        for (int i = 0; i < 30; i++) {
            Particle particle = new Particle(posX + MathUtil.randomSigned(3), posY + MathUtil.randomSigned(3));
            particle.vx = MathUtil.randomSigned(6);
            particle.vy = (-7 + MathUtil.randomSigned(5));
            particle.age = MathUtil.random(4);
            if (subFrame == 1) {
                particle.range = MathUtil.random(9);
            }
            particle.frame = MathUtil.random(3);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 169: one of three small sprites chosen at random, drawn only in the first 10
     * frames.
     */
    private void populateSmall() {
        subFrame = MathUtil.random(3);
        if (subFrame == 0) {
            mainSprite = new SpriteFrame(108, 5);
        } else if (subFrame == 1) {
            mainSprite = new SpriteFrame(50, 3);
        } else {
            mainSprite = new SpriteFrame(113, 5);
        }
        duration = 10;
    }

    /**
     * Setup for type 47: two particles leaving diagonally in opposite directions, and for variant
     * 1 two more on the other diagonals that live a little longer.
     */
    private void spawnPair() {
        mainSprite = new SpriteFrame(78, 22, 28);
        int vx = MathUtil.randomOffset(1, 4);
        Particle particle = new Particle(posX, posY);
        particle.vx = vx;
        particle.vy = -3;
        particle.lifetime = MathUtil.randomRange(7, 12);
        particles.add(particle);
        particle = new Particle(posX, posY);
        particle.vx = -vx;
        particle.vy = 3;
        particle.lifetime = MathUtil.randomRange(7, 12);
        particles.add(particle);
        if (variant == 1) {
            particle = new Particle(posX, posY);
            particle.vx = -vx;
            particle.vy = -3;
            particle.lifetime = MathUtil.randomRange(10, 14);
            particles.add(particle);
            particle = new Particle(posX, posY);
            particle.vx = vx;
            particle.vy = 3;
            particle.lifetime = MathUtil.randomRange(10, 14);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 93: with effects skipped it finishes at once; otherwise variant picks a
     * debris sprite and 4 to 7 particles are thrown up.
     */
    private void spawnGroup() {
        if (Game.skipsEffects()) {
            finish();
        } else {
            if (variant == 3) {
                mainSprite = new SpriteFrame(109, 4);
            } else if (variant == 2) {
                mainSprite = new SpriteFrame(110, 5, 5);
            } else if (variant == 1) {
                mainSprite = new SpriteFrame(52, 5, 5);
            } else {
                mainSprite = new SpriteFrame(54, 5, 5);
            }
            int total = MathUtil.randomRange(4, 7);
            for (int i = 0; i < total; i++) {
                Particle particle = new Particle(
                        posX + MathUtil.randomSigned(5), posY + MathUtil.randomSigned(5));
                particle.vx = MathUtil.randomOffset(1, 5);
                particle.vy = (-7 + MathUtil.randomRange(1, 4));
                particle.lifetime = MathUtil.randomRange(10, 14);
                particle.frame = MathUtil.random(mainSprite.frameCount);
                particles.add(particle);
            }
        }
    }

    /**
     * Setup for type 32: starts 150 pixels above the spawn point with a column particle falling at
     * 30 per tick; updateObject stops it at frame 5.
     */
    private void spawnTop() {
        duration = 15;
        mainSprite = new SpriteFrame(66, 15, 55, 1);
        altSprite = new SpriteFrame(67, 3, 25, 1);
        posY -= 150;
        velY = 30;
        Particle particle = new Particle(posX, posY);
        particle.vy = velY;
        particle.mode = 1;
        particle.frame = 0;
        particle.lifetime = 10;
        particles.add(particle);
    }

    /**
     * Setup for type 31: ten rising sparks; the column and the launch are added at frames 6 and 8
     * by updateObject.
     */
    private void spawnSpread() {
        duration = 15;
        mainSprite = new SpriteFrame(66, 15, 55, 1);
        altSprite = new SpriteFrame(67, 3, 25, 1);
        for (int i = 0; i < 10; i++) {
            Particle particle = new Particle(
                    posX + MathUtil.randomSigned(20),
                    posY - MathUtil.random(30) + 10);
            particle.vy = (-2 - MathUtil.random(4));
            particle.mode = 0;
            particle.frame = MathUtil.random(altSprite.frameCount);
            particle.lifetime = MathUtil.randomRange(12, 20);
            particles.add(particle);
        }
    }

    private void spawnCorners() {
        mainSprite = new SpriteFrame(199, 30, 16);
        duration = 10;
        for (int i = 0; i < 4; i++) {
            Particle particle = new Particle();
            particle.x = (posX + MathUtil.randomSigned(10));
            particle.y = (posY + MathUtil.randomSigned(5));
            // Alternates direction: even-indexed pieces start near -2 and odd ones near +2, each
            // with a jitter of up to 2.
            particle.vx = (-2 + ((i % 2) << 2) + MathUtil.randomSigned(2));
            particle.vy = (-1 + MathUtil.randomSigned(3));
            particle.frame = MathUtil.random(2);
            particle.lifetime = MathUtil.randomRange(6, 10);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 83: three bouncing drops drawn on the target, ending after 1000 time units of
     * Game.currentTime.
     */
    private void spawnTriple() {
        spawnTime = Game.currentTime;
        mainSprite = new SpriteFrame(179, 54, 25);
        altSprite = new SpriteFrame(121, 32, 32);
        timeout = 1000;
        for (int i = 0; i < 3; i++) {
            Particle particle = new Particle();
            particle.y = -MathUtil.random(30);
            particle.vy = MathUtil.randomOffset(3, 8);
            particle.frame = 3 + MathUtil.random(3);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 76: 25 to 40 sparks with random speeds and lifetimes of 20 to 30; the effect
     * ends once they have all expired.
     */
    private void spawnCluster() {
        mainSprite = new SpriteFrame(51, 9, 9);
        altSprite = new SpriteFrame(52, 5, 5);
        int total = MathUtil.randomRange(25, 40);
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle(
                    posX + MathUtil.randomSigned(6), posY + MathUtil.randomSigned(6));
            particle.lifetime = MathUtil.randomRange(20, 30);
            particle.vx = MathUtil.randomOffset(1, 6);
            particle.vy = MathUtil.randomOffset(1, 6);
            particle.frame = MathUtil.random(3);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 108: 8 to 12 sparks thrown up and out; mode picks the sheet and variant * 4
     * the row in drawObject.
     */
    private void spawnTwelve() {
        duration = MathUtil.randomRange(12, 18);
        altSprite = new SpriteFrame(220, 9, 9, 4);
        mainSprite = new SpriteFrame(221, 5, 5, 4);
        int total = MathUtil.randomRange(8, 12);
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle();
            particle.x = (posX + MathUtil.randomSigned(3));
            particle.y = (posY + MathUtil.randomSigned(5));
            particle.frame = MathUtil.random(4);
            // mode can take more than two values, but drawObject only tells 0 apart from any other
            // value.
            particle.mode = MathUtil.random(3);
            particle.vy = (MathUtil.randomOffset(1, 4) - 5);
            particle.vx = MathUtil.random(6);
            if (i % 2 == 0) {
                particle.vx = -particle.vx;
            }
            particles.add(particle);
        }
    }

    /**
     * Setup for type 105: placed at a fixed height in screen space left or right of centre by
     * variant; drawObject adds Camera.view.x so it stays on screen.
     */
    private void spawnHigh() {
        if (variant == 0) {
            posX = Screen.width / 2 - 60;
        } else {
            posX = Screen.width / 2 + 100;
        }
        posY = 40;
        duration = MathUtil.randomRange(16, 22);
        mainSprite = new SpriteFrame(139, 10, 10);
        int total = MathUtil.randomRange(5, 9);
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle();
            particle.x = (posX + MathUtil.randomSigned(5));
            particle.y = (posY + MathUtil.randomSigned(7));
            particle.frame = MathUtil.random(mainSprite.frameCount);
            particle.mode = MathUtil.random(2);
            particle.vy = -MathUtil.randomRange(6, 9);
            particle.vx = MathUtil.randomRange(1, 4);
            if (i % 2 == 0) {
                particle.vx = -particle.vx;
            }
            particles.add(particle);
        }
    }

    /**
     * Setup for type 104: six rising particles at the same screen-relative spot as type 105.
     */
    private void spawnArc() {
        if (variant == 0) {
            posX = Screen.width / 2 - 60;
        } else {
            posX = Screen.width / 2 + 100;
        }
        posY = 40;
        mainSprite = new SpriteFrame(204, 7, 7);
        duration = 12;
        for (int i = 0; i < 6; i++) {
            Particle particle = new Particle(posX + MathUtil.randomSigned(30), posY + MathUtil.randomSigned(10));
            particle.lifetime = MathUtil.randomRange(8, 11);
            particle.vy = -MathUtil.randomRange(5, 7);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 103: 20 entries, cells 0,0,1,1,1, then 2 for ten frames, then 1,1,0,0,0;
     * duration equals the length.
     */
    private void setPattern() {
        mainSprite = new SpriteFrame(210, 63, 75, 44, 52);
        int[] frames = new int[20];
        frames[2] = 1;
        frames[3] = 1;
        frames[4] = 1;
        frames[5] = 2;
        frames[6] = 2;
        frames[7] = 2;
        frames[8] = 2;
        frames[9] = 2;
        frames[10] = 2;
        frames[11] = 2;
        frames[12] = 2;
        frames[13] = 2;
        frames[14] = 2;
        frames[15] = 1;
        frames[16] = 1;
        frameSequence = frames;
        duration = frameSequence.length;
    }

    /**
     * Setup for type 102: sits beside the target, 6 pixels right for variant 0 and 6 left
     * otherwise, for 30 ticks.
     */
    private void followTarget() {
        mainSprite = new SpriteFrame(207, 14, 14);
        altSprite = new SpriteFrame(78, 22, 28);
        duration = 30;
        if (target != null) {
            if (variant == 0) {
                posX = target.posX + 6;
            } else {
                posX = target.posX - 6;
            }
            posY = target.posY - target.height / 2 + 14;
        }
    }

    /**
     * Setup for type 101: four rising particles; updateObject adds two waves more at frames 3 and
     * 6, drawn relative to the target.
     */
    private void spawnFour() {
        mainSprite = new SpriteFrame(204, 7, 7);
        duration = 12;
        for (int i = 0; i < 4; i++) {
            Particle particle = new Particle(posX + MathUtil.randomSigned(20), posY + MathUtil.randomSigned(10));
            particle.lifetime = MathUtil.randomRange(8, 11);
            particle.vy = -MathUtil.randomRange(5, 7);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 97: aims straight at the target's feet at speed 18; target is read without a
     * null check.
     */
    private void aimDown() {
        speed = 18;
        setAim(target.posX - posX, target.posY - posY, null);
        mainSprite = new SpriteFrame(10, 40, 47);
        altSprite = new SpriteFrame(183, 20, 54);
    }

    /**
     * Setup for type 96: launches one missile 25 pixels above the spawn point toward the target's
     * middle at speed 16; without a target it is done at once.
     */
    private void fireAtTarget() {
        if (target != null) {
            posY -= 25;
            speed = 16;
            mainSprite = new SpriteFrame(188, 9, 16);
            Missile missile = new Missile();
            // The vertical distance takes the target's elevation into account, while the stored
            // end point uses its mid-height.
            missile = launchMissile(
                    target.posX - posX, target.posY - target.height / 2 - (posY - target.elevation),
                    missile,
                    posX, posY,
                    target.posX, target.posY - target.height / 2);
            particles.add(missile);
        } else {
            done = true;
        }
    }

    /**
     * Setup for types 46 and 159: tall sprite by type, 8 ticks, plus a type 59 effect at the same
     * point.
     */
    private void spawnGuards() {
        duration = 8;
        if (typeId == 159) {
            mainSprite = new SpriteFrame(387, 24, 240);
            altSprite = new SpriteFrame(26, 40, 20);
        } else {
            mainSprite = new SpriteFrame(24, 15, 240);
            altSprite = new SpriteFrame(26, 40, 20);
        }
        Effects.spawn((short) 59, 0, posX, posY, facing, owner);
    }

    /**
     * Setup for types 140 and 167: jitters the centre, adds two particles of kinds 0 and 1, and
     * picks a random 8 to 20 tick duration.
     */
    private void spawnBurst() {
        mainSprite = new SpriteFrame(283, 22, 28);
        if (typeId == 140) {
            altSprite = new SpriteFrame(78, 22, 28);
        } else {
            altSprite = new SpriteFrame(78, 22, 28, 5);
        }
        posX += MathUtil.randomSigned(5);
        posY += MathUtil.randomSigned(5);
        Particle particle = new Particle(posX + MathUtil.randomSigned(3), posY + MathUtil.randomSigned(3));
        particle.frame = 0;
        particles.add(particle);
        particle = new Particle(posX + MathUtil.randomSigned(3), posY + MathUtil.randomSigned(3));
        particle.frame = 1;
        particles.add(particle);
        duration = MathUtil.randomRange(8, 20);
    }

    /**
     * Setup for type 137: a volley of staggered rows, 3 for variant 0 and 4 for variant 1, each
     * row also starting a type 62 line that runs 12 ticks of velX ahead.
     */
    private void fireVolley() {
        velX = -10;
        if (facing == 2) {
            velX = 10;
        }
        if (variant == 1) {
            mainSprite = new SpriteFrame(423, 32, 60);
        } else {
            mainSprite = new SpriteFrame(322, 32, 60);
        }
        frameStep = 1;
        duration = 12;
        int sx;
        if (variant == 0) {
            for (int i = 0; i < 3; i++) {
                Particle particle = new Particle(posX, posY - 15 + i * 15);
                // Rows step 6 pixels back from the firing side, so the volley looks staggered.
                if (facing == 2) {
                    particle.x -= i * 6;
                } else {
                    particle.x += i * 6;
                }
                particle.lifetime = 12;
                particles.add(particle);
                sx = particle.x;
                if (facing == 2) {
                    sx += 10;
                } else {
                    sx -= 10;
                }
                // The line starts 10 pixels behind the row and ends 12 * velX, 120 pixels, ahead.
                Effects.play((short) 62, 0, sx, particle.y - 17, sx + 12 * velX, particle.y - 17, facing, owner);
            }
        } else if (variant == 1) {
            for (int i = 0; i < 4; i++) {
                Particle particle = new Particle(posX, posY - 21 + i * 14);
                if (facing == 2) {
                    particle.x -= i * 6;
                } else {
                    particle.x += i * 6;
                }
                particle.lifetime = 12;
                particles.add(particle);
                sx = particle.x;
                if (facing == 2) {
                    sx += 10;
                } else {
                    sx -= 10;
                }
                Effects.play((short) 62, 0, sx, particle.y - 17, sx + 12 * velX, particle.y - 17, facing, owner);
            }
        }
    }

    /**
     * Setup for type 130: 20 rising drops, or 10 when effects are skipped, placed relative to the
     * target; updateObject adds more every 10 frames.
     */
    private void spawnRain() {
        mainSprite = new SpriteFrame(307, 4, 5, 6);
        int n = 20;
        if (Game.skipsEffects()) {
            n = 10;
        }
        burstCount = n;
        for (int i = 0; i < n; i++) {
            Particle particle = new Particle();
            particle.x = MathUtil.randomSigned(15);
            particle.y = 10 - MathUtil.random(40);
            particle.mode = 1 + MathUtil.random(3);
            particle.vy = -4;
            particle.frame = MathUtil.random(12);
            particles.add(particle);
        }
    }

    /**
     * Setup for type 126: launched upward in hundredths with gravity 50; updateObject then runs
     * its four phases.
     */
    private void spawnSwarm() {
        mainSprite = new SpriteFrame(302, 16, 16);
        altSprite = new SpriteFrame(192, 25, 25);
        thirdSprite = new SpriteFrame(303, 49, 25);
        duration = 40;
        posX *= 100;
        posY *= 100;
        velX = MathUtil.randomOffset(100, 300);
        velY = -MathUtil.randomRange(600, 700);
        speed = 50;
    }

    /**
     * Setup for type 128: a ballistic sprite in hundredths with gravity 50 that leaves a type 92
     * effect where it lands.
     */
    private void spawnScatterBig() {
        mainSprite = new SpriteFrame(302, 16, 16);
        duration = MathUtil.randomRange(10, 16);
        posX *= 100;
        posY *= 100;
        velX = MathUtil.randomOffset(200, 500);
        velY = -MathUtil.randomRange(400, 600);
        speed = 50;
    }

    /**
     * Setup for type 127: starts 10 pixels toward the target from the owner's middle, turns the
     * owner to face it, and aims at speed 8, so duration becomes the travel time. It then builds
     * the arc table. owner and target are both read without null checks.
     */
    private void chaseTarget() {
        mainSprite = new SpriteFrame(302, 16, 16);
        duration = 40;
        speed = 8;
        posY = owner.posY - owner.height / 2 + 6;
        subFrame = variant % 10;
        owner.animState = 33;
        if (target.posX < owner.posX) {
            facing = 0;
            owner.facing = 0;
            posX -= 10;
        } else {
            facing = 2;
            owner.facing = 2;
            posX += 10;
        }
        // setAim replaces the 40-tick duration above with the travel time; dx 100 and dy 0 give
        // 100/8 + 1 = 13.
        setAim(target.posX - posX, target.posY - 10 - posY, null);
        // The offsets array is sized from duration, so duration is kept at 1 or more.
        if (duration <= 0) {
            duration = 1;
        }
        // offsets rise by 3 up to the middle, then fall by 3 without going below zero
        offsets = new int[duration];
        offsets[0] = 3;
        int half = duration / 2;
        for (int i = 1; i < offsets.length; i++) {
            if (i <= half) {
                offsets[i] = offsets[i - 1] + 3;
            } else {
                int v = offsets[i - 1] - 3;
                if (v < 0) {
                    v = 0;
                }
                offsets[i] = v;
            }
        }
    }

    /**
     * Setup for type 119: one barrier segment moving 6 pixels per tick away from facing 0 (4 or 8
     * for variants 4 and 3). Variant chooses the cell sequence, and each segment lives one tick
     * per entry.
     */
    private void spawnBarrier() {
        mainSprite = new SpriteFrame(274, 22, 74, 3);
        frameStep = 1;
        duration = 7;
        Particle particle = new Particle();
        particle.x = posX;
        particle.y = posY;
        if (facing == 0) {
            particle.vx = -6;
        } else {
            particle.vx = 6;
        }
        if (variant == 1) {
            frameSequence = new int[]{3, 4, 4, 4, 3};
            duration = 5;
        } else if (variant == 2) {
            frameSequence = new int[]{3, 4, 4, 3};
            duration = 4;
        } else if (variant == 3) {
            // Variant 3 plays cells 0, 4, 2, 6, 2, 4, 0 and moves faster; the default plays 0, 1,
            // 2, 2, 2, 1, 0.
            int[] frames = new int[7];
            frames[1] = 4;
            frames[2] = 2;
            frames[3] = 6;
            frames[4] = 2;
            frames[5] = 4;
            frameSequence = frames;
            if (facing == 0) {
                particle.vx = -8;
            } else {
                particle.vx = 8;
            }
        } else if (variant == 4) {
            frameSequence = new int[]{3, 10, 5, 11, 5, 10, 3};
            if (facing == 0) {
                particle.vx = -4;
            } else {
                particle.vx = 4;
            }
        } else {
            int[] frames = new int[7];
            frames[1] = 1;
            frames[2] = 2;
            frames[3] = 2;
            frames[4] = 2;
            frames[5] = 1;
            frameSequence = frames;
        }
        particle.lifetime = frameSequence.length;
        particles.add(particle);
    }

    /**
     * Setup for type 164: sixteen particles from the centre in thousandths, at angles i * 225 /
     * 10, which gives 0, 22, 45, 67, 90 and so on.
     */
    private void spawnRing16() {
        duration = 25;
        speed = 5;
        for (int i = 0; i < 16; i++) {
            Particle particle = new Particle();
            particle.x = posX * 1000;
            particle.y = posY * 1000;
            // Horizontal speed is doubled, so the ring spreads twice as wide as it is tall.
            particle.vx = 2 * MathUtil.sin(i * 225 / 10) * speed;
            particle.vy = 1 * MathUtil.cos(i * 225 / 10) * speed;
            particle.age = 0;
            particles.add(particle);
        }
    }

    /**
     * Turns a direction into a velocity of length speed and a travel time. With no missile it sets
     * the effect's own velocity and duration; with one it sets that missile's speed and flightTime
     * and returns it, and with none it returns null.
     */
    private Missile setAim(int dx, int dy, Missile m) {
        int dist = (int) Math.sqrt((double) dx * dx + (double) dy * dy);
        // Integer division truncates toward zero: dx -60, dy 80, speed 12 give distance 100 and
        // velocity -7, 9. A zero distance gives zero velocity.
        int vx = dist == 0 ? 0 : dx * speed / dist;
        int vy = dist == 0 ? 0 : dy * speed / dist;
        if (m == null) {
            velX = vx;
            velY = vy;
            // Travel time rounds up by one tick: distance 100 at speed 12 gives 9 ticks.
            duration = dist / speed + 1;
        } else {
            m.vx = vx;
            m.vy = vy;
            m.flightTime = dist / speed + 1;
        }
        return m;
    }

    /**
     * Sets a missile's start and end points, then its velocity and flight time through setAim.
     */
    private Missile launchMissile(int dx, int dy, Missile m, int fromX, int fromY, int toX, int toY) {
        m.x = fromX;
        m.y = fromY;
        m.destX = toX;
        m.destY = toY;
        return setAim(dx, dy, m);
    }

    /**
     * Splits the angle into eight 45-degree sectors, shifted by 22 so each sector is centred on
     * its direction: an angle of 100 gives (100 + 22) / 45 = 2.
     */
    private int headingOf(int angle) {
        return MathUtil.wrapAngle(angle + 22) / 45;
    }

    /**
     * Draws a cell with facing 0 and anchor 3.
     */
    private void paintFrame(Graphics g, SpriteFrame sprite, int frameIndex, int x, int y) {
        sprite.drawFrame(frameIndex, x, y, 0, 3, g);
    }

    /**
     * Facing becomes 2 when the target is to the right and 0 otherwise, including when both are
     * level.
     */
    private void faceTarget() {
        facing = (byte) (targetX > posX ? 2 : 0);
    }

    /**
     * Starts n type 3 hit effects on the target's middle, each shifted up to 8 pixels, or nothing
     * when the target is null.
     */
    private void hitTarget(int n, Enemy target) {
        if (target != null) {
            for (int i = 0; i < n; i++) {
                Effects.spawn((short) 3, 0, target.posX + MathUtil.randomSigned(8), target.posY - target.height / 2 + MathUtil.randomSigned(8), facing, owner);
            }
        }
    }

    /**
     * Steers type 22 toward the target's middle, turning at most 20 degrees per tick. It clears
     * active when there is no target or it is within stopDistance plus one step.
     */
    private void orbitTarget(Enemy target, int stopDistance) {
        if (target == null) {
            active = false;
            return;
        }
        int dx = target.posX - posX;
        int dy = target.posY - target.height / 2 - posY;
        // homingSpeed 4096 >> 10 gives a step of 4, which sets how close counts as arrived.
        int step = homingSpeed >> 10;
        if (MathUtil.abs(dx) + MathUtil.abs(dy) <= stopDistance + step) {
            active = false;
            return;
        }
        // Signed shortest turn: from heading 10 to a bearing of 350 the wrapped 520 becomes 160,
        // and minus 180 gives -20, a left turn.
        int turn = MathUtil.wrapAngle(MathUtil.angle(dx, dy) - headingAngle + 180) - 180;
        // Clamped to 20 degrees per tick, so a 90-degree turn takes five ticks.
        headingAngle = MathUtil.wrapAngle(headingAngle + Math.max(-20, Math.min(20, turn)));
        homingTicks++;
        homingVelX = homingSpeed * MathUtil.cos(headingAngle) >> 10;
        homingVelY = homingSpeed * MathUtil.sin(headingAngle) >> 10;
        // Velocity uses the thousandths scale of MathUtil.cos and sin, as elsewhere in this class,
        // so dividing by 1000 gives about 4 pixels per tick at full speed.
        posX += homingVelX / 1000;
        posY += homingVelY / 1000;
    }

    /**
     * Drops the shard palettes; cinitclone must run again before any shard effect is created.
     */
    public static void clears() {
        palettes = null;
    }
}
