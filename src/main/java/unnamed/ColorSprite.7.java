package unnamed;

public final class ColorSprite extends Actor {
    private byte variant = 0;

    //list of dynamic particles
    private ObjectList particles = new ObjectList();
    private ObjectList effects = new ObjectList();
    private int animOffset = 0;
    private int tick = 0;
    private int groupCount;
    private Sprite target;
    private boolean active = true;
    private int[] frameDelays;
    private int[][] frameGroups;
    private long startTime;
    private int counter;
    private int[] offsets;
    private int burstCount = 0;
    private int[] heights;
    private int index;
    private static int[][] palettes;
    private int[] angles;
    private int paletteIndex;
    private int counter2;
    private int auxCounter;

	private void populateLevelA() {
        count = MathUtil.range(24, 40);
        mainSprite = new SpriteFrame(139, 10, 10);
        int total = MathUtil.range(4, 8);
        count = MathUtil.range(34, 60);
        if (level == 107) {
            mainSprite = new SpriteFrame(162, 10, 20);
            total = MathUtil.range(3, 5);
            count = MathUtil.range(10, 16);
        } else if (level == 110) {
            mainSprite = new SpriteFrame(227, 10, 10, 4);
            altSprite = new SpriteFrame(226, 13, 11, 3);
            count = MathUtil.range(34, 60);
        } else if (level == 115) {
            total = MathUtil.range(10, 14);
            mainSprite = new SpriteFrame(262, 20, 15);
            altSprite = new SpriteFrame(261, 61, 33);
            count = MathUtil.range(104, 130);
        }
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle();
            particle.x = (baseX + MathUtil.jitter(5));
            particle.y = (baseY + MathUtil.jitter(7));
            particle.frame = MathUtil.pick(mainSprite.count);
            particle.range = MathUtil.range(12, 16);
            particle.kind = MathUtil.pick(2);
            particle.dy = (MathUtil.between(2, 5) - 6);
            particle.dx = MathUtil.pick(5);
            particle.life = count;
            if (level == 110) {
                particle.frame = MathUtil.pick(4);
                particle.life = count;
            } else if (level == 115) {
                particle.y -= 15;
                if (i == 0) {
                    particle.frame = 3;
                } else {
                    particle.frame = MathUtil.pick(3);
                }
                particle.range = MathUtil.range(8, 12);
                particle.life = particle.range + MathUtil.range(70, 100);
                particle.dx = (1 + MathUtil.pick(5));
                spin = -1;
            } else if (level == 107) {
                particle.kind = MathUtil.pick(2);
                particle.dy = MathUtil.between(2, 5);
                particle.dx = MathUtil.range(2, 5);
            }
            if (i % 2 == 0) {
                particle.dx = -particle.dx;
            }
            particles.add(particle);
        }
    }

    private void populateLevelB() {
        count = MathUtil.range(10, 14);
        int total = MathUtil.range(5, 9);
        if (variant == 1) {
            total = MathUtil.range(3, 7);
            count = MathUtil.range(6, 10);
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
            particle.x = (baseX + MathUtil.jitter(20));
            particle.y = (baseY + MathUtil.jitter(20));
            particle.frame = MathUtil.pick(mainSprite.count);
            particle.kind = MathUtil.pick(2);
            particle.dy = MathUtil.between(1, 4);
            particle.dx = MathUtil.range(1, 4);
            if (i % 2 == 0) {
                particle.dx = -particle.dx;
            }
            particles.add(particle);
        }
    }

    private void populateLevelC() {
        mainSprite = new SpriteFrame(27, 24, 32);
        count = 10;
        if (GameState.isPaused() && variant >= 4) {
            variant = 0;
        }
        if (variant == 1 || variant == 11 || variant == 12) {
            mainSprite = new SpriteFrame(99, 32, 32);
            altSprite = new SpriteFrame(138, 62, 64, 47, 48);
            count = 14;
        } else if (variant == 2) {
            mainSprite = new SpriteFrame(225, 24, 32);
        } else if (variant == 3) {
            mainSprite = new SpriteFrame(85, 34, 34, 28, 28);
        } else if (variant >= 4 && variant <= 7) {
            form = variant - 4;
            mainSprite = new SpriteFrame(273, 24, 24, 4);
        } else if (variant == 8) {
            mainSprite = new SpriteFrame(273, 24, 24, 4);
        } else if (variant == 9) {
            form = 2;
            mainSprite = new SpriteFrame(273, 24, 24, 4);
        } else if (variant == 10) {
            mainSprite = new SpriteFrame(99, 32, 32);
        } else if (variant == 13) {
            mainSprite = new SpriteFrame(104, 3);
        }
        for (int i = 0; i < 3; i++) {
            Particle particle = new Particle(baseX + MathUtil.jitter(15), baseY + MathUtil.jitter(15));
            particles.add(particle);
        }
    }

    private void populateDrift() {
        mainSprite = new SpriteFrame(113, 25, 25);
        altSprite = new SpriteFrame(52, 5, 5);
        count = 16;
        mode = 2;
        for (int i = 0; i < 10; i++) {
            Particle particle = new Particle(baseX + MathUtil.jitter(3), baseY + MathUtil.jitter(3));
            particle.dx = MathUtil.jitter(5);
            particle.dy = (-5 + MathUtil.jitter(5));
            particle.style = MathUtil.pick(4);
            particles.add(particle);
        }
    }

    private void aimAtTarget() {
        mainSprite = new SpriteFrame(112, 20, 14);
        timer = 12;
        int dx = (targetX - baseX);
        int dy = (targetY - baseY);
        setAim(dx, dy, null);
        form = quantize(MathUtil.angle(dx, dy));
    }

    private void populateFastGroup() {
        if (variant == 1) {
            mainSprite = new SpriteFrame(107, 50, 54, 38, 41);
        } else {
            mainSprite = new SpriteFrame(108, 38, 38, 32, 32);
        }
        altSprite = new SpriteFrame(110, 5, 5);
        thirdSprite = new SpriteFrame(109, 9, 9);
        count = 30;
        mode = 2;
        for (int i = 0; i < 30; i++) {
            Particle particle = new Particle(baseX + MathUtil.jitter(3), baseY + MathUtil.jitter(3));
            particle.dx = MathUtil.jitter(5);
            particle.dy = (-5 + MathUtil.jitter(5));
            particle.style = MathUtil.pick(4);
            if (form == 1) {
                particle.frame = MathUtil.pick(altSprite.count);
            } else {
                particle.frame = MathUtil.pick(2 + variant);
            }
            particles.add(particle);
        }
    }

    private void populateMixedGroup() {
        if (variant == 1) {
            form = 1;
        } else if (variant == 2) {
            form = 0;
        } else {
            form = MathUtil.pick(2);
        }
        if (form == 0) {
            mainSprite = new SpriteFrame(108, 38, 38, 32, 32);
            altSprite = new SpriteFrame(110, 5, 5);
            thirdSprite = new SpriteFrame(109, 9, 9);
        } else {
            mainSprite = new SpriteFrame(113, 25, 25);
            altSprite = new SpriteFrame(221, 5, 5, 4);
            thirdSprite = new SpriteFrame(220, 9, 9, 4);
        }
        count = 30;
        mode = 2;
        for (int i = 0; i < 30; i++) {
            Particle particle = new Particle(baseX + MathUtil.jitter(3), baseY + MathUtil.jitter(3));
            particle.dx = MathUtil.jitter(6);
            particle.dy = (-7 + MathUtil.jitter(5));
            particle.style = MathUtil.pick(4);
            if (form == 1) {
                particle.range = MathUtil.pick(9);
            }
            particle.frame = MathUtil.pick(3);
            particles.add(particle);
        }
    }

    private void populateTypedGroup() {
        if (variant != 0) {
            form = variant;
        } else {
            form = MathUtil.pick(3);
        }
        if (form == 1) {
            mainSprite = new SpriteFrame(19, 5);
            altSprite = new SpriteFrame(110, 5, 5);
            thirdSprite = new SpriteFrame(109, 9, 9);
        } else if (form == 2) {
            mainSprite = new SpriteFrame(50, 3);
            altSprite = new SpriteFrame(109, 9, 9);
            thirdSprite = new SpriteFrame(220, 9, 9, 4);
        } else {
            mainSprite = new SpriteFrame(113, 25, 25);
            altSprite = new SpriteFrame(221, 5, 5, 4);
            thirdSprite = new SpriteFrame(51, 9, 9);
        }
        count = 30;
        mode = 2;
        for (int i = 0; i < 30; i++) {
            Particle particle = new Particle(baseX + MathUtil.jitter(3), baseY + MathUtil.jitter(3));
            particle.dx = MathUtil.jitter(6);
            particle.dy = (-7 + MathUtil.jitter(5));
            particle.style = MathUtil.pick(4);
            if (form == 1) {
                particle.range = MathUtil.pick(9);
            }
            particle.frame = MathUtil.pick(3);
            particles.add(particle);
        }
    }

    private void populateSmall() {
        form = MathUtil.pick(3);
        if (form == 0) {
            mainSprite = new SpriteFrame(108, 5);
        } else if (form == 1) {
            mainSprite = new SpriteFrame(50, 3);
        } else {
            mainSprite = new SpriteFrame(113, 5);
        }
        count = 10;
    }

    private void spawnPair() {
        mainSprite = new SpriteFrame(78, 22, 28);
        int b = MathUtil.between(1, 4);
        Particle particle = new Particle(baseX, baseY);
        particle.dx = b;
        particle.dy = -3;
        particle.life = MathUtil.range(7, 12);
        particles.add(particle);
        particle = new Particle(baseX, baseY);
        particle.dx = -b;
        particle.dy = 3;
        particle.life = MathUtil.range(7, 12);
        particles.add(particle);
        if (variant == 1) {
            particle = new Particle(baseX, baseY);
            particle.dx = -b;
            particle.dy = -3;
            particle.life = MathUtil.range(10, 14);
            particles.add(particle);
            particle = new Particle(baseX, baseY);
            particle.dx = b;
            particle.dy = 3;
            particle.life = MathUtil.range(10, 14);
            particles.add(particle);
        }
    }

    private void spawnGroup() {
        if (GameState.isPaused()) {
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
            int total = MathUtil.range(4, 7);
            for (int i = 0; i < total; i++) {
                Particle particle = new Particle(
                        baseX + MathUtil.jitter(5), baseY + MathUtil.jitter(5));
                particle.dx = MathUtil.between(1, 5);
                particle.dy = (-7 + MathUtil.range(1, 4));
                particle.life = MathUtil.range(10, 14);
                particle.frame = MathUtil.pick(mainSprite.count);
                particles.add(particle);
            }
        }
    }

    private void spawnTop() {
        count = 15;
        mainSprite = new SpriteFrame(66, 15, 55, 1);
        altSprite = new SpriteFrame(67, 3, 25, 1);
        baseY -= 150;
        speedY = 30;
        Particle particle = new Particle(baseX, baseY);
        particle.dy = speedY;
        particle.kind = 1;
        particle.frame = 0;
        particle.life = 10;
        particles.add(particle);
    }

    private void spawnSpread() {
        count = 15;
        mainSprite = new SpriteFrame(66, 15, 55, 1);
        altSprite = new SpriteFrame(67, 3, 25, 1);
        for (int i = 0; i < 10; i++) {
            Particle particle = new Particle(
                    baseX + MathUtil.jitter(20),
                    baseY - MathUtil.pick(30) + 10);
            particle.dy = (-2 - MathUtil.pick(4));
            particle.kind = 0;
            particle.frame = MathUtil.pick(altSprite.count);
            particle.life = MathUtil.range(12, 20);
            particles.add(particle);
        }
    }

    private void spawnCorners() {
        mainSprite = new SpriteFrame(199, 30, 16);
        count = 10;
        for (int i = 0; i < 4; i++) {
            Particle particle = new Particle();
            particle.x = (baseX + MathUtil.jitter(10));
            particle.y = (baseY + MathUtil.jitter(5));
            particle.dx = (-2 + ((i % 2) << 2) + MathUtil.jitter(2));
            particle.dy = (-1 + MathUtil.jitter(3));
            particle.frame = MathUtil.pick(2);
            particle.life = MathUtil.range(6, 10);
            particles.add(particle);
        }
    }

    private void spawnTriple() {
        stage = GameState.stage;
        mainSprite = new SpriteFrame(179, 54, 25);
        altSprite = new SpriteFrame(121, 32, 32);
        limit = 1000;
        for (int i = 0; i < 3; i++) {
            Particle particle = new Particle();
            particle.y = -MathUtil.pick(30);
            particle.dy = MathUtil.between(3, 8);
            particle.frame = 3 + MathUtil.pick(3);
            particles.add(particle);
        }
    }

    private void spawnCluster() {
        mainSprite = new SpriteFrame(51, 9, 9);
        altSprite = new SpriteFrame(52, 5, 5);
        int total = MathUtil.range(25, 40);
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle(
                    baseX + MathUtil.jitter(6), baseY + MathUtil.jitter(6));
            particle.life = MathUtil.range(20, 30);
            particle.dx = MathUtil.between(1, 6);
            particle.dy = MathUtil.between(1, 6);
            particle.frame = MathUtil.pick(3);
            particles.add(particle);
        }
    }

    private void spawnTwelve() {
        count = MathUtil.range(12, 18);
        altSprite = new SpriteFrame(220, 9, 9, 4);
        mainSprite = new SpriteFrame(221, 5, 5, 4);
        int total = MathUtil.range(8, 12);
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle();
            particle.x = (baseX + MathUtil.jitter(3));
            particle.y = (baseY + MathUtil.jitter(5));
            particle.frame = MathUtil.pick(4);
            particle.kind = MathUtil.pick(3);
            particle.dy = (MathUtil.between(1, 4) - 5);
            particle.dx = MathUtil.pick(6);
            if (i % 2 == 0) {
                particle.dx = -particle.dx;
            }
            particles.add(particle);
        }
    }

    private void spawnHigh() {
        if (variant == 0) {
            baseX = Dimensions.width / 2 - 60;
        } else {
            baseX = Dimensions.width / 2 + 100;
        }
        baseY = 40;
        count = MathUtil.range(16, 22);
        mainSprite = new SpriteFrame(139, 10, 10);
        int total = MathUtil.range(5, 9);
        for (int i = 0; i < total; i++) {
            Particle particle = new Particle();
            particle.x = (baseX + MathUtil.jitter(5));
            particle.y = (baseY + MathUtil.jitter(7));
            particle.frame = MathUtil.pick(mainSprite.count);
            particle.kind = MathUtil.pick(2);
            particle.dy = -MathUtil.range(6, 9);
            particle.dx = MathUtil.range(1, 4);
            if (i % 2 == 0) {
                particle.dx = -particle.dx;
            }
            particles.add(particle);
        }
    }

    private void spawnArc() {
        if (variant == 0) {
            baseX = Dimensions.width / 2 - 60;
        } else {
            baseX = Dimensions.width / 2 + 100;
        }
        baseY = 40;
        mainSprite = new SpriteFrame(204, 7, 7);
        count = 12;
        for (int i = 0; i < 6; i++) {
            Particle particle = new Particle(baseX + MathUtil.jitter(30), baseY + MathUtil.jitter(10));
            particle.life = MathUtil.range(8, 11);
            particle.dy = -MathUtil.range(5, 7);
            particles.add(particle);
        }
    }

    private void setPattern() {
        mainSprite = new SpriteFrame(210, 63, 75, 44, 52);
        int[] delays = new int[20];
        delays[2] = 1;
        delays[3] = 1;
        delays[4] = 1;
        delays[5] = 2;
        delays[6] = 2;
        delays[7] = 2;
        delays[8] = 2;
        delays[9] = 2;
        delays[10] = 2;
        delays[11] = 2;
        delays[12] = 2;
        delays[13] = 2;
        delays[14] = 2;
        delays[15] = 1;
        delays[16] = 1;
        frameDelays = delays;
        count = frameDelays.length;
    }

    private void followTarget() {
        mainSprite = new SpriteFrame(207, 14, 14);
        altSprite = new SpriteFrame(78, 22, 28);
        count = 30;
        if (target != null) {
            if (variant == 0) {
                baseX = target.posX + 6;
            } else {
                baseX = target.posX - 6;
            }
            baseY = target.posY - target.height / 2 + 14;
        }
    }

    private void spawnFour() {
        mainSprite = new SpriteFrame(204, 7, 7);
        count = 12;
        for (int i = 0; i < 4; i++) {
            Particle particle = new Particle(baseX + MathUtil.jitter(20), baseY + MathUtil.jitter(10));
            particle.life = MathUtil.range(8, 11);
            particle.dy = -MathUtil.range(5, 7);
            particles.add(particle);
        }
    }

    private void aimDown() {
        timer = 18;
        setAim(target.posX - baseX, target.posY - baseY, null);
        mainSprite = new SpriteFrame(10, 40, 47);
        altSprite = new SpriteFrame(183, 20, 54);
    }

    private void spawnRing() {
        if (target != null) {
            baseY -= 25;
            timer = 16;
            mainSprite = new SpriteFrame(188, 9, 16);
            Missile missile = new Missile();
            missile = launchMissile(
                    target.posX - baseX, target.posY - target.height / 2 - (baseY - target.altitude),
                    missile,
                    baseX, baseY,
                    target.posX, target.posY - target.height / 2);
            particles.add(missile);
        } else {
            fired = true;
        }
    }

    private void spawnGuards() {
        count = 8;
        if (level == 159) {
            mainSprite = new SpriteFrame(387, 24, 240);
            altSprite = new SpriteFrame(26, 40, 20);
        } else {
            mainSprite = new SpriteFrame(24, 15, 240);
            altSprite = new SpriteFrame(26, 40, 20);
        }
        Effects.play((short) 59, 0, baseX, baseY, facing, owner);
    }

    private void spawnBurst() {
        mainSprite = new SpriteFrame(283, 22, 28);
        if (level == 140) {
            altSprite = new SpriteFrame(78, 22, 28);
        } else {
            altSprite = new SpriteFrame(78, 22, 28, 5);
        }
        baseX += MathUtil.jitter(5);
        baseY += MathUtil.jitter(5);
        Particle particle = new Particle(baseX + MathUtil.jitter(3), baseY + MathUtil.jitter(3));
        particle.frame = 0;
        particles.add(particle);
        particle = new Particle(baseX + MathUtil.jitter(3), baseY + MathUtil.jitter(3));
        particle.frame = 1;
        particles.add(particle);
        count = MathUtil.range(8, 20);
    }

    private void fireVolley() {
        speedX = -10;
        if (facing == 2) {
            speedX = 10;
        }
        if (variant == 1) {
            mainSprite = new SpriteFrame(423, 32, 60);
        } else {
            mainSprite = new SpriteFrame(322, 32, 60);
        }
        mode = 1;
        count = 12;
        int sx;
        if (variant == 0) {
            for (int i = 0; i < 3; i++) {
                Particle particle = new Particle(baseX, baseY - 15 + i * 15);
                if (facing == 2) {
                    particle.x -= i * 6;
                } else {
                    particle.x += i * 6;
                }
                particle.life = 12;
                particles.add(particle);
                sx = particle.x;
                if (facing == 2) {
                    sx += 10;
                } else {
                    sx -= 10;
                }
                Effects.play((short) 62, 0, sx, particle.y - 17, sx + 12 * speedX, particle.y - 17, facing, owner);
            }
        } else if (variant == 1) {
            for (int i = 0; i < 4; i++) {
                Particle particle = new Particle(baseX, baseY - 21 + i * 14);
                if (facing == 2) {
                    particle.x -= i * 6;
                } else {
                    particle.x += i * 6;
                }
                particle.life = 12;
                particles.add(particle);
                sx = particle.x;
                if (facing == 2) {
                    sx += 10;
                } else {
                    sx -= 10;
                }
                Effects.play((short) 62, 0, sx, particle.y - 17, sx + 12 * speedX, particle.y - 17, facing, owner);
            }
        }
    }

    private void spawnRain() {
        mainSprite = new SpriteFrame(307, 4, 5, 6);
        int n = 20;
        if (GameState.isPaused()) {
            n = 10;
        }
        burstCount = n;
        for (int i = 0; i < n; i++) {
            Particle particle = new Particle();
            particle.x = MathUtil.jitter(15);
            particle.y = 10 - MathUtil.pick(40);
            particle.kind = 1 + MathUtil.pick(3);
            particle.dy = -4;
            particle.frame = MathUtil.pick(12);
            particles.add(particle);
        }
    }

    private void spawnSwarm() {
        mainSprite = new SpriteFrame(302, 16, 16);
        altSprite = new SpriteFrame(192, 25, 25);
        thirdSprite = new SpriteFrame(303, 49, 25);
        count = 40;
        baseX *= 100;
        baseY *= 100;
        speedX = MathUtil.between(100, 300);
        speedY = -MathUtil.range(600, 700);
        timer = 50;
    }

    private void spawnScatterBig() {
        mainSprite = new SpriteFrame(302, 16, 16);
        count = MathUtil.range(10, 16);
        baseX *= 100;
        baseY *= 100;
        speedX = MathUtil.between(200, 500);
        speedY = -MathUtil.range(400, 600);
        timer = 50;
    }

    private void chaseTarget() {
        mainSprite = new SpriteFrame(302, 16, 16);
        count = 40;
        timer = 8;
        baseY = owner.posY - owner.height / 2 + 6;
        form = variant % 10;
        owner.action = 33;
        if (target.posX < owner.posX) {
            facing = 0;
            owner.direction = 0;
            baseX -= 10;
        } else {
            facing = 2;
            owner.direction = 2;
            baseX += 10;
        }
        setAim(target.posX - baseX, target.posY - 10 - baseY, null);
        if (count <= 0) {
            count = 1;
        }
        // offsets rise by 3 up to the middle, then fall by 3 without going below zero
        offsets = new int[count];
        offsets[0] = 3;
        int half = count / 2;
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

    private void spawnBarrier() {
        mainSprite = new SpriteFrame(274, 22, 74, 3);
        mode = 1;
        count = 7;
        Particle particle = new Particle();
        particle.x = baseX;
        particle.y = baseY;
        if (facing == 0) {
            particle.dx = -6;
        } else {
            particle.dx = 6;
        }
        if (variant == 1) {
            frameDelays = new int[]{3, 4, 4, 4, 3};
            count = 5;
        } else if (variant == 2) {
            frameDelays = new int[]{3, 4, 4, 3};
            count = 4;
        } else if (variant == 3) {
            int[] delays = new int[7];
            delays[1] = 4;
            delays[2] = 2;
            delays[3] = 6;
            delays[4] = 2;
            delays[5] = 4;
            frameDelays = delays;
            if (facing == 0) {
                particle.dx = -8;
            } else {
                particle.dx = 8;
            }
        } else if (variant == 4) {
            frameDelays = new int[]{3, 10, 5, 11, 5, 10, 3};
            if (facing == 0) {
                particle.dx = -4;
            } else {
                particle.dx = 4;
            }
        } else {
            int[] delays = new int[7];
            delays[1] = 1;
            delays[2] = 2;
            delays[3] = 2;
            delays[4] = 2;
            delays[5] = 1;
            frameDelays = delays;
        }
        particle.life = frameDelays.length;
        particles.add(particle);
    }

    private void spawnRing16() {
        count = 25;
        timer = 5;
        for (int i = 0; i < 16; i++) {
            Particle particle = new Particle();
            particle.x = baseX * 1000;
            particle.y = baseY * 1000;
            particle.dx = 2 * MathUtil.sin(i * 225 / 10) * timer;
            particle.dy = 1 * MathUtil.cos(i * 225 / 10) * timer;
            particle.style = 0;
            particles.add(particle);
        }
    }

    public static void clears() {
        palettes = null;
    }
}
