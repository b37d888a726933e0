package unnamed;

public final class ColorSprite extends Actor {
    private byte variant = 0;

    private ObjectList particles = new ObjectList();
    private ObjectList effects = new ObjectList();

    private Sprite target;

    private boolean active = true;

    private long startTime;

    private int counter;
    private int burstCount = 0;

    private static int[][] palettes;

    private int[] angles;
    private int paletteIndex;
    private int shardRadius;
    private int lastStep;

    private void stepBurst() {
        posX += velX;
        posY += velY;

        if (step == 2 || step == 4 || step == 6)
            posX = originX - accel * 24;

        if (step >= 7 && velX <= 20)
            velX += accel << 1;

        for (int i = 0; i < particles.size(); i++) {
            Particle p;

            p = (Particle) particles.get(i);
            p.update();

            if (mode == 0 && p.age == 2)
                p.kind = 0;

            if (p.age >= p.lifetime) {
                particles.remove(p);
                i--;
            }
        }

        if (step < endStep) {
            if (mode == 1) {
                for (int i = 0; i <= counts[step]; i++) {
                    Particle p = new Particle();
                    p.x = posX;
                    p.y = posY - counts[step] * 10 + i * 20;

                    if (counts[step] < 2) {
                        p.lifetime = 2;
                    } else if (counts[step] == 2) {
                        if (i == 1) {
                            p.lifetime = 4;
                        } else {
                            p.lifetime = 2;
                        }
                    } else if (counts[step] == 3) {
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
            } else if (counts[step] == 2) {
                Particle p = new Particle();
                p.x = posX;
                p.y = posY;
                p.kind = 1;
                p.lifetime = 4;
                particles.add(p);
            }
        }

        if (step >= endStep) {
            if (particles.size() == 0)
                finish();
        }
    }

    private void updateSmoke() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= 3) {
                particles.remove(p);
                i--;
            }
        }

