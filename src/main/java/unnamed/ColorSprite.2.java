package unnamed;

public final class ColorSprite extends Actor
{
    private byte variant = 0;
    private ObjectList particles = new ObjectList();
    private ObjectList effects = new ObjectList();
    private int index = 0;
    private int tick = 0;
    private int angle;
    private Char target;
    private boolean active = true;
    private int[] frameSequence;
    private int[][] frameGroups;
    private long lastTime;
    private int timer;
    private int[] offsets;
    private int counter = 0;
    private int[] shapes;
    private int burstCount;
    private static int[][] sharedGroups;
    private int[] delays;
    private int paletteIndex;
    private int counter1;
    private int lastStep;

    private void setupState()
    {
        // Direction vector from the entity position to the target position.
        int dx = targetX - posX;
        int dy = targetY - posY;

        switch (type) {
            case 0:
                mode = 2;
                counter2 = 6;
                sourceFrame = new SpriteFrame(3, 30, 50);
                break;
            case 1:
                mode = 1;
                counter2 = 4;
                sourceFrame = new SpriteFrame(6, 38, 38);
                break;
            case 2:
                sourceFrame = new SpriteFrame(195, 40, 27, 40, 27);
                sourceFrame2 = new SpriteFrame(32, 45, 45, 34, 34);
                counter2 = 5;
                break;
            case 3:
                sourceFrame = new SpriteFrame(18, 20, 21);
                mode = 1;
                counter2 = 4;
                break;
            case 4:
                sourceFrame = new SpriteFrame(19, 50, 54, 35, 38);
                if (variant > 0) {
                    sourceFrame = new SpriteFrame(107, 50, 54, 38, 41);
                    Effects.spawn((short) 47, (byte) (variant - 1), posX, posY, side, player);
                }
                mode = 1;
                counter2 = 5;
                break;
            case 5:
                sourceFrame = new SpriteFrame(21, 20, 21);
                mode = 1;
                counter2 = 4;
                break;
            case 6:
                step = 100;
                sourceFrame = new SpriteFrame(298, 24, 24, 6);
                if (variant == 1 || variant == 2 || variant == 3) {
                    if (variant == 2 || variant == 3) {
                        sourceFrame = new SpriteFrame(299, 26, 26, 2);
                    }
                    sourceFrame2 = new SpriteFrame(27, 24, 24);
                    if (variant == 3) {
                        sourceFrame3 = new SpriteFrame(326, 26, 26, 3);
                    }
                }
                if (player != null) {
                    floorY = player.floorY;
                }
                mode = 1;
                counter2 = MathUtil.randomRange(12, 20);
                // scale position to fixed point
                posX *= 100;
                posY *= 100;
                initSpeed();
                break;
            case 7:
                leader = player;
                sourceFrame = new SpriteFrame(12, 15, 15);
                step = 24;
                counter2 = 20;
                posY -= 6;
                if (side == 0) {
                    posX -= 20;
                } else {
                    posX += 20;
                }
                posY = leader.posY - leader.height / 2;
                break;
            case 8:
                sourceFrame = new SpriteFrame(30, 38, 38);
                mode = 2;
                counter2 = 6;
                break;
            case 9:
                sourceFrame = new SpriteFrame(34, 62, 64, 45, 46);
                mode = 2;
                counter2 = 6;
                break;
            case 10:
                sourceFrame = new SpriteFrame(15 + MathUtil.random(3), 55, 55, 40, 40);
                mode = 2;
                counter2 = 6;
                break;
            case 11: {
                variant = (byte) (14 + (MathUtil.random(2) << 1));

                Particle particle = new Particle();
                particle.posX = posX;
                particle.posY = posY;
                particle.delay = 6;

                if (variant == 14) {
                    particle.sprite = new SpriteFrame(variant, 55, 55);
                } else {
                    particle.sprite = new SpriteFrame(variant, 55, 55, 40, 40);
                }

                particles.add(particle);

                mode = 2;
                counter2 = 6;

                Effects.spawn((short) 93, 0, posX, posY, side, player);
                break;
            }
            case 12:
                sourceFrame = new SpriteFrame(36, 28, 28);
                if (variant == 1) {
                    sourceFrame = new SpriteFrame(106, 28, 28);
                    Effects.spawn((short) 36, 0, posX, posY, side, player);
                }
                mode = 2;
                counter2 = 6;
                break;
            case 13: {
                if (target != null) {
                    targetX = target.posX;
                    targetY = target.posY - target.height / 2;
                }

                int aimX = targetX - posX;
                int aimY = targetY - posY;

                if (variant != 3 && variant != 4 && variant != 5) {
                    if (variant == 1 || variant == 2) {
                        sourceFrame2 = new SpriteFrame(69, 14, 48);
                        if (variant == 2) {
                            sourceFrame3 = new SpriteFrame(27, 24, 32);
                        }
                    }
                    sourceFrame = new SpriteFrame(44, 25, 15);
                } else {
                    sourceFrame2 = new SpriteFrame(69, 14, 48);
                    sourceFrame3 = new SpriteFrame(27, 24, 32);
                    sourceFrame = new SpriteFrame(275, 35, 25);
                    if (variant == 4 || variant == 5) {
                        sourceFrame = new SpriteFrame(318, 35, 25);
                    }
                    if (variant == 5) {
                        sourceFrame2 = new SpriteFrame(410, 3);
                    }
                }
                mode = 1;
                step = 12;
                spawnAt(aimX, aimY, null);
                index = MathUtil.random(sourceFrame.frameCount);
                break;
            }
            case 14:
                sourceFrame = new SpriteFrame(42, 53, 48);
                vy = 4;
                counter2 = 4;
                mode = 2;
                break;
            case 15:
                leader = player;
                counter2 = 15;
                break;
            case 16:
                counter2 = 3;
                if (variant < 0) {
                    sourceFrame = new SpriteFrame(301, 80, 32, 3);
                } else {
                    sourceFrame = new SpriteFrame(300, 80, 25, 3);
                }
                if (player != null) {
                    floorY = player.floorY;
                }
                mode = 2;
                vx = -4;
                if (side == 2) {
                    vx = 4;
                }
                break;
            case 17:
                sourceFrame = new SpriteFrame(39, 53, 28);
                counter2 = variant;
                spin = -1;
                break;
            case 18:
                sourceFrame = new SpriteFrame(33, 62, 42, 40, 27);
                counter2 = 10;
                mode = 2;
                vy = -2;
                break;
            case 19:
                if (variant == 0) {
                    sourceFrame = new SpriteFrame(14, 55, 55);
                    sourceFrame2 = new SpriteFrame(15, 55, 55, 40, 40);
                } else if (variant == 1) {
                    sourceFrame = new SpriteFrame(16, 55, 55, 40, 40);
                    sourceFrame2 = new SpriteFrame(17, 55, 55, 40, 40);
                }
                counter2 = 8;
                mode = 2;
                break;
            case 20:
                sourceFrame = new SpriteFrame(49, 70, 70, 50, 50);
                mode = 2;
                counter2 = 6;
                index = MathUtil.random(8);
                break;
            case 21:
                initType21();
                break;
            case 22:
                initType22();
                break;
            case 23:
                step = 14;
                initType23();
                spawnAt(dx, dy, null);
                break;
            case 24:
                initType24();
                break;
            case 25:
                if (variant == 4) {
                    sourceFrame = new SpriteFrame(281, 29, 50);
                } else {
                    sourceFrame = new SpriteFrame(68, 28, 44);
                    if (variant == 1 || variant == 2 || variant == 3) {
                        sourceFrame2 = new SpriteFrame(69, 14, 48);
                        if (variant == 2 || variant == 3) {
                            sourceFrame3 = new SpriteFrame(27, 24, 32);
                        }
                    }
                }
                startX = posX - 5;
                if (side == 0) {
                    startX = posX + 5;
                }
                mode = 2;
                counter2 = 6;
                if (variant == 3) {
                    counter2 = 4;
                }
                break;
            case 26:
                if (variant == 2) {
                    sourceFrame = new SpriteFrame(278, 70, 70);
                } else if (variant == 3) {
                    sourceFrame = new SpriteFrame(279, 70, 70);
                } else if (variant == 4) {
                    sourceFrame = new SpriteFrame(420, 70, 70);
                } else {
                    sourceFrame = new SpriteFrame(70, 52, 60, 36, 41);
                }
                mode = 1;
                counter2 = 6;
                frameSequence = new int[] { 0, 1, 2, 0, 3 };
                if (variant == 1) {
                    counter2 = 4;
                    frameSequence = new int[] { 0, 0, 2 };
                }
                break;
            case 27: {
                if (target != null) {
                    targetX = target.posX;
                    targetY = target.posY;
                }
                int aimX = targetX - posX;
                int aimY = targetY - posY;
                sourceFrame = new SpriteFrame(72, 32, 60);
                sourceFrame2 = new SpriteFrame(27, 24, 32);
                mode = 2;
                step = 12;
                spawnAt(aimX, aimY, null);
                break;
            }
            case 28:
                mode = 1;
                sourceFrame = new SpriteFrame(9, 63, 21);
                counter2 = 24;
                vy = -3;
                if (leader != null) {
                    posX = leader.posX;
                    posY = leader.posY - leader.height / 2;
                }
                Effects.spawn((short) 50, 0, posX, posY, side, player);
                break;
            case 29:
                startX = posX;
                startY = posY;
                counter2 = 20;
                sourceFrame = new SpriteFrame(74, 60, 74);
                sourceFrame2 = new SpriteFrame(75, 82, 25);
                sourceFrame3 = new SpriteFrame(18, 20, 21);
                break;
            case 30:
                paletteIndex = variant;
                startX = posX * 1000;
                startY = posY * 1000;
                counter2 = MathUtil.randomRange(4, 6);
                step = 5;
                counter1 = 10;
                lastStep = 20;
                counter = 4;
                spawnShards(step, counter1, lastStep, 0, counter);
                break;
            case 31:
                initType31();
                break;
            case 32:
                initType32();
                break;
            case 33:
                counter2 = 8;
                leader = player;
                break;
            case 34:
                sourceFrame = new SpriteFrame(104, 30, 30);
                mode = 2;
                counter2 = 6;
                break;
            case 35:
                sourceFrame = new SpriteFrame(89, 28, 44);
                mode = 2;
                counter2 = 6;
                break;
            case 36:
                if (variant == 1) {
                    sourceFrame = new SpriteFrame(283, 22, 28);
                } else {
                    sourceFrame = new SpriteFrame(78, 22, 28);
                }
                vx = MathUtil.randomSigned(2);
                vy = -3;
                counter2 = MathUtil.randomRange(7, 12);
                break;
            case 37:
                startX = posX;
                startY = posY;
                counter2 = 20;
                sourceFrame = new SpriteFrame(69, 14, 48);
                if (variant == 1) {
                    sourceFrame2 = new SpriteFrame(103, 35, 19, 35, 19);
                    sourceFrame3 = new SpriteFrame(18, 20, 21);
                } else {
                    sourceFrame2 = new SpriteFrame(102, 35, 19);
                }
                break;
            case 38:
                counter2 = 5;
                if (variant == 1) {
                    sourceFrame = new SpriteFrame(104, 30, 30);
                } else if (variant == 2) {
                    sourceFrame = new SpriteFrame(243, 36, 36);
                } else if (variant == 3) {
                    sourceFrame = new SpriteFrame(82, 30, 30);
                } else {
                    sourceFrame = new SpriteFrame(82, 30, 30);
                }
                break;
            case 39:
                counter2 = 8;
                if (target != null) {
                    posX = target.posX;
                    posY = target.posY - target.height - 20;
                }
                if (variant == 3) {
                    sourceFrame = new SpriteFrame(25, 80, 40);
                } else if (variant == 2) {
                    sourceFrame = new SpriteFrame(328, 38, 27);
                } else {
                    sourceFrame = new SpriteFrame(95, 32, 27);
                }
                break;
            case 40:
                counter2 = 6;
                if (target != null) {
                    posX = target.posX;
                    posY = target.posY - target.height - 20;
                }
                if (variant == 2) {
                    sourceFrame = new SpriteFrame(328, 38, 27);
                    sourceFrame2 = new SpriteFrame(329, 56, 31);
                } else {
                    sourceFrame = new SpriteFrame(95, 32, 27);
                    sourceFrame2 = new SpriteFrame(97, 56, 31);
                }
                sourceFrame3 = new SpriteFrame(96, 28, 79, 1);
                break;
            case 41:
                counter2 = 4;
                sourceFrame = new SpriteFrame(93, 64, 48, 41, 31);
                break;
            case 42:
                counter2 = 4;
                sourceFrame = new SpriteFrame(98, 78, 70, 56, 50);
                break;
            case 44:
                counter2 = 9;
                leader = player;
                break;
            case 45:
                spin = -1;
                sourceFrame = new SpriteFrame(168, 112, 69, 89, 55);
                counter2 = 8;
                mode = 2;
                break;
            case 46:
            case 159:
                initType46();
                break;
            case 47:
                initType47();
                break;
            case 48:
                initType48();
                break;
            case 49:
                initType49();
                break;
            case 50:
                initType50();
                break;
            case 51:
                leader = player;
                counter2 = 16;
                if (side == 0) {
                    posX -= 20;
                } else {
                    posX += 20;
                }
                posY = leader.posY - leader.height / 2;
                sourceFrame2 = new SpriteFrame(23, 24, 24);
                sourceFrame = new SpriteFrame(27, 24, 24);
                break;
            case 52:
                sourceFrame = new SpriteFrame(118, 62, 64, 47, 48);
                counter2 = 8;
                mode = 2;
                Effects.spawn((short) 63, 0, posX, posY, side, player);
                break;
            case 53:
                sourceFrame = new SpriteFrame(121, 32, 32);
                counter2 = 12;
                mode = 2;
                break;
            case 54:
                initType54();
                break;
            case 55:
                sourceFrame = new SpriteFrame(100, 15, 20);
                counter2 = 10;
                mode = 2;
                if (target != null) {
                    posX = target.posX;
                    posY = target.posY;
                }
                break;
            case 56:
                sourceFrame = new SpriteFrame(8, 40, 47, 40, 47);
                counter2 = 4;
                if (target != null && target.state != 4) {
                    target.marked = true;
                }
                break;
            case 57:
                sourceFrame = new SpriteFrame(107, 50, 54, 38, 41);
                counter2 = 10;
                mode = 2;
                break;
            case 58:
                sourceFrame = new SpriteFrame(138, 62, 64, 47, 48);
                counter2 = 8;
                mode = 2;
                Effects.spawn((short) 63, 0, posX, posY, side, player);
                break;
            case 59:
                initType59();
                break;
            case 60:
                initType60();
                break;
            case 61:
                mode = 1;
                counter2 = 4;
                sourceFrame = new SpriteFrame(143, 38, 38);
                break;
            case 62:
                spin = -1;
                if (AudioPlayer.mode == 2) {
                    sourceFrame = new SpriteFrame(154, 20, 15);
                } else {
                    sourceFrame = new SpriteFrame(151, 20, 15);
                }
                counter2 = MathUtil.abs(targetX - posX) / 10 + 20;
                if (counter2 % 2 == 0) {
                    counter2++;
                }
                vx = 10;
                if (targetX < posX) {
                    vx = -10;
                }
                break;
            case 63:
                spin = -1;
                if (variant <= 2) {
                    kind = MathUtil.random(3);
                } else {
                    kind = variant;
                }
                sourceFrame = new SpriteFrame(245, 25, 21, 3);
                counter2 = MathUtil.randomRange(30, 50);
                break;
            case 64:
                if (variant == 1) {
                    sourceFrame = new SpriteFrame(279, 70, 70);
                } else if (variant == 2) {
                    sourceFrame = new SpriteFrame(420, 70, 70);
                } else {
                    sourceFrame = new SpriteFrame(169, 52, 60, 40, 46);
                }
                mode = 1;
                counter2 = 4;
                break;
            case 65:
                sourceFrame = new SpriteFrame(171, 153, 84, 100, 54);
                mode = 2;
                counter2 = 8;
                spin = -1;
                break;
            case 66:
                spin = -1;
                sourceFrame = new SpriteFrame(226, 13, 11, 3);
                counter2 = MathUtil.randomRange(15, 20);
                break;
            case 68:
                sourceFrame = new SpriteFrame(177, 48, 56, 40, 47);
                counter2 = 8;
                mode = 2;
                Effects.spawn((short) 59, 0, posX, posY - 10, side, player);
                break;
            case 69:
                state = GameState.time;
                startSequence(2);
                timeout = 3000;
                break;
            case 70:
                counter2 = 40;
                startSequence(5);
                break;
            case 71:
                sourceFrame = new SpriteFrame(190, 30, 30);
                counter2 = 6;
                mode = 2;
                break;
            case 72:
                counter2 = 3;
                sourceFrame = new SpriteFrame(191, 60, 17);
                mode = 2;
                vx = -3;
                if (side == 2) {
                    vx = 3;
                }
                break;
            case 73:
                step = 2;
                counter2 = MathUtil.abs(targetX - posX) / step + 1;
                break;
            case 74:
                step = 2;
                counter2 = MathUtil.abs(targetX - posX) / step + 1;
                spin = -1;
                break;
            case 75:
                step = 5;
                sourceFrame = new SpriteFrame(192, 25, 25);
                sourceFrame2 = new SpriteFrame(51, 9, 9);
                sourceFrame3 = new SpriteFrame(52, 5, 5);
                spawnAt(targetX - posX, targetY - posY, null);
                break;
            case 76:
                initType76();
                break;
            case 77:
                mode = 2;
                sourceFrame = new SpriteFrame(85, 34, 34, 28, 28);
                counter2 = 12;
                break;
            case 78:
                step = 8;
                sourceFrame = new SpriteFrame(192, 25, 25);
                sourceFrame2 = new SpriteFrame(51, 9, 9);
                sourceFrame3 = new SpriteFrame(52, 5, 5);
                spawnAt(targetX - posX, targetY - posY, null);
                break;
            case 79:
                if (SpriteCache.levelUpSprite == null) {
                    SpriteCache.levelUpSprite = new SpriteFrame(ImageLoader.load("/interface/levelup.png"), 115, 35);
                }
                sourceFrame = SpriteCache.levelUpSprite;
                vy = -3;
                if (variant % 2 == 1) {
                    vy = -2;
                }
                counter2 = 18;
                kind = variant;
                break;
            case 80:
                sourceFrame = new SpriteFrame(11, 40, 50);
                counter2 = 4;
                mode = 2;
                break;
            case 81:
                sourceFrame = new SpriteFrame(106, 28, 28);
                counter2 = 6;
                mode = 2;
                break;
            case 82:
                sourceFrame = new SpriteFrame(198, 40, 40);
                sourceFrame2 = new SpriteFrame(85, 34, 34, 28, 28);
                counter2 = 6;
                mode = 2;
                break;
            case 83:
                initType83();
                break;
            case 84:
                initType84();
                break;
            case 85:
                paletteIndex = variant;
                startX = posX * 1000;
                startY = posY * 1000;
                counter2 = MathUtil.randomRange(4, 6);
                step = 5;
                counter1 = 10;
                lastStep = 20;
                counter = 4;
                spawnShards(step, counter1, lastStep, 10, counter);
                sourceFrame = new SpriteFrame(51, 9, 9);
                sourceFrame2 = new SpriteFrame(52, 5, 5);
                break;
            case 86:
                mode = 2;
                counter2 = 6;
                sourceFrame = new SpriteFrame(84, 64, 40);
                break;
            case 87:
                step = 100;
                sourceFrame = new SpriteFrame(80, 30, 15);
                mode = 2;
                counter2 = MathUtil.randomRange(6, 12);
                // scale position to fixed point
                posX *= 100;
                posY *= 100;
                initSpeed();
                break;
            case 88:
                sourceFrame = new SpriteFrame(46, 70, 100, 49, 70);
                frameSequence = new int[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4 };
                counter2 = frameSequence.length;
                Effects.spawn((short) 17, MathUtil.randomRange(20, 30), posX, posY, side, player);
                break;
            case 89:
                sourceFrame = new SpriteFrame(34, 62, 64, 45, 46);
                counter2 = 6;
                mode = 2;
                break;
            case 90:
                if (variant == 1) {
                    sourceFrame = new SpriteFrame(195, 40, 27, 40, 27);
                } else {
                    sourceFrame = new SpriteFrame(26, 40, 20);
                }
                mode = 2;
                counter2 = 4;
                break;
            case 91:
                counter2 = 4;
                frameSequence = new int[] { 4, 3, 2, 0 };
                sourceFrame = new SpriteFrame(121, 32, 32);
                break;
            case 92:
                counter2 = 4;
                frameSequence = new int[] { 4, 4, 5, 5 };
                sourceFrame = new SpriteFrame(85, 34, 34, 28, 28);
                break;
            case 93:
                initType93();
                break;
            case 95: {
                int count = MathUtil.randomRange(5, 8);
                for (int n = 0; n < count; n++) {
                    Particle particle = new Particle(MathUtil.randomSigned(20), MathUtil.random(10));
                    particle.baseY = particle.posY;
                    particle.vy = -MathUtil.randomRange(2, 4);
                    particles.add(particle);
                }
                break;
            }
            case 96:
                initType96();
                break;
            case 97:
                initType97();
                break;
            case 98:
                sourceFrame = new SpriteFrame(92, 64, 126, 45, 89, 1);
                sourceFrame2 = new SpriteFrame(99, 32, 32);
                counter2 = 16;
                break;
            case 99:
                sourceFrame = new SpriteFrame(201, 64, 50, 45, 35);
                sourceFrame2 = new SpriteFrame(202, 40, 92, 30, 69, 1);
                sourceFrame3 = new SpriteFrame(99, 32, 32);
                counter2 = 12;
                break;
            case 100:
                sourceFrame = new SpriteFrame(144, 37, 55);
                mode = 3;
                counter2 = 6;
                break;
            case 101:
                initType101();
                break;
            case 102:
                initType102();
                break;
            case 103:
                initType103();
                break;
            case 104:
                initType104();
                break;
            case 105:
                initType105();
                break;
            case 106:
                counter2 = 10;
                sourceFrame = new SpriteFrame(101, 40, 47);
                break;
            case 107:
                initType59();
                break;
            case 108:
                if (GameState.skipsEffects()) {
                    removed = true;
                }
                initType108();
                break;
            case 109:
                if (GameState.skipsEffects()) {
                    removed = true;
                }
                sourceFrame = new SpriteFrame(223, 19, 15);
                mode = 2;
                counter2 = sourceFrame.frameCount * mode;
                posY -= sourceFrame.height;
                if (side == 2) {
                    posX -= sourceFrame.width;
                }
                break;
            case 110:
            case 115:
                if (GameState.skipsEffects()) {
                    removed = true;
                }
                initType59();
                break;
            case 111:
                counter2 = 60;
                sourceFrame = new SpriteFrame(238, 30, 73);
                sourceFrame2 = new SpriteFrame(67, 3, 25, 1);
                sourceFrame3 = new SpriteFrame(239, 38, 22, 38, 22);
                for (int n = 0; n < 3; n++) {
                    Particle particle = new Particle(MathUtil.randomSigned(20), -5 + MathUtil.random(10));
                    particle.vy = -MathUtil.randomRange(12, 20);
                    particle.frame = MathUtil.random(sourceFrame2.frameCount);
                    particles.add(particle);
                }
                break;
            case 112:
                spin = -1;
                sourceFrame = new SpriteFrame(246, 49, 21, 35, 15, 4);
                counter2 = 40;
                break;
            case 113:
                sourceFrame = new SpriteFrame(252, 62, 64, 40, 41);
                sourceFrame2 = new SpriteFrame(174, 40, 40, 4);
                step = 12;
                if (variant == 2) {
                    step = 14;
                }
                counter2 = 10;
                delay = MathUtil.random(90);
                break;
            case 114:
                vx = 3;
                if (side == 0) {
                    vx = -3;
                }
                sourceFrame = new SpriteFrame(259, 30, 14);
                counter2 = 4;
                mode = 2;
                break;
            case 116:
                if (variant == 1) {
                    spin = -1;
                }
                sourceFrame = new SpriteFrame(268, 24, 32);
                counter2 = 20;
                break;
            case 117:
                spin = -1;
                sourceFrame = new SpriteFrame(269, 24, 10);
                if (MathUtil.random(3) == 0) {
                    kind = 1;
                }
                counter2 = MathUtil.randomRange(16, 30);
                break;
            case 118:
                sourceFrame = new SpriteFrame(144, 37, 55);
                mode = 3;
                counter2 = 6;
                break;
            case 119:
                initType119();
                break;
            case 120:
                initType120();
                break;
            case 121:
                frameSequence = new int[] { -1448732, -659216, -198408, -1, -1 };
                counter2 = 16;
                break;
            case 122:
                counter2 = 10;
                mode = 2;
                sourceFrame = new SpriteFrame(289, 60, 60, 3);
                break;
            case 123:
                counter2 = 8;
                mode = 2;
                sourceFrame = new SpriteFrame(290, 60, 60, 4);
                if (variant > 3) {
                    variant = 3;
                }
                break;
            case 124:
                sourceFrame = new SpriteFrame(246, 49, 21, 4);
                frameSequence = new int[] { 3, 1, 0,
                        5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
                        0, 1, 2, 3 };
                counter2 = frameSequence.length;
                spin = -1;
                break;
            case 125:
                frameSequence = new int[] { 0, 1, 2, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 2, 1, 0 };
                counter2 = frameSequence.length;
                sourceFrame = new SpriteFrame(294, 57, 57, 3);
                break;
            case 126:
                initType126();
                break;
            case 127:
                initType127();
                break;
            case 128:
                initType128();
                break;
            case 129:
                break;
            case 130:
                initType130();
                break;
            case 131:
                sourceFrame = new SpriteFrame(306, 38, 22, 3);
                break;
            case 132:
                sourceFrame = new SpriteFrame(309, 78, 70, 4);
                if (variant == 0) {
                    counter2 = 4;
                    mode = 1;
                    vx = -6;
                    if (side == 2) {
                        vx = 6;
                    }
                } else {
                    counter2 = 16;
                    mode = 1;
                    vx = -16;
                    if (side == 2) {
                        vx = 16;
                    }
                }
                break;
            case 133:
                if (variant == 1) {
                    sourceFrame = new SpriteFrame(314, 96, 39);
                } else {
                    sourceFrame = new SpriteFrame(312, 121, 77);
                }
                counter2 = 30;
                spin = -1;
                break;
            case 134:
                sourceFrame = new SpriteFrame(314, 96, 39);
                sourceFrame2 = new SpriteFrame(315, 77, 54, 3);
                counter2 = 30;
                spin = -1;
                break;
            case 135:
                sourceFrame = new SpriteFrame(320, 62, 44);
                counter2 = 4;
                mode = 2;
                vx = -20;
                if (side == 2) {
                    vx = 20;
                }
                break;
            case 136:
                sourceFrame = new SpriteFrame(321, 52, 70, 3);
                mode = 1;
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
                counter2 = frameGroups.length;
                break;
            case 137:
                initType137();
                break;
            case 138:
                counter2 = 5;
                sourceFrame = new SpriteFrame(243, 36, 36, 4);
                break;
            case 139:
                if (variant == 1) {
                    sourceFrame = new SpriteFrame(407, 52, 199, 1);
                } else {
                    sourceFrame = new SpriteFrame(327, 38, 198, 1);
                }
                if (variant == 1) {
                    frameSequence = new int[] { 0, 0, -1, 1, -1, 0, 0, -1, 1, 1 };
                } else {
                    frameSequence = new int[] { 0, 0, -1, 1, -1, 2, 2, -1, 3 };
                }
                counter2 = frameSequence.length;
                break;
            case 140:
            case 167:
                initType140();
                break;
            case 141:
                level = variant;
                sourceFrame = new SpriteFrame(335, 80, 80, (byte) 2, level);
                counter2 = 8;
                mode = 2;
                break;
            case 142:
                sourceFrame = new SpriteFrame(46, 70, 100, 49, 70);
                if (variant == 1) {
                    frameSequence = new int[] { 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 4, 4 };
                } else {
                    frameSequence = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4 };
                }
                counter2 = frameSequence.length;
                Effects.spawn((short) 17, MathUtil.randomRange(20, 30), posX, posY, side, player);
                break;
            case 143:
                if (variant >= 0 && variant <= 11) {
                    sourceFrame = new SpriteFrame(338 + variant, 1);
                    counter2 = 30;
                    vy = -9 + MathUtil.randomSigned(3);
                } else {
                    removed = true;
                }
                break;
            case 144:
                paletteIndex = variant;
                spin = -1;
                startX = posX * 1000;
                startY = posY * 1000;
                counter2 = MathUtil.randomRange(4, 6);
                step = 7;
                counter1 = 15;
                lastStep = 20;
                counter = 8;
                spawnShards(step, counter1, lastStep, 0, counter);
                break;
            case 145:
                paletteIndex = variant;
                spin = -1;
                startX = posX * 1000;
                startY = posY * 1000;
                counter2 = MathUtil.randomRange(4, 6);
                step = 5;
                counter1 = 10;
                lastStep = 15;
                counter = 4;
                spawnShards(step, counter1, lastStep, 0, counter);
                break;
            case 146: {
                sourceFrame = new SpriteFrame(85, 34, 34, 28, 28);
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
                heading = 0;
                for (int n = 0; n < 4; n++) {
                    Particle particle = new Particle(posX * 1000, posY * 1000);
                    particle.vx = MathUtil.cos(heading) * 12;
                    particle.vy = MathUtil.sin(heading) * 12;
                    particles.add(particle);
                    heading += 90;
                }
                counter2 = 10;
                break;
            }
            case 147:
                initType147();
                break;
            case 148:
                sourceFrame = new SpriteFrame(312, 121, 77);
                counter2 = 20;
                spin = -1;
                break;
            case 149:
                sourceFrame = new SpriteFrame(327, 38, 198, 1);
                counter2 = 4;
                mode = 1;
                posY = target.posY;
                break;
            case 150:
                sourceFrame = new SpriteFrame(367, 35, 14);
                counter2 = 1000;
                mode = 2;
                posY = target.posY - target.height;
                break;
            case 151:
                sourceFrame = new SpriteFrame(87, 35, 35, 5);
                counter2 = 5;
                mode = 1;
                posY = target.posY - target.height / 2;
                break;
            case 152:
                sourceFrame = new SpriteFrame(368, 56, 92);
                counter2 = 1000;
                frameSequence = new int[] { -1, -1, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1 };
                posY = target.posY + 4;
                break;
            case 153: {
                sourceFrame = new SpriteFrame(369, 37, 59);
                sourceFrame2 = new SpriteFrame(370, 14, 16);
                sourceFrame3 = new SpriteFrame(221, 5, 5, 4);
                counter2 = 250;
                target.state = 2;
                Point point = new Point((short) 9999, (short) 256);
                target.action = new Hitbox(point, target, null);
                posX = target.posX + 3;
                if (target.facing == 0) {
                    posX = target.posX - 3;
                }
                break;
            }
            case 154:
            case 155:
                initType154();
                break;
            case 156:
                sourceFrame = new SpriteFrame(381, 64, 35);
                vy = -6;
                posY = target.posY - target.height;
                startY = 0;
                counter2 = 1000;
                break;
            case 157:
                sourceFrame = new SpriteFrame(382, 58, 80, 3);
                vx = MathUtil.random(3);
                if (side == 0) {
                    vx = -vx;
                }
                posY -= GameState.tick % 10 << 1;
                counter2 = 15;
                phase = MathUtil.random(4);
                spin = -1;
                break;
            case 158: {
                side = (byte) target.facing;
                sourceFrame = new SpriteFrame(385, 15, 27);
                sourceFrame2 = new SpriteFrame(386, 12, 22);
                sourceFrame3 = new SpriteFrame(221, 5, 5, 4);
                sourceFrame4 = new SpriteFrame(18, 20, 21);
                counter2 = 130;
                target.state = 2;
                Point point = new Point((short) 9999, (short) 257);
                posY -= 15;
                target.action = new Hitbox(point, target, null);
                posX = target.posX + 25;
                startX = posX - 14;
                if (side == 0) {
                    posX = target.posX - 25;
                    startX = posX + 14;
                }
                startY = posY;
                dir = 1;
                if (side == 2) {
                    dir = -1;
                }
                break;
            }
            case 160:
                initType160();
                break;
            case 161:
                initType161();
                break;
            case 162:
                initType162();
                break;
            case 163:
                sourceFrame = new SpriteFrame(392, 101, 44);
                spin = -1;
                counter2 = 190;
                startX = posX;
                startY = posY + 24;
                state = GameState.time;
                break;
            case 164:
                initType164();
                spin = -1;
                break;
            case 166:
                break;
            case 168:
                initType168();
                break;
            case 169:
                initType169();
                break;
            case 170:
                sourceFrame = new SpriteFrame(414, 8);
                counter2 = 16;
                spin = -1;
                break;
            case 171:
                sourceFrame = new SpriteFrame(408, 4);
                counter2 = 8;
                mode = 2;
                break;
            case 172:
                sourceFrame = new SpriteFrame(402, 4);
                counter2 = 12;
                break;
            case 173:
                sourceFrame = new SpriteFrame(403, 2);
                counter2 = 4;
                break;
            case 174:
                sourceFrame = new SpriteFrame(411, 3);
                counter2 = 12;
                break;
            case 175:
                counter2 = 15;
                if (target != null) {
                    posX = target.posX;
                    posY = target.posY - target.height - 20;
                }
                sourceFrame = new SpriteFrame(25, 80, 40);
                sourceFrame2 = new SpriteFrame(329, 56, 31);
                sourceFrame3 = new SpriteFrame(238, 30, 73);
                sourceFrame4 = new SpriteFrame(195, 2);
                break;
            case 176:
                sourceFrame = new SpriteFrame(71, 5);
                counter2 = 5;
                break;
            case 177:
                if (variant == 0) {
                    sourceFrame = new SpriteFrame(ImageLoader.load("/interface/pvp3_e.png"), 1);
                } else if (variant == 1) {
                    sourceFrame = new SpriteFrame(ImageLoader.load("/interface/pvp4_e.png"), 1);
                }
                vy = -3;
                if (variant % 2 == 1) {
                    vy = -2;
                }
                counter2 = 18;
                kind = 0;
                break;
            default:
                break;
        }
    }
}
