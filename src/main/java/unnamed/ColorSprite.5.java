package unnamed;

/**
 * Timed visual effect: each tick it moves, ages its particles or missiles and
 * finishes itself once its type's end condition is met.
 */
public final class ColorSprite extends Actor {
  private byte variant = 0;
  private ObjectList particles = new ObjectList();
  private int cycle = 0;
  private int groupCount;
  private Sprite target;
  private int[] pattern;
  private long startTime;
  private int counter;
  private int[] heights;
  private int index;

  public final void update() {
    this.tick++;

    switch (this.type) {
      case 0: case 1: case 2: case 3: case 4: case 5: case 8: case 9: case 10: case 12:
      case 19: case 20: case 26: case 34: case 42: case 45: case 46: case 52: case 53:
      case 57: case 58: case 61: case 63: case 64: case 65: case 66: case 68: case 71:
      case 77: case 80: case 81: case 82: case 86: case 89: case 90: case 91: case 92:
      case 100: case 109: case 118: case 121: case 122: case 123: case 124: case 125:
      case 133: case 134: case 136: case 139: case 141: case 148: case 149: case 151:
      case 159: case 170: case 171:
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 6: {
        if (this.variant == 3) {
          // Age particles and drop expired ones, then spawn a new one every third tick
          for (int i = 0; i < this.particles.size(); ++i) {
            Particle part = (Particle) this.particles.get(i);
            Particle cachedPart = part;
            part.age++;
            if (cachedPart.age >= this.trailAnimation.frames) {
              this.particles.removeAt(i);
            }
          }

          if (this.tick < this.duration && this.tick % 3 == 0 && !GameState.lowEffects) {
            Particle part = new Particle(this.posX, this.posY);
            this.particles.add(part);
          }
        }

        this.posX += this.velX;
        this.posY += this.velY;
        this.velY += this.speed;
        if (this.tick < this.duration || this.variant == 3 && this.particles.size() != 0) {
          break;
        }

        if (this.type == 128) {
          Effects.spawn((short) 92, 0, this.posX / 100, this.posY / 100, this.side, this.player);
        }

        finish();
        break;
      }
      case 7: {
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Missile missile;
          (missile = (Missile) this.particles.get(i)).update();
          if (missile.age >= missile.flightTime) {
            this.particles.remove(missile);
            SoundSpawner.play((short) 1, 0, missile.destX, missile.destY, this.side, this.player);
            --i;
          }
        }

        if (this.tick == 10 || this.tick == 13 || this.tick == 16 || this.tick == 19) {
          this.targetX = this.posX + (this.caster.lookDir == 0 ? -140 : 140);
          this.targetY = this.posY;
          snapToTarget();
          int dx = this.targetX - this.posX;
          int dy = this.targetY - this.posY;
          int angle = MathUtil.angleOf(dx, dy);
          Missile missile;
          (missile = aimMissile(dx, dy, new Missile())).heading = headingOf(angle);
          this.particles.add(missile);
          SoundSpawner.play((short) 3, 0, this.posX, this.posY, this.side, this.player);
        }

        if (this.tick >= this.duration && this.particles.size() == 0) {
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
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 15: {
        if (this.tick == 5) {
          int offsetX = 20;
          if (this.side == 0) offsetX = -20;
          SoundSpawner.play((short) 16, 1, this.posX + offsetX,
              this.player.worldY - this.caster.height / 2 - 10 + 5, this.side, this.player);
        }

        if (this.tick == 10) {
          int offsetX = 30;
          if (this.side == 0) offsetX = -30;
          SoundSpawner.play((short) 16, 2, this.posX + offsetX,
              this.caster.worldY - this.caster.height / 2 + 5, this.side, this.player);
        }

        if (this.tick == 15) {
          int offsetX = 20;
          if (this.side == 0) offsetX = -20;
          SoundSpawner.play((short) 16, 1, this.posX + offsetX,
              this.caster.worldY - this.caster.height / 2 - 10 + 5, this.side, this.player);
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 16: case 72:
        this.posX += this.velX;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 17:
        if (this.tick >= this.duration + 6) {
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
        followTarget2();
        break;
      case 25:
        updateSmoke();
        break;
      case 27:
        updateLockOn();
        break;
      case 28:
        this.posY += this.velY;
        if (this.tick >= this.duration) {
          finish();
        }

        if (this.tick % 6 == 3 && this.tick < 16) {
          Effects.spawn((short) 50, 0, this.posX + MathUtil.randomSigned(20), this.posY, this.side, this.player);
        }

        if (this.target != null && this.target.state != 4) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY - this.target.height / 2;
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
        if (this.tick == 6) {
          Particle part;
          (part = new Particle(this.posX, this.posY)).vy = 0;
          part.mode = 1;
          part.frame = 0;
          part.life = 10;
          this.particles.add(part);
        }

        if (this.tick == 8) this.velY = -25;
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.mode == 1) part.vy = this.velY;
          if (part.age >= part.life) {
            this.particles.remove(part);
            --i;
          }
        }

        if (this.tick < 10 && this.tick % 3 == 2) {
          for (i = 0; i < 4; ++i) {
            Particle part;
            (part = new Particle(this.posX + MathUtil.randomSigned(20),
                this.posY - MathUtil.random(30) + 10)).vy = -2 - MathUtil.random(4);
            part.mode = 0;
            part.frame = MathUtil.random(this.animation.variants);
            part.life = MathUtil.randomRange(12, 20);
            this.particles.add(part);
          }
        }

        if (this.tick < this.duration || this.particles.size() != 0) {
          break;
        }

        finish();
        break;
      }
      case 32: {
        if (this.target != null && this.tick > 5) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY;
        }

        if (this.tick < this.duration && (this.tick % 3 == 2 || this.tick < 3)) {
          for (int i = 0; i < 4; ++i) {
            Particle part;
            (part = new Particle(this.posX + MathUtil.randomSigned(20),
                this.posY + MathUtil.random(30) - 72)).vy = 2 + MathUtil.random(4);
            part.mode = 0;
            part.frame = MathUtil.random(this.animation.variants);
            part.life = MathUtil.randomRange(12, 20);
            this.particles.add(part);
          }
        }

        if (this.tick == 5) this.velY = 0;
        this.posY += this.velY;
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.mode == 1) part.vy = this.velY;
          if (part.age >= part.life) {
            this.particles.remove(part);
            --i;
          }
        }

        if (this.tick < this.duration || this.particles.size() != 0) {
          break;
        }

        finish();
        break;
      }
      case 33:
        if (this.tick % 5 == 0) {
          int offsetX = 28;
          if (this.side == 0) offsetX = -28;
          SoundSpawner.play((short) 25, 2, this.player.worldX + offsetX,
              this.player.worldY - this.player.elevation -
                  (this.player.height / 3 << 1) + 10, this.side, this.player);
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 35:
        if (this.tick >= this.duration && this.particles.size() == 0) {
          finish();
          break;
        }

        break;
      case 36:
        if (this.tick <= this.duration) {
          this.posX += this.velX;
          this.posY += this.velY;
        }

        if (this.tick > this.duration) {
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
        if (this.target != null) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY - this.target.height - 20;
        }

        if (this.tick > this.duration) {
          finish();
          if (this.target != null) {
            if (this.variant != 3) {
              Effects.spawnAttached((short) 40, this.variant, this.target.worldX,
                  this.target.worldY - this.target.height - 20,
                  this.target.skin, this.target.team, this.variant, this.player);
            } else {
              Effects.spawnAttached((short) 175, 0, this.target.worldX,
                  this.target.worldY - this.target.height - 20,
                  this.target.skin, this.target.team, this.variant, this.player);
            }

            Effects.spawn((short) 108, 8, this.target.worldX,
                this.target.worldY - this.target.height / 2, (byte) 0, this.player);
          } else if (this.variant != 3) {
            Effects.spawn((short) 40, this.variant, this.posX, this.posY, this.side, this.player);
          } else {
            Effects.spawn((short) 175, 0, this.posX, this.posY, this.side, this.player);
          }
        }
        break;
      case 40: {
        if (this.target != null) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY - this.target.height - 20;
          if (this.tick == 4) {
            Effects.spawn((short) 38, 0, this.target.worldX,
                this.target.worldY - this.target.height / 2, this.side, this.player);
          }
        }

        if (this.tick == 4 && !GameState.lowEffects) {
          int bgPixel;
          if ((bgPixel = GameState.terrain.typeAt(this.posX, this.posY + 85)) == 0 || bgPixel == 2) {
            Effects.spawn((short) 63, 0, this.posX - 10, this.posY + 75, this.side, this.player);
            Effects.spawn((short) 110, 0, this.posX, this.posY + 75, this.side, this.player);
            Effects.spawn((short) 63, 0, this.posX + 10, this.posY + 75, this.side, this.player);
          }
        }

        if (this.tick > this.duration) {
          finish();
          break;
        }

        break;
      }
      case 41:
        if (this.variant == 1 && this.tick == 1 && this.target != null) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY - this.target.height - 20;
          Effects.spawnAttached((short) 39, 0, this.target.worldX,
              this.target.worldY - this.target.height - 20,
              this.target.skin, this.target.team, (byte) 0, this.player);
        }

        if (this.tick > this.duration) {
          finish();
          break;
        }

        break;
      case 44:
        if (this.tick % 4 == 0) {
          int offsetX = 25;
          if (this.side == 0) offsetX = -25;
          SoundSpawner.play((short) 35, 0, this.caster.worldX + offsetX,
              this.caster.worldY - this.caster.elevation -
                  (this.caster.height / 3 << 1) + 10, this.side, this.player);
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 47: {
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.age >= part.life) {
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
      case 48: case 50: case 120: {
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          ++part.vy;
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 49:
        this.posX += this.velX;
        this.posY += this.velY;
        if (this.tick >= this.duration) {
          Effects.spawn((short) 50, 0, this.target.worldX,
              this.target.worldY - this.target.height / 2, this.side, this.player);
          spawnFragments(2, this.target);
          finish();
          break;
        }

        break;
      case 51:
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 54:
        updateBurstSparks();
        break;
      case 55:
        if (this.target != null) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY;
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 56:
        if (this.tick == 3 && this.target != null && this.target.state != 4) {
          this.target.worldX = this.posX;
          this.target.worldY = this.posY;
          this.target.lastX = this.posX;
          this.target.lastY = this.posY;
        }

        if (this.tick >= this.duration) {
          this.target.locked = false;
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

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 62: {
        if (this.tick <= this.duration - 20 && this.tick % 2 == 1) {
          Particle part = new Particle(this.posX, this.posY);
          if (this.tick == 1) {
            part.frame = 0;
          } else if (this.tick == this.duration - 20) {
            part.frame = 2;
          } else {
            part.frame = 1;
          }

          this.particles.add(part);
        }

        this.posX += this.velX;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 69: case 83:
        if (GameState.now - this.spawnTime >= this.lifetime) {
          finish();
        }

        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part;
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

        if (this.tick == 30) {
          this.target.worldX = this.targetX;
          this.target.worldY = this.targetY;
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 73: case 74:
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

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 75: case 78:
        if (this.tick > 10) {
          this.posX += this.velX;
          this.posY += this.velY;
        }

        if (this.variant != 1 && this.tick < this.duration + 10) {
          int max = MathUtil.randomRange(1, 4);
          if (this.variant == 0) max = 1;
          for (int i = 0; i < max; ++i) {
            Particle part;
            (part = new Particle(this.posX + MathUtil.randomSigned(4),
                this.posY + MathUtil.randomSigned(4))).frame =
                MathUtil.random(3);
            part.vy = -1 + MathUtil.random(3);
            part.vx = MathUtil.randomSigned(2);
            part.life = 8 + MathUtil.random(4);
            this.particles.add(part);
          }
        }

        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          ++part.vy;
          if (part.age >= part.life) {
            this.particles.remove(part);
            --i;
          }
        }

        if (this.tick >= this.duration + 10 && this.particles.size() == 0) {
          finish();
          break;
        }

        break;
      case 76: {
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.age >= part.life) {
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
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 84: {
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.age > part.life) {
            if (part.age - part.life == 2) part.frame = 2;
            if (part.age - part.life == 4) part.frame = 3;
            if (part.age - part.life == 6) {
              this.particles.remove(part);
              --i;
            }
          }
        }

        if (this.particles.size() == 0 && this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 85:
        updateShotWaveAlt();
        break;
      case 87: case 128: {
        this.posX += this.velX;
        this.posY += this.velY;
        this.velY += this.speed;
        if (this.tick >= this.duration) {
          if (this.type == 128) {
            Effects.spawn((short) 92, 0, this.posX / 100, this.posY / 100, this.side, this.player);
          }

          finish();
          break;
        }

        break;
      }
      case 88:
        this.posY += this.velY;
        if (this.velY == 0 && this.pattern[this.tick] == 4) this.velY = 3;
        if (this.tick >= this.duration) {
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
          if (part.age >= part.life) {
            this.particles.remove(part);
            --i;
          }
        }

        if (this.tick > 0 && this.particles.size() == 0) {
          finish();
          break;
        }

        break;
      }
      case 95:
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.y < part.baseY - 60) part.y = part.baseY;
        }

        return;
      case 96: {
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Missile missile = (Missile) this.particles.get(i);
          Missile cachedMissile = missile;
          missile.age++;
          if (cachedMissile.age < cachedMissile.flightTime) {
            cachedMissile.x += cachedMissile.vx;
            cachedMissile.y += cachedMissile.vy;
          } else {
            if (this.target != null) {
              cachedMissile.vx = 0;
              cachedMissile.vy = 0;
              cachedMissile.x = this.target.worldX;
              cachedMissile.y = this.target.worldY - this.target.height / 2;
            }

            if (this.target == null || this.target.state == 4 || this.target.isDying()) {
              this.particles.clear();
              finish();
            }
          }
        }

        if (GameState.now - this.startTime >= this.counter) {
          for (i = 0; i < this.particles.size(); ++i) {
            Missile missile = (Missile) this.particles.get(i);

            for (int j = 0; j < 3; ++j) {
              Effects.spawn((short) 4, 0, missile.x - 20 + j * 20,
                  missile.y - 20 + j % 2 * 20, this.side, this.player);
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
        if (this.tick == this.duration && this.target != null) {
          Effects.spawn((short) 35, 0, this.target.worldX,
              this.target.worldY - this.target.height / 2, this.side, this.player);
        }

        if (this.tick >= this.duration + 5) {
          finish();
          break;
        }

        break;
      case 98: case 99:
        if (this.tick % 3 == 0 && this.tick <= this.duration - 5) {
          Particle part = new Particle(this.posX + MathUtil.randomSigned(30),
              this.posY + MathUtil.randomSigned(10));
          this.particles.add(part);
        }

        if (this.tick >= this.duration && this.particles.size() == 0) {
          finish();
        }

        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part = (Particle) this.particles.get(i);
          Particle cachedPart = part;
          part.age++;
          if (cachedPart.age >= 5) {
            this.particles.remove(cachedPart);
            --i;
          }
        }

        return;
      case 101: case 104: {
        if (this.tick == 3 || this.tick == 6) {
          int count = MathUtil.randomRange(4, 7);

          for (int i = 0; i < count; ++i) {
            Particle part;
            (part = new Particle(this.posX + MathUtil.randomSigned(20),
                this.posY + MathUtil.randomSigned(10))).life =
                MathUtil.randomRange(8, 11);
            part.vy = -MathUtil.randomRange(5, 7);
            this.particles.add(part);
          }
        }

        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.age > part.life) {
            this.particles.remove(part);
            --i;
          }
        }

        if (this.particles.size() == 0 && this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 102:
        if (this.target != null) {
          if (this.variant == 0) {
            this.posX = this.target.worldX + 6;
          } else {
            this.posX = this.target.worldX - 6;
          }

          this.posY = this.target.worldY - this.target.height / 2 + 14;
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 103:
        if (this.tick == 15) this.layer = -1;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 106:
        if (this.target != null && this.target.state == 4) {
          this.target.state = 2;
          this.target.animState = 10;
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 108: {
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part;
          if ((part = (Particle) this.particles.get(i)).age % 2 == 0) ++part.vy;
          part.update();
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 110: case 115:
        updateHoming();
        break;
      case 111: {
        if (this.target != null) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY;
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

        if (this.tick % 2 == 1) {
          for (i = 0; i < 3; ++i) {
            Particle part;
            (part = new Particle(MathUtil.randomSigned(20),
                -5 + MathUtil.random(10))).vy = -MathUtil.randomRange(12, 20);
            part.frame = MathUtil.random(this.animation.variants);
            this.particles.add(part);
          }
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 112:
        if (this.tick >= this.duration - 6) {
          this.step = 3 - (this.duration - this.tick) / 2;
        } else this.step = 0;

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 113: {
        if (this.tick == 1) {
          Effects.spawn((short) 63, 3, this.posX, this.posY, this.side, this.player);
        }

        int v;
        int i;
        if (this.tick < 8) {
          // One ring of sparks per tick, spreading outward and turning
          v = 4;
          int m = -1;
          if (this.variant == 1) {
            v = 5;
            m = 0;
          } else if (this.variant == 2) {
            v = 8;
          }

          i = 360 / v;
          int baseAngle = MathUtil.random(i);

          for (int j = 0; j < v; ++j) {
            Particle part;
            (part = new Particle()).x = this.posX * 1000 +
                MathUtil.cos(MathUtil.wrapAngle(baseAngle + i * j) +
                    this.tick * 5) * this.tick * this.speed;
            part.y = this.posY * 1000 + MathUtil.sin(MathUtil.wrapAngle(baseAngle + i * j) +
                this.tick * 5) * this.tick * (this.speed - 4);
            part.mode = 0;
            part.renderMode = 1;
            if (this.variant == 2) {
              if (j % 2 == 0) part.frame = 1;
            } else if (m == j) {
              part.frame = 1;
            }

            this.particles.add(part);
          }
        }

        for (v = 0; v < this.particles.size(); ++v) {
          Particle part = (Particle) this.particles.get(v);
          Particle cachedPart = part;
          int bgPixel;
          part.age++;
          if (cachedPart.age == 1) {
            if (cachedPart.mode == 0) {
              if ((bgPixel = GameState.terrain.typeAt(cachedPart.x / 1000,
                  cachedPart.y / 1000)) == 0 || bgPixel == 2) {
                Effects.spawn((short) 66, cachedPart.frame == 1 ? 0 : 1,
                    cachedPart.x / 1000, cachedPart.y / 1000, this.side,
                    this.player);
              } else {
                cachedPart.dead = true;
              }
            }

            if (MathUtil.random(6) == 0) {
              Effects.spawn((short) 110, cachedPart.frame == 1 ? 0 : 1,
                  cachedPart.x / 1000, cachedPart.y / 1000, this.side, this.player);
            }
          }

          if (cachedPart.age / 3 >= this.animation.frames || cachedPart.dead) {
            this.particles.remove(cachedPart);
            --v;
          }
        }

        if (this.tick >= this.duration && this.particles.size() == 0) {
          finish();
          break;
        }

        break;
      }
      case 114:
        this.posX += this.velX;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 116: {
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.age >= part.life) {
            this.particles.remove(part);
            --i;
          }
        }

        if (this.tick % 5 == 1 && this.tick < this.duration && MathUtil.random(2) == 0) {
          Particle part;
          (part = new Particle()).x = this.posX + MathUtil.randomSigned(10);
          part.y = this.posY + MathUtil.random(20);
          part.vx = MathUtil.randomSigned(3);
          part.vy = -MathUtil.randomRange(3, 7);
          part.life = MathUtil.randomRange(12, 18);
          this.particles.add(part);
        }

        if (this.tick % 4 == 1 && this.tick < this.duration) {
          Particle part;
          (part = new Particle()).x = this.posX + MathUtil.randomSigned(15);
          part.y = this.posY + MathUtil.random(20);
          part.vx = MathUtil.randomSigned(3);
          part.vy = -MathUtil.randomRange(3, 7);
          part.life = MathUtil.randomRange(4, 7);
          this.particles.add(part);
        }

        if (this.tick >= this.duration && this.particles.size() == 0) {
          finish();
          break;
        }

        break;
      }
      case 117:
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 119: {
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.age >= part.life) {
            this.particles.removeAt(i);
            --i;
          }
        }

        if (this.tick % 3 == 0 && this.tick < this.duration) {
          Particle part;
          (part = new Particle()).x = this.posX;
          part.y = this.posY;
          if (this.side == 0) {
            part.vx = -6;
          } else {
            part.vx = 6;
          }

          part.life = this.pattern.length;
          this.particles.add(part);
        }

        if (this.tick >= this.duration && this.particles.size() == 0) {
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
          if (missile.age >= missile.flightTime) {
            this.particles.removeAt(i);
            --i;
          }
        }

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
              this.posY / 100, this.side, this.player);
          Effects.spawn((short) 108, 7, this.posX / 100 + 4,
              this.posY / 100, this.side, this.player);
        }

        if (this.phase == 1) {
          ++this.step;
          if (this.step == 8) {
            this.phase = 2;
            this.aimX = this.player.worldX;
            this.aimY = this.player.worldY - 15;
            Missile missile = new Missile();
            int distX = this.posX / 100 - this.aimX;
            int distY = this.posY / 100 - this.aimY;
            missile.heading = 0;
            launchMissile(distX, distY, missile, this.aimX, this.aimY, this.posX / 100, this.posY / 100);
            this.particles.add(missile);
            this.player.targeted = true;
          }
        }

        if (this.phase == 0) {
          this.posX += this.velX;
          this.posY += this.velY;
          this.velY += this.speed;
          if (this.velY >= 0) {
            this.velX = 0;
            this.velY = 0;
            this.speed = 6;
            this.phase = 1;
            Effects.spawnTimed((short) 85, 0, this.posX / 100, this.posY / 100, 500, this.side, this.player);
            this.step = 0;
          }
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 127:
        if (this.tick < 4) {
          this.player.animState = 33;
          int d1 = this.target.worldX;
          int d2 = this.player.worldX;
          this.player.facing = this.side;
        }

        this.posX += this.velX;
        this.posY += this.velY;
        if (this.tick >= this.duration) {
          if (this.variant % 10 > 3 && this.variant % 10 != 7) {
            if (this.target != null) {
              if (this.variant >= 10) {
                this.target.palette = Palette.tintStrong;
              } else {
                this.target.palette = Palette.tintWeak;
              }
            }
          } else if (this.variant >= 10) {
            Effects.spawn((short) 128, this.step, this.posX, this.posY, (byte) 0, this.target);
          } else {
            Effects.spawn((short) 126, this.step, this.posX, this.posY, (byte) 0, this.target);
          }

          finish();
          break;
        }

        break;
      case 130:
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part = (Particle) this.particles.get(i);
          Particle cachedPart = part;
          part.x += cachedPart.vx;
          cachedPart.y += cachedPart.vy;
          if (cachedPart.y <= -60) {
            this.particles.removeAt(i);
            --i;
          }
        }

        if (this.tick % 10 == 0) {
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

        if ((GameState.now - this.startTime) / 1000L >= this.counter || this.target == null) {
          finish();
          break;
        }

        break;
      case 131: case 152:
        if ((GameState.now - this.startTime) / 1000L >= this.counter || this.target == null) {
          finish();
          break;
        }

        break;
      case 132:
        this.posX += this.velX;
        if (this.variant == 1 && this.velX <= 20) {
          this.velX -= 2;
          if (this.side == 2) this.velX += 2;
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 135:
        this.posX += this.velX;
        this.velX /= 2;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 137:
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part = (Particle) this.particles.get(i);
          Particle cachedPart = part;
          part.x += this.velX;
          ++cachedPart.age;
          if (cachedPart.age >= cachedPart.life) {
            this.particles.removeAt(i);
            --i;
          }
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 140: case 167:
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part = (Particle) this.particles.get(i);
          if (MathUtil.random(3) == 0) {
            part.x = this.posX + MathUtil.randomSigned(3);
            part.y = this.posY + MathUtil.randomSigned(3);
          }
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 143:
        this.posY += this.velY;
        if (this.velY < 0) ++this.velY;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 146: {
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      }
      case 147:
        stepBurst();
        break;
      case 150:
        if (this.target != null) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY - this.target.height;
        }

        if ((GameState.now - this.startTime) / 1000L >= this.counter || this.target == null) {
          finish();
          break;
        }

        break;
      case 153: {
        int i;
        if (this.tick == 20) {
          this.step = 1;
        } else if (this.tick == 40) {
          this.step = 2;
        } else if (this.tick == 50) {
          this.velY = -1;
        } else if (this.tick == 60) {
          this.velY = -2;
        }

        if (this.tick >= 50) {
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
          if (part.x < Game.viewport.x) {
            part.x += Dimensions.width;
          } else if (part.x > Game.viewport.x + Dimensions.width) {
            part.x -= Dimensions.width;
          }

          if (part.age >= part.life) {
            this.particles.removeAt(i);
            --i;
          }
        }

        if (this.tick >= 140 && this.tick <= 180) {
          for (i = 0; i < Dimensions.width / 10 - 1; ++i) {
            if (MathUtil.random(4) == 0) {
              Particle part;
              (part = new Particle(Game.viewport.x + 5 + i * 10 +
                  MathUtil.random(3), this.posY)).vy = 5;
              part.vx = MathUtil.randomSigned(2);
              part.life = Dimensions.height / 5 + MathUtil.randomSigned(10);
              part.frame = MathUtil.random(9);
              this.particles.add(part);
            }
          }
        }

        this.posX += this.velX;
        this.posY += this.velY;
        if (this.tick >= this.duration && this.particles.size() == 0) {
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

        this.speed -= 2;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 156: {
        if ((GameState.now - this.startTime) / 100L >= this.counter || this.target == null) {
          finish();
        }

        if (this.target != null) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY - this.target.height;
        }

        this.aimY += this.velY;
        if (this.velY < 0) {
          ++this.velY;
          return;
        }

        return;
      }
      case 157:
        this.posX += this.velX;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 158: {
        if (this.tick % 3 == 0 || this.tick >= 30) {
          Effects.spawn((short) 108, (byte) MathUtil.randomRange(7, 9),
              this.posX - this.drift * 5, this.posY + 5, (byte) 0, this.player);
        }

        if (this.tick >= 30) {
          Effects.spawn((short) 108, (byte) MathUtil.randomRange(7, 9),
              this.posX + this.drift * 5, this.posY - 5, (byte) 0, this.player);
        }

        if (this.tick >= 30 && this.tick <= 36) {
          this.velY -= 3;
          this.velX -= this.drift;
        }

        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.x < Game.viewport.x) {
            part.x += Dimensions.width;
          } else if (part.x > Game.viewport.x + Dimensions.width) {
            part.x -= Dimensions.width;
          }

          if (part.age >= part.life) {
            this.particles.removeAt(i);
            --i;
          }
        }

        if (this.tick == 50) this.layer = 0;

        if (this.tick >= 40 && this.tick <= 48 && this.tick % 2 == 0 && !GameState.lowEffects) {
          i = Game.viewport.x + 20 + (this.tick - 40) / 2 * (Dimensions.width / 5);
          if (this.side == 2) {
            i = Game.viewport.x + Dimensions.width - 20 - (this.tick - 40) / 2 * (Dimensions.width / 5);
          }

          Effects.spawn((short) 120, 0, i, Game.viewport.y + 50, this.side, this.player);
        }

        if (this.tick >= 50 && this.tick <= 54 && this.tick % 2 == 0) {
          i = Game.viewport.x + 40 + (this.tick - 50) / 2 * (Dimensions.width / 3);
          if (this.side == 2) {
            i = Game.viewport.x + Dimensions.width - 20 - (this.tick - 50) / 2 * (Dimensions.width / 3);
          }

          Effects.spawn((short) 120, 0, i, Game.viewport.y + 30, this.side, this.player);
        }

        if (this.tick >= 40 && this.tick <= 90) {
          for (i = 0; i < Dimensions.width / 10 - 1; ++i) {
            if (MathUtil.random(4) == 0) {
              Particle part;
              (part = new Particle(Game.viewport.x + 5 +
                  i * 10 + MathUtil.random(3), Game.viewport.y - 10)).vy = 5;
              part.vx = MathUtil.randomSigned(2);
              part.life = Dimensions.height / 5 + MathUtil.randomSigned(10);
              part.frame = MathUtil.random(9);
              this.particles.add(part);
            }
          }
        }

        this.posX += this.velX;
        this.posY += this.velY;
        if (this.tick >= this.duration && this.particles.size() == 0) {
          finish();
          break;
        }

        break;
      }
      case 160:
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part = (Particle) this.particles.get(i);
          Particle cachedPart = part;
          part.x += cachedPart.vx;
          cachedPart.y += cachedPart.vy;
          if (this.tick >= 6 && this.tick <= 12) {
            cachedPart.vy = 1;
          } else cachedPart.vy = -1;

          if (this.tick > 10) {
            if (i != 0 && i != this.particles.size() - 1) {
              cachedPart.frame = 2 + MathUtil.random(2);
            } else cachedPart.dead = true;
          } else if (this.tick > 14 && i == 1) cachedPart.dead = true;
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 161: {
        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          if (part.age >= part.life) {
            this.particles.removeAt(i);
            --i;
          }
        }

        if (this.tick < 20 - this.cycle) {
          if (MathUtil.random(4) == 0) {
            this.velX = -this.velX;
          }
        } else {
          if (this.velX > 0) --this.velX;
          if (this.velX < 0) ++this.velX;
          if (this.velY < 0) ++this.velY;
        }

        if (this.tick == 20 + this.groupCount - this.cycle) {
          i = 7 + MathUtil.random(3);

          for (int j = 0; j < i; ++j) {
            Particle part;
            (part = new Particle()).x = this.posX * 100 +
                MathUtil.randomSigned(200);
            part.y = this.posY * 100 + MathUtil.randomSigned(200);
            part.vx = MathUtil.randomSigned(200);
            part.vy = MathUtil.randomSigned(200);
            part.frame = 2 + MathUtil.random(2);
            part.life = 6 + MathUtil.random(3);
            this.particles.add(part);
          }
        }

        this.posX += this.velX;
        this.posY += this.velY;
        if (this.tick >= this.duration && this.particles.size() == 0) {
          finish();
          break;
        }

        break;
      }
      case 162: {
        if (this.tick == 20) {
          this.velY = 0;
        }

        if (this.tick == 100 || this.tick == 105 || this.tick == 110) {
          Effects.spawn((short) 10, 0, this.target.worldX,
              this.target.worldY - this.target.elevation - this.target.height / 2, this.side, this.target);
        }

        if (this.tick > 30 && this.tick < 120) {
          this.target.elevation = (this.tick - 20) / 10;
        }

        this.posY += this.velY;
        this.posX += this.velX;
        if (this.tick == 114) {
          this.posX = this.target.worldX * 100;
          this.posY = (this.target.worldY - this.target.elevation - this.target.height / 2) * 100;
          this.velX = 50;
          if (this.target.facing == 0) {
            this.velX = -50;
          }

          this.velY = -15;
        }

        if (this.tick >= this.duration) {
          if (this.target == Effects.localPlayer) {
            Config2.ended = true;
            GameState.summary.outcome = 1;
            GameState.summary.record(GameState.stage);
            GameState.summary.progress = 0;
            Effects.localPlayer.respawn();
            GameState.showSummary();
          }

          Effects.clear();
          finish();
          break;
        }

        break;
      }
      case 163:
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 164: {
        ++this.animFrame;
        if (this.animFrame > 2) this.animFrame = 0;
        boolean gone = true;

        int i;
        for (i = 0; i < this.particles.size(); ++i) {
          Particle part;
          if ((part = (Particle) this.particles.get(i)).age == 0) {
            gone = false;
            if (this.tick >= this.duration) {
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
            }

            gone = false;
          }
        }

        if (gone) {
          finish();
          break;
        }

        break;
      }
      case 165:
        if (GameState.frameCount % 2 == 0) ++this.animFrame;
        if (this.animFrame > 3) this.animFrame = 0;
        if (this.player.stance != 5) {
          finish();
          break;
        }

        break;
      case 166:
        ++this.index;
        if (this.index > this.heights.length) {
          this.index = 0;
          finish();
        }

        if (this.index < this.heights.length - 1) {
          this.animFrame = this.heights[this.index];
          break;
        }

        break;
      case 168:
        for (int i = 0; i < this.particles.size(); ++i) {
          Particle part;
          (part = (Particle) this.particles.get(i)).update();
          ++part.vy;
        }

        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      case 175: {
        if (this.target != null) {
          this.posX = this.target.worldX;
          this.posY = this.target.worldY - this.target.height - 20;
          if (this.tick == 4) {
            Effects.spawn((short) 38, 0, this.target.worldX,
                this.target.worldY - this.target.height / 2, this.side, this.player);
          }
        }

        if (this.tick == 4 && !GameState.lowEffects) {
          int bgPixel;
          if ((bgPixel = GameState.terrain.typeAt(this.posX,
              this.posY + 85)) == 0 || bgPixel == 2) {
            Effects.spawn((short) 63, 0, this.posX, this.posY + 75, this.side, this.player);
            Effects.spawn((short) 110, 0, this.posX, this.posY + 75, this.side, this.player);
          }
        }

        if (this.tick > this.duration) {
          finish();
          break;
        }

        break;
      }
      case 177:
        this.posY += this.velY;
        if (this.tick >= this.duration) {
          finish();
          break;
        }

        break;
      default:
        if (this.tick >= this.duration) {
          finish();
        }
    }
  }
}