        if (step >= endStep) {
            if (particles.size() == 0)
                finish();
        } else if (variant == 2 || variant == 3) {
            if (step % 2 == 0) {
                Particle p = new Particle(posX + MathUtil.randomSigned(15), posY + MathUtil.randomSigned(20));
                particles.add(p);
            }
        }
    }

    private void updateFlash() {
        if (step == endStep) {
            hitTarget(1, target);

            if (variant == 1) {
                Effects.play((short) 25, 0, targetX, targetY, side, layer);
            } else {
                Effects.play((short) 8, 0, targetX, targetY, side, layer);
            }
            Effects.play((short) 93, 2, targetX, targetY, side, layer);
        }

        if (step >= endStep) {
            if (particles.size() == 0)
                finish();
        } else if (step >= 1) {
            if (variant == 1) {
                Particle p = new Particle(posX, posY);
                particles.add(p);
            }

            posX += velX;
            posY += velY;
        }

        if (step == 1) {
            if (target != null)
                targetY = target.centerY - target.height / 2;

            int dx = targetX - posX;
            int dy = targetY - posY;
            power = 14;
            moveToward(dx, dy, null);
            endStep += 2;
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

    private void updateRing() {
        if (step < endStep) {
            if (step % 2 == 0) {
                Particle p = new Particle();
                p.x = posX + MathUtil.randomSigned(20);
                p.y = posY + MathUtil.randomSigned(20);

                if (kind == 138)
                    p.kind = MathUtil.randomBelow(2);

                particles.add(p);
            }
        }

        if (step > endStep && particles.size() == 0)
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

    private void updateBurstSparks() {
        if (step >= endStep)
            finish();

        if (step == 0) {
            int a = 0;

            for (int i = 0; i < 8; i++) {
                Particle p = new Particle(posX + MathUtil.cos(a) * 45 / 1000, posY + MathUtil.sin(a) * 35 / 1000);
                particles.add(p);
                a += 45;
            }
        }

        int cursor = 0;

        // sparks that land on cells 0 or 2 leave a lingering mark
        if (step == 3) {
            int a = 0;

            for (int i = 0; i < 12; i++) {
                Particle p = new Particle(posX + MathUtil.cos(a) * 75 / 1000, posY + MathUtil.sin(a) * 45 / 1000);
                particles.add(p);
                int id;

                if (variant == 11 || variant == 12) {
                    if ((id = GameState.grid.cellAt(p.x, p.y)) == 0 || id == 2) {
                        effects.add(p);
                        Effects.play((short) 110, 0, p.x, p.y, side, layer);
                    }
                }

                a += 30;
            }
        }

        if (step == 6 && variant != 12) {
            int a = 0;

            for (int i = 0; i < 24; i++) {
                cursor++;
                Particle p = new Particle(posX + MathUtil.cos(a) * 85 / 1000, posY + MathUtil.sin(a) * 55 / 1000);
                particles.add(p);
                int id;

                if (variant == 1) {
                    if ((id = GameState.grid.cellAt(p.x, p.y)) == 0 || id == 2) {
                        effects.add(p);

                        if (cursor % 2 == 0)
                            Effects.play((short) 110, 0, p.x, p.y, side, layer);
                    }
                }

                a += 15;
            }
        }

        if (step == 10 && variant == 11) {
            int a = 0;

            for (int i = 0; i < 32; i++) {
                cursor++;
                Particle p = new Particle(posX + MathUtil.cos(a) * 115 / 1000, posY + MathUtil.sin(a) * 80 / 1000);
                particles.add(p);
                int id;

                if (variant == 11) {
                    if ((id = GameState.grid.cellAt(p.x, p.y)) == 0 || id == 2) {
                        effects.add(p);

                        if (cursor % 2 == 0)
                            Effects.play((short) 110, 0, p.x, p.y, side, layer);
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

        cursor = 0;

        for (int i = 0; i < effects.size(); i++) {
            Particle p = (Particle) effects.get(i);
            p.age++;

            if (p.age >= 8) {
                if (cursor % 2 == 0)
                    Effects.play((short) 63, 0, p.x, p.y, side, layer);

                cursor++;
                effects.remove(p);
                i--;
            }
        }
    }

    private void updateShotWave() {
        for (int i = 0; i < particles.size(); i++) {
            Shape s;

            s = (Shape) particles.get(i);
            s.update();

            if (step >= endStep) {
                particles.remove(s);
                i--;
            }
        }

        if (step >= endStep) {
            if (GameState.elapsed - startTime >= counter) {
                particles.clear();
                finish();

                return;
            }

            endStep = MathUtil.randomBetween(4, 6);
            step = 0;
            spawnShards(power, shardRadius, lastStep, 0, burstCount);
        }
    }

    private void updateShotWaveAlt() {
        for (int i = 0; i < particles.size(); i++) {
            Shape s;

            s = (Shape) particles.get(i);
            s.update();

            if (step >= endStep) {
                particles.remove(s);
                i--;
            }
        }

        if (step >= endStep) {
            if (GameState.elapsed - startTime >= counter) {
                particles.clear();
                finish();

                return;
            }

            endStep = MathUtil.randomBetween(4, 6);
            step = 0;
            spawnShards(power, shardRadius, lastStep, 10, burstCount);
        }
    }

    private void updateTrail() {
        if (step == endStep) {
            hitTarget(1, target);
            Effects.play((short) 25, 0, targetX, targetY, side, layer);
        }

        if (step >= endStep) {
            if (particles.size() == 0)
                finish();
        } else if (step >= 1) {
            Particle p = new Particle(posX, posY);
            particles.add(p);

            posX += velX;
            posY += velY;
        }

        if (step == 1) {
            if (target != null)
                targetY = target.centerY - target.height / 2;

            int dx = targetX - posX;
            int dy = targetY - posY;
            power = 14;
            moveToward(dx, dy, null);
            endStep += 2;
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

    private void updateSmokeTrail() {
        if (step == endStep && target != null) {
            hitTarget(1, target);

            if (variant == 5) {
                Effects.play((short) 25, 4, targetX, targetY, side, layer);
            } else {
                Effects.play((short) 25, 0, targetX, targetY, side, layer);
            }
        }

        if (step >= endStep) {
            if (step == endStep && target != null) {
                int n = 0;

                if (variant == 5)
                    n = 3;

                Effects.play((short) 93, n, posX, posY, side, layer);
            }

            if (particles.size() == 0)
                finish();
        } else {
            if (variant >= 1) {
                Particle p = new Particle(posX, posY);

                particles.add(p);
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

    private void updateLockOn() {
        if (step == endStep) {
            hitTarget(1, target);

            if (target != null) {
                Effects.play((short) 19, step / 3 == 0 ? 0 : 1, target.centerX, target.centerY - target.height / 2, side, layer);
                Effects.play((short) 93, 0, target.centerX, target.centerY - target.height / 2, side, layer);

                if (variant == 2)
                    Effects.play((short) 108, 6, target.centerX, target.centerY - target.height / 2, side, layer);
            }
        }

        if (step >= endStep) {
            if (particles.size() == 0)
                finish();
        } else {
            if (variant == 2) {
                Particle p = new Particle(posX, posY - 16);
                particles.add(p);

                p = new Particle(posX, posY + 16);
                particles.add(p);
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

    private void trackTarget() {
        if (target != null) {
            posX = target.centerX;

            if (variant == 0) {
                posY = target.centerY - target.height / 2;
            } else if (variant == 1) {
                posY = target.centerY - target.height - 8;
            }
        }

        if (step >= endStep)
            finish();
    }

    private void updateFade() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.update();
            p.timer++;
        }

        if (step >= endStep)
            finish();
    }

    private void updateSeeker() {
        if (step == 10)
            lockIndex = -1;

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.update();

            if (p.age < p.trigger) {
                p.timer++;
            } else if (p.age == p.trigger) {
                p.vel = 0;
                p.timer = 0;
                int id;

                if ((id = GameState.grid.cellAt(p.x, p.y)) != 0 && id != 2)
                    p.age = 100;
            }

            if (p.age >= 100 || p.age >= p.lifetime) {
                particles.remove(p);
                i--;
            }
        }

        if (step >= endStep)
            finish();
    }

    private void updateHoming() {
        if (step == 10)
            lockIndex = -1;

        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.update();

            if (p.mode == 1) {
                if (p.age > p.lifetime - 2)
                    p.kind = 2 - (p.lifetime - p.age);

                if (p.kind > 2 || p.kind < 0)
                    p.kind = 2;
            }

            if (p.age < p.trigger) {
                p.timer++;
            } else if (p.age == p.trigger) {
                p.vel = 0;
                p.timer = 0;
                int id;

                if ((id = GameState.grid.cellAt(p.x, p.y)) != 0 && id != 2) {
                    p.age = 100;
                } else if (kind != 115) {
                    if (MathUtil.randomBelow(2) == 0 && (p.kind == 2 || p.kind == 3)) {
                        p.mode = 1;
                        p.kind = 0;
                    }
                }
            }

            if (p.age >= 100 || p.age >= p.lifetime) {
                particles.remove(p);
                i--;
            }
        }

        if ((step >= endStep && particles.size() == 0) || step >= 80)
            finish();
    }

    private void updateSparkle() {
        if (step <= endStep) {
            for (int i = 0; i < 3; i++) {
                Particle p = new Particle(posX + MathUtil.randomSigned(4),
                        posY + MathUtil.randomSigned(4));
                p.age = MathUtil.randomBelow(3);
                particles.add(p);
            }

            posX += velX;
            posY += velY;
        }

        if (step == endStep)
            Effects.play((short) 1, 0, targetX, targetY, side, layer);

        if (step >= endStep && particles.size() == 0)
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

    private void updateBomb() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.get(i);
            p.age++;

            if (p.age >= p.lifetime) {
                particles.remove(p);
                i--;
            }
        }

        if (step == 2) {
            Particle p = new Particle();
            p.x = posX;
            p.y = posY;
            p.lifetime = 6;
            p.frame = new SpriteFrame(variant + 1, 55, 55);
            particles.add(p);
        }

        if (step >= endStep && particles.size() == 0)
            finish();
    }

    private void updateIntro() {
        if (active) {
            if (step % 2 == 0) {
                for (int i = 0; i < 3; i++) {
                    Particle p = new Particle(posX + MathUtil.randomSigned(4), posY + MathUtil.randomSigned(4));
                    p.age = MathUtil.randomBelow(3);
                    particles.add(p);
                }
            }

            if (step <= 5) {
                posX += velX;
                posY += velY;
            }

            if (step == 5) {
                velX = 0;
                velY = 0;
            }

            // from step 10 on the actor stops and follows the target with a fixed heading
            if (step == 10) {
                endStep = 60;
                power = 10000;
                tier = 2;

                angle = 0;

                switch (side) {
                    case 0:
                        angle = 180;
                        break;
                    case 2:
                        angle = 0;
                        break;
                }

                scale = 4096;
                velX = 0;
                velY = 0;
                ticks = 0;

                dirX = scale * MathUtil.cos(angle) >> 10;
                dirY = scale * MathUtil.sin(angle) >> 10;
            }

            if (step >= 10)
                orbitTarget(target, 0);
        } else if (particles.size() == 0) {
            finish();
            Effects.play((short) 91, 0, posX, posY, side, layer);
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

    public final void cancel() {
        if (kind == 22) {
            active = false;
        } else
            finish();
    }

    private void finish() {
        done = true;
        step = -1;
    }

    private void initPosition() {
        posX = target.centerX;

        if (variant == 0) {
            bodyFrame = new SpriteFrame(55, 32, 30);
            endStep = 6;
            tier = 1;
            posY = target.centerY - target.height / 2;
        } else if (variant == 1) {
            bodyFrame = new SpriteFrame(56, 28, 15);
            endStep = 8;
            tier = 2;
            posY = target.centerY - target.height - 8;
        }
    }

    private void initLayout() {
        coreFrame = new SpriteFrame(50, 48, 48, 32, 32);
        tier = 2;
        bodyFrame = new SpriteFrame(0, 14, 14);
        glowFrame = new SpriteFrame(52, 5, 5);
        originX = posX;
        originY = posY;
    }

    private void initCharge() {
        switch (variant) {
            case 0:
                bodyFrame = new SpriteFrame(51, 9, 9);
                glowFrame = new SpriteFrame(52, 5, 5);
                break;
            case 1:
                bodyFrame = new SpriteFrame(53, 9, 9);
                glowFrame = new SpriteFrame(54, 5, 5);
                break;
        }

        velX = MathUtil.randomBetween(2, 7);

        if (side == 0)
            velX = -velX;

        velY = -MathUtil.randomBetween(6, 10);
        endStep = 30;
    }

    private void initDrift() {
        if (GameState.isFinished()) {
            finish();

            return;
        }

        tier = 2;
        bodyFrame = new SpriteFrame(48, 12, 11);
        glowFrame = new SpriteFrame(30, 38, 38);
        endStep = MathUtil.randomBetween(12, 16);

        int count = MathUtil.randomBetween(3, 7);

        for (int i = 0; i < count; i++) {
            Particle p = new Particle();
            p.x = posX + MathUtil.randomSigned(5);
            p.y = posY + MathUtil.randomSigned(7);
            p.kind = MathUtil.randomBelow(bodyFrame.count);
            p.flip = MathUtil.randomBelow(2);
            p.timer = -MathUtil.randomBetween(6, 9);
            p.vel = MathUtil.randomBetween(1, 4);

            if (i % 2 == 0)
                p.vel = -p.vel;

            particles.add(p);
        }
    }

    private void initSpeed() {
        int n = 0;

        if (variant == 1)
            n = 50;

        velX = MathUtil.randomInt(n + 150, 400 + (n << 1));
        velY = -MathUtil.randomBetween(n + 700, 1000 + (n << 1));
    }

    private void spawnShards(int speed, int innerRadius, int outerRadius, int colors, int count) {
        if (step == -1)
            particles.clear();

        angles = new int[count];

        int idx = 0;
        int sa = 0;
        int ea = 0;

        if (outerRadius <= innerRadius)
            outerRadius = innerRadius + 1;

        // pick a colour for each shard from the current palette, favouring the last entry
        for (int i = 0; i < count; i++) {
            if (MathUtil.randomBelow(2) == 0) {
                idx = MathUtil.randomBelow(3);
                angles[i] = palettes[paletteIndex][idx];
            } else
                angles[i] = palettes[paletteIndex][2];
        }

        for (int i = 0; i < count; i++) {
            Shape s = new Shape();

            sa = 5 + 180 / count * i;

            if ((ea = 180 / count + 180 / count * i - 5) <= sa)
                ea = sa + 1;

            int r = MathUtil.randomBetween(innerRadius, outerRadius);
            int v = MathUtil.randomBetween(speed, speed + 3);
            int a = MathUtil.randomBetween(sa, ea);
            int l = MathUtil.randomBetween(13, 23);

            if (count == 8)
                l = MathUtil.randomBetween(50, 70);

            boolean big = MathUtil.randomBelow(4) == 0;

            a %= 360;
            a = MathUtil.normalize(a);
            s.setup(originX - MathUtil.sin(a) * (r + l), originY - MathUtil.cos(a) * (r + l),
                    originX - MathUtil.sin(a) * l, originY - MathUtil.cos(a) * l, MathUtil.sin(a) * v,
                    MathUtil.cos(a) * v, big);

            if (colors > 1)
                s.tint = MathUtil.randomBelow(colors);

            particles.add(s);

            // a second shard on roughly the opposite side
            s = new Shape();

            a += 180 + MathUtil.randomInt(2, 5);
            a = MathUtil.normalize(a % 360);
            s.setup(originX - MathUtil.sin(a) * (r + l), originY - MathUtil.cos(a) * (r + l),
                    originX - MathUtil.sin(a) * l, originY - MathUtil.cos(a) * l, MathUtil.sin(a) * v,
                    MathUtil.cos(a) * v, big);

            if (colors > 1)
                s.tint = MathUtil.randomBelow(colors);

            particles.add(s);
        }
    }

    private void spawnRain(int count) {
        bodyFrame = new SpriteFrame(179, 54, 25);

        for (int i = 0; i < count; i++) {
            Particle p = new Particle();
            p.y = -MathUtil.randomBelow(30);
            p.timer = MathUtil.randomInt(3, 8);
            p.kind = 3 + MathUtil.randomBelow(3);
            particles.add(p);
        }

        targetX = posX;
        targetY = posY;

        posX = target.centerX;
        posY = target.centerY;
    }
}
