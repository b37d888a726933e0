package unnamed;

public final class ColorSprite extends Actor {
	private byte variant = (byte) 0;
	private ObjectList particles = new ObjectList();
	private ObjectList effects = new ObjectList();
	private int animOffset = 0;
	private int ticks = 0;
	private int groupCount;
	private Creature target;
	private boolean active = true;
	private int[] frameDelays;
	private int[][] frameGroups;
	private int[] offsets;
	private int[] angles;

	// Draws the effect according to its type.
	public final void paint(Canvas canvas) {
		try {
			switch (effectType) {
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
					sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, flip, 3, canvas);
					return;
				case 2:
					if (this.frame < 4) {
						sprites.drawFrame(this.frame / 2, x, y - 5, 0, 3, canvas);
					}
					icons.drawFrame(this.frame, x, y, 0, 33, canvas);
					return;
				case 6:
					if (variant == 3) {
						for (int i = 0; i < particles.size(); i++) {
							Particle particle = (Particle) particles.elementAt(i);
							extraSprites.drawCell(spriteRow * sprites.columns + particle.age % sprites.columns, particle.x / 100, particle.y / 100, 0, 3, canvas);
						}
					}
					sprites.drawCell(spriteRow * sprites.columns + this.frame / frameStep % sprites.columns, x / 100, y / 100, flip, 3, canvas);
					if (icons != null) {
						icons.drawFrame(MathUtil.random(icons.frameCount), x / 100, y / 100, flip, 3, canvas);
					}
					return;
				case 7:
					for (int i = 0; i < particles.size(); i++) {
						Missile missile = (Missile) particles.elementAt(i);
						paintFrame(canvas, sprites, missile.kind, missile.x, missile.y);
					}
					return;
				case 9:
				case 45:
				case 52:
				case 58:
				case 65:
				case 68:
				case 170:
					sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, flip, 33, canvas);
					return;
				case 11:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						(particle = (Particle) particles.elementAt(i)).sprite.drawFrame(particle.age / frameStep % particle.sprite.frameCount, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 13:
					if (icons != null) {
						for (int i = 0; i < particles.size(); i++) {
							Particle particle = (Particle) particles.elementAt(i);
							icons.drawFrame(particle.age % icons.frameCount, particle.x, particle.y, flip, 3, canvas);
						}
					}
					if (this.frame <= lifetime) {
						sprites.drawFrame((this.frame / frameStep + animOffset) % sprites.frameCount, x, y, flip, 3, canvas);
						if (extraSprites != null) {
							extraSprites.drawFrame(this.frame % extraSprites.frameCount, x, y, flip, 3, canvas);
							return;
						}
					}
					break;
				case 14:
					if (this.frame < 4) {
						sprites.drawFrame(this.frame / frameStep, x, y, 0, 33, canvas);
						return;
					}
					break;
				case 16:
					sprites.drawCell(spriteRow * sprites.columns + MathUtil.indexFor(variant), x, y, flip, 3, canvas);
					return;
				case 17: {
					int frameNo;
					if (this.frame >= lifetime) {
						frameNo = 2 - (this.frame - lifetime) / 3;
					} else {
						frameNo = this.frame;
						if (frameNo > 2) {
							frameNo = 2;
						}
					}
					sprites.drawFrame(frameNo, x, y, 0, 3, canvas);
					return;
				}
				case 19:
					if (this.frame < 6) {
						sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, flip, 3, canvas);
					}
					if (this.frame > 1) {
						icons.drawFrame((this.frame - 2 / frameStep) % icons.frameCount, x, y, flip, 3, canvas);
						return;
					}
					break;
				case 20:
					sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, animOffset, 3, canvas);
					return;
				case 21:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
					}
					if (this.frame < 6) {
						icons.drawFrame(this.frame / frameStep % icons.frameCount, x, y, flip, 3, canvas);
						return;
					}
					break;
				case 22:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						icons.drawFrame(particle.age / frameStep % icons.frameCount, particle.x, particle.y, flip, 3, canvas);
					}
					if (active) {
						sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, flip, 3, canvas);
						return;
					}
					break;
				case 23:
					if (this.frame < 6) {
						extraSprites.drawFrame((this.frame / frameStep + animOffset) % extraSprites.frameCount, originX, originY, flip, 3, canvas);
					}
					if (this.frame <= lifetime) {
						sprites.drawFrame((this.frame / frameStep + animOffset) % sprites.frameCount, x, y, flip, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						icons.drawFrame(particle.age / frameStep % icons.frameCount, particle.x, particle.y, flip, 3, canvas);
					}
					return;
				case 25:
					sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, flip, 3, canvas);
					if ((variant == 1) || (variant == 2) || (variant == 3)) {
						if (this.frame < 4) {
							icons.drawFrame(this.frame % icons.frameCount, originX, y, flip, 3, canvas);
						}
						if (variant == 2) {
							for (int i = 0; i < particles.size(); i++) {
								Particle particle = (Particle) particles.elementAt(i);
								extraSprites.drawFrame(particle.age % extraSprites.frameCount, particle.x, particle.y, flip, 3, canvas);
							}
							return;
						}
						break;
					}
					break;
				case 26:
					if (this.frame < frameDelays.length) {
						sprites.drawFrame(frameDelays[this.frame], x, y, flip, 33, canvas);
					}
					if (this.frame > 0 && this.frame < frameDelays.length + 1) {
						sprites.drawFrame(frameDelays[this.frame - 1], x, y, flip == 0 ? 2 : 0, 33, canvas);
						return;
					}
					break;
				case 27:
					if (this.frame <= lifetime) {
						int frameNo = this.frame / 2;
						if (frameNo > variant) {
							frameNo = variant;
						}
						sprites.drawFrame(frameNo, x, y, flip, 3, canvas);
					}
					if (variant == 2) {
						for (int i = 0; i < particles.size(); i++) {
							Particle particle = (Particle) particles.elementAt(i);
							icons.drawFrame(particle.age % icons.frameCount, particle.x, particle.y, flip, 3, canvas);
						}
					}
					return;
				case 29:
					if ((this.frame >= 0) && (this.frame < 4)) {
						sprites.drawFrame(this.frame / 2, originX, originY, flip, 3, canvas);
					}
					if ((this.frame < lifetime) && (this.frame > 1)) {
						icons.drawFrame(0, x, y, flip, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						extraSprites.drawFrame(particle.age % extraSprites.frameCount, particle.x, particle.y, flip, 3, canvas);
					}
					return;
				case 30:
					for (int i = 0; i < particles.size(); i++) {
						Shape shape;
						if ((shape = (Shape) particles.elementAt(i)) != null) {
							int angle = 0;
							if (i / 2 < angles.length) {
								angle = angles[i / 2];
							}
							canvas.setColor(angle);
							// shape coordinates are kept in thousandths of a pixel
							canvas.drawLine(shape.x1 / 1000, shape.y1 / 1000, shape.x2 / 1000, shape.y2 / 1000);
							if (shape.thick) {
								canvas.drawLine(shape.x1 / 1000 + 1, shape.y1 / 1000, shape.x2 / 1000 + 1, shape.y2 / 1000);
							}
						}
					}
					return;
				case 31:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						if ((particle = (Particle) particles.elementAt(i)).mode == 1) {
							sprites.drawCell(particle.age / 2 % sprites.frameCount, particle.x, particle.y, 0, 33, canvas);
						} else if (particle.mode == 0) {
							icons.drawCell((particle.frame + particle.age / 2) % icons.frameCount, particle.x, particle.y, 0, 3, canvas);
						}
					}
					return;
				case 32:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						if (sprites.frameCount != 0) {
							if (particle.mode == 1) {
								sprites.drawCell(sprites.frameCount - particle.age / 2 % sprites.frameCount, particle.x, particle.y, 0, 33, canvas);
							} else if (particle.mode == 0) {
								icons.drawCell((particle.frame + particle.age / 2) % icons.frameCount, particle.x, particle.y, 0, 3, canvas);
							}
						}
					}
					return;
				case 35:
					sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, flip, 3, canvas);
					return;
				case 37:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						extraSprites.drawFrame(particle.age % extraSprites.frameCount, particle.x, particle.y, flip, 3, canvas);
					}
					if ((this.frame >= 0) && (this.frame < 6)) {
						sprites.drawFrame(this.frame / 2, originX, originY, flip, 3, canvas);
					}
					if ((this.frame < lifetime) && (this.frame > 1)) {
						int frameNo = this.frame / 2;
						if (frameNo > 2) {
							frameNo = 2;
						}
						icons.drawFrame(frameNo, x, y, flip, 3, canvas);
						return;
					}
					break;
				case 38:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.age % sprites.frameCount, particle.x, particle.y, flip, 3, canvas);
					}
					return;
				case 39: {
					int frameNo = this.frame;
					if (frameNo > 2) {
						frameNo = 2 + MathUtil.random(2);
					}
					sprites.drawFrame(frameNo, x, y, flip, 3, canvas);
					return;
				}
				case 40:
					if (this.frame % 2 == 0) {
						icons.drawFrame(0, x, y + 12, flip, 3, canvas);
					}
					sprites.drawFrame(3, x, y, flip, 3, canvas);
					if (this.frame % 2 == 0) {
						if ((variant != 1) && (variant != 2)) {
							extraSprites.drawCell(0, x, y + 12 + this.frame * 14, flip, 33, canvas);
							return;
						}
						extraSprites.drawCell(0, x - 12, y + 12 + this.frame * 14, flip, 33, canvas);
						if (variant == 2) {
							extraSprites.drawCell(1, x + 12, y + 12 + this.frame * 14, flip, 33, canvas);
							return;
						}
						extraSprites.drawCell(0, x + 12, y + 12 + this.frame * 14, flip, 33, canvas);
						return;
					}
					break;
				case 46:
				case 159:
					if ((this.frame % 3 <= 1) || (this.frame >= 6)) {
						sprites.drawFrame(0, x, y, flip, 33, canvas);
					}
					if ((this.frame >= 2) && (this.frame <= 7)) {
						icons.drawFrame((this.frame - 2) / 3, x, y + 5, flip, 33, canvas);
						return;
					}
					break;
				case 47:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.age / frameStep % sprites.frameCount, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 48:
				case 50:
					if (this.frame < 10) {
						sprites.drawFrame(this.frame / 2, x, y, flip, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						if ((particle = (Particle) particles.elementAt(i)).frame < 2) {
							icons.drawFrame(particle.age / 2 % icons.frameCount, particle.x, particle.y, 0, 3, canvas);
						} else {
							extraSprites.drawFrame(particle.age / 2 % icons.frameCount, particle.x, particle.y, 0, 3, canvas);
						}
					}
					return;
				case 49:
					paintFrame(canvas, sprites, this.subFrame, x, y);
					return;
				case 51:
					if (this.frame < lifetime) {
						icons.drawFrame(this.frame % icons.frameCount, x, y, flip, 3, canvas);
						if (sprites != null) {
							sprites.drawFrame(MathUtil.random(sprites.frameCount), x, y, flip, 3, canvas);
							return;
						}
					}
					break;
				case 54:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						if (((variant == 1) || (variant == 3)) || (variant == 10) || (variant == 11) || (variant == 12)) {
							sprites.drawFrame(3, particle.x, particle.y, flip, 3, canvas);
						} else if (variant >= 4 && variant <= 7) {
							sprites.drawCell(this.subFrame * sprites.columns + particle.age % sprites.columns, particle.x, particle.y, flip, 3, canvas);
						} else if (variant == 8) {
							sprites.drawCell((2 + i % 2) * sprites.columns + particle.age % sprites.columns, particle.x, particle.y, flip, 3, canvas);
						} else if (variant == 9) {
							sprites.drawCell((this.subFrame + i % 2) * sprites.columns + particle.age % sprites.columns, particle.x, particle.y, flip, 3, canvas);
						} else {
							sprites.drawFrame(particle.age % sprites.frameCount, particle.x, particle.y, flip, 3, canvas);
						}
					}
					if (icons != null) {
						for (int i = 0; i < effects.size(); i++) {
							Particle particle = (Particle) effects.elementAt(i);
							icons.drawFrame(particle.age / 2 % icons.frameCount, particle.x, particle.y, flip, 33, canvas);
						}
						return;
					}
					break;
				case 56:
					if (this.frame < 3) {
						sprites.drawFrame(this.frame, endX, endY, flip, 33, canvas);
						return;
					}
					sprites.drawFrame(5 - this.frame, x, y, flip, 33, canvas);
					return;
				case 59:
				case 107:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 60:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
					}
					if (variant == 2) {
						if (this.frame < icons.frameCount) {
							icons.drawFrame(this.frame / frameStep % icons.frameCount, x, y, flip, 3, canvas);
							return;
						}
						break;
					}
					if (this.frame < 6) {
						icons.drawFrame(this.frame / frameStep % icons.frameCount, x, y, flip, 3, canvas);
						return;
					}
					break;
				case 62:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						int frameNo = particle.frame;
						if (this.frame > lifetime - 4) {
							frameNo += 3;
						}
						sprites.drawFrame(frameNo, particle.x, particle.y, flip, 3, canvas);
					}
					return;
				case 63:
					drawIcon(canvas);
					return;
				case 64:
					sprites.drawFrame(this.frame / frameStep, x, y, 0, 3, canvas);
					sprites.drawFrame(this.frame / frameStep, x, y, 2, 3, canvas);
					return;
				case 66: {
					int frameNo = 0;
					if (this.frame < 2) {
						frameNo = 1;
					} else if (this.frame > lifetime - 4) {
						frameNo = 2 - (lifetime - this.frame) / 2;
					}
					sprites.drawCell(variant * 3 + frameNo, x, y, flip, 3, canvas);
					return;
				}
				case 69:
				case 70:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, target.posX, target.posY + particle.y, flip, 33, canvas);
					}
					return;
				case 72:
					sprites.drawFrame(MathUtil.indexFor(variant), x, y, flip, 3, canvas);
					return;
				case 73:
					canvas.setColor(0);
					canvas.drawLine(x, y, endX, endY);
					return;
				case 74:
					canvas.setColor(-1);
					canvas.drawLine(x, y, endX, endY);
					return;
				case 75:
				case 78:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						if ((particle = (Particle) particles.elementAt(i)).frame == 0) {
							icons.drawFrame(particle.age % icons.frameCount, particle.x, particle.y, 0, 3, canvas);
						} else {
							extraSprites.drawFrame(particle.age % extraSprites.frameCount, particle.x, particle.y, 0, 3, canvas);
						}
					}
					if (this.frame < lifetime + 10) {
						sprites.drawFrame(this.frame / 2 % 2, x, y, 0, 3, canvas);
						return;
					}
					break;
				case 76:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						if ((particle = (Particle) particles.elementAt(i)).frame == 0) {
							sprites.drawFrame(particle.age % sprites.frameCount, particle.x, particle.y, 0, 3, canvas);
						} else {
							icons.drawFrame(particle.age % icons.frameCount, particle.x, particle.y, 0, 3, canvas);
						}
					}
					return;
				case 79:
					if ((this.frame > 6) || (this.frame % 2 == 0)) {
						sprites.drawFrame(this.subFrame, x, y, 0, 3, canvas);
						return;
					}
					break;
				case 82:
					icons.drawFrame((this.frame / frameStep + 3) % icons.frameCount, x, y, flip, 33, canvas);
					if (this.frame < 4) {
						sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, flip, 33, canvas);
						return;
					}
					break;
				case 83:
					if (this.frame < 6) {
						icons.drawFrame(this.frame, target.posX, target.posY - target.height / 2, flip, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, target.posX, target.posY + particle.y, flip, 33, canvas);
					}
					return;
				case 84:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, particle.x, particle.y, particle.mode, 3, canvas);
					}
					return;
				case 85:
					for (int i = 0; i < particles.size(); i++) {
						Shape shape;
						if ((shape = (Shape) particles.elementAt(i)) != null) {
							if (shape.kind < 4) {
								sprites.drawFrame(shape.frame % sprites.frameCount, shape.x1 / 1000, shape.y1 / 1000, 0, 3, canvas);
							} else if (shape.kind < 8) {
								icons.drawFrame(shape.frame % icons.frameCount, shape.x1 / 1000, shape.y1 / 1000, 0, 3, canvas);
							} else {
								int angle = 0;
								if (i / 2 < angles.length) {
									angle = angles[i / 2];
								}
								canvas.setColor(angle);
								canvas.drawLine(shape.x1 / 1000, shape.y1 / 1000, shape.x2 / 1000, shape.y2 / 1000);
								if (shape.thick) {
									canvas.drawLine(shape.x1 / 1000 + 1, shape.y1 / 1000, shape.x2 / 1000 + 1, shape.y2 / 1000);
								}
							}
						}
					}
					return;
				case 87:
					sprites.drawFrame(variant * 3 + 2, x / 100, y / 100, flip, 3, canvas);
					return;
				case 88:
					if ((this.frame < frameDelays.length) && sprites.getImage() != null) {
						canvas.drawRegion(sprites.getImage(), frameDelays[this.frame] * sprites.frameWidth, 0, sprites.frameWidth, sprites.frameHeight, 0, x, y, 33);
						return;
					}
					break;
				case 91:
				case 92:
					if (this.frame < frameDelays.length) {
						sprites.drawFrame(frameDelays[this.frame], x, y, flip, 3, canvas);
						return;
					}
					break;
				case 93:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 96:
					for (int i = 0; i < particles.size(); i++) {
						Missile missile = (Missile) particles.elementAt(i);
						sprites.drawFrame(this.frame / 3 % 3, missile.x, missile.y, 0, 3, canvas);
					}
					return;
				case 97:
					if (this.frame % 2 == 1) {
						icons.drawFrame(0, x, y, flip, 33, canvas);
						return;
					}
					sprites.drawFrame(0, x, y, flip, 33, canvas);
					return;
				case 98:
					if (this.frame < 12) {
						sprites.drawCell(this.frame / 3, x, y, 0, 33, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						icons.drawFrame(particle.age % 5, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 99:
					if (this.frame < 8) {
						icons.drawCell(this.frame / 2, x, y, 0, 33, canvas);
						sprites.drawFrame(this.frame / 2, x, y, 0, 33, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						extraSprites.drawFrame(particle.age % 5, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 101:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						if (target != null) {
							sprites.drawFrame(particle.age, target.posX + particle.x, target.posY + particle.y, 0, 3, canvas);
						}
					}
					return;
				case 102:
					if (this.frame < 10) {
						sprites.drawFrame(this.frame / 2 % sprites.frameCount, x, y, 0, 3, canvas);
						return;
					}
					if (this.frame < 26) {
						icons.drawFrame(this.frame / 2 % 3, x, y, 0, 3, canvas);
						return;
					}
					icons.drawFrame(3 + this.frame / 2 % 2, x, y, 0, 3, canvas);
					return;
				case 103:
					if (this.frame >= frameDelays.length || this.frame < 0) {
						break;
					}
					sprites.drawFrame(frameDelays[this.frame], x, y, flip, 33, canvas);
					return;
				case 104:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.age, Game.camera.x + particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 105:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, Game.camera.x + particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 106:
					sprites.drawFrame(this.frame / 2 % sprites.frameCount, x, y, 0, 33, canvas);
					return;
				case 108:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						if (particle.mode != 0) {
							icons.drawCell(particle.frame + (variant << 2), particle.x, particle.y, 0, 3, canvas);
						} else {
							sprites.drawCell(particle.frame + (variant << 2), particle.x, particle.y, 0, 3, canvas);
						}
					}
					return;
				case 109:
					sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x, y, flip, 0, canvas);
					return;
				case 110:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						if (particle.kind == 1) {
							icons.drawCell(variant * 3 + particle.frame, particle.x, particle.y, 0, 3, canvas);
						} else {
							sprites.drawCell((variant << 2) + particle.frame, particle.x, particle.y, 0, 3, canvas);
						}
					}
					return;
				case 111:
					for (int i = 0; i < 5; i++) {
						sprites.drawFrame(0, x, y - i * sprites.frameHeight + 5, MathUtil.random(2) << 1, 33, canvas);
					}
					extraSprites.drawFrame(this.frame / 2 % extraSprites.frameCount, x, y + 9, 0, 33, canvas);
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						icons.drawCell(particle.frame, x + particle.x, y + particle.y, flip, 33, canvas);
					}
					return;
				case 112:
					sprites.drawCell((variant << 2) + this.subFrame, x, y, flip, 3, canvas);
					return;
				case 113:
					for (int i = particles.size() - 1; i >= 0; i--) {
						Particle particle = (Particle) particles.elementAt(i);
						icons.drawCell(particle.frame * icons.columns + particle.age / 3 % icons.columns, particle.x / 1000, particle.y / 1000, 0, 33, canvas);
					}
					if (this.frame / 3 < sprites.frameCount) {
						sprites.drawFrame(this.frame / 3, x, y, flip, 33, canvas);
						return;
					}
					break;
				case 115:
					icons.drawFrame(0, x, y, 0, 33, canvas);
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.frame, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 116:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.age % sprites.frameCount, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 117:
					if ((this.frame > lifetime - 2) && (this.frame <= lifetime)) {
						sprites.drawFrame(lifetime - this.frame, x, y, 0, 3, canvas);
						return;
					}
					sprites.drawFrame(0, x, y, 0, 3, canvas);
					return;
				case 119:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						if ((particle = (Particle) particles.elementAt(i)).age < frameDelays.length) {
							sprites.drawCell(frameDelays[particle.age], particle.x, particle.y, 0, 3, canvas);
						}
					}
					return;
				case 120:
					if (this.frame < 10) {
						sprites.drawFrame(this.frame / 2, x, y, flip, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						if ((particle = (Particle) particles.elementAt(i)).frame < 2) {
							icons.drawCell(particle.row * icons.columns + particle.age / 2 % icons.columns, particle.x, particle.y, 0, 3, canvas);
						} else {
							extraSprites.drawCell(particle.row * extraSprites.columns + particle.age / 2 % extraSprites.columns, particle.x, particle.y, 0, 3, canvas);
						}
					}
					return;
				case 121:
					this.subFrame = this.frame / 2;
					if (this.subFrame >= frameDelays.length) {
						this.subFrame = frameDelays.length - 1;
					}
					if ((this.frame < 10) || (this.frame % 2 == 0)) {
						canvas.setColor(frameDelays[this.subFrame]);
						canvas.fillRect(Game.camera.x, Game.camera.y, Dimensions.width, Dimensions.height);
						return;
					}
					break;
				case 122:
					sprites.drawCell(this.frame / frameStep, x, y, flip, 3, canvas);
					return;
				case 123:
					sprites.drawCell(variant * sprites.columns + this.frame / frameStep, x, y, flip, 3, canvas);
					return;
				case 124:
					if (frameDelays[this.frame] == 5) {
						if (sprites.getImage() != null) {
							canvas.drawRegion(sprites.getImage(), 0, 0, 30, 21, 0, x - 15, y, 3);
							canvas.drawRegion(sprites.getImage(), 19, 0, 30, 21, 0, x + 15, y, 3);
							return;
						}
						break;
					}
					sprites.drawCell(frameDelays[this.frame], x, y, 0, 3, canvas);
					return;
				case 125: {
					int drawX = x;
					if ((this.frame < 3) || ((this.frame > 10) && (this.frame < 14))) {
						drawX += MathUtil.randomSigned(3);
					}
					sprites.drawCell(frameDelays[this.frame], drawX, y, 0, 33, canvas);
					return;
				}
				case 126:
					if ((this.facing == 0) || (this.facing == 3)) {
						sprites.drawFrame(variant << 1, x / 100, y / 100, flip, 3, canvas);
					} else {
						sprites.drawFrame((variant << 1) + 1, x / 100, y / 100, flip, 3, canvas);
					}
					if (this.subFrame == 1) {
						icons.drawFrame(this.subFrame / 2 % icons.frameCount, originX, originY, flip, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Missile missile;
						if ((missile = (Missile) particles.elementAt(i)).kind == 0) {
							icons.drawFrame(missile.age / 2 % icons.frameCount, missile.x, missile.y, flip, 3, canvas);
						}
						if (missile.kind == 1) {
							extraSprites.drawFrame(0, missile.x, missile.y, flip, 3, canvas);
						}
					}
					return;
				case 127: {
					int drawY = y;
					if (this.frame < offsets.length) {
						drawY -= offsets[this.frame];
					}
					if ((variant % 10 > 3) && (variant % 10 != 7)) {
						sprites.drawCell((this.subFrame << 1) + this.frame / 3 % 2, x, drawY, 0, 3, canvas);
						return;
					}
					sprites.drawCell(this.subFrame << 1, x, drawY, 0, 3, canvas);
					return;
				}
				case 128:
					sprites.drawFrame(variant << 1, x / 100, y / 100, flip, 3, canvas);
					return;
				case 130:
					if (target != null) {
						for (int i = 0; i < particles.size(); i++) {
							Particle particle = (Particle) particles.elementAt(i);
							sprites.drawCell(particle.frame, target.posX + particle.x, target.posY + particle.y, 0, 33, canvas);
						}
						return;
					}
					break;
				case 131:
					if (target != null) {
						sprites.drawCell(3 + this.frame / 2 % sprites.columns, target.posX, target.posY + 4, 0, 33, canvas);
						return;
					}
					break;
				case 132:
					if (variant == 1) {
						sprites.drawCell(variant * sprites.columns + MathUtil.random(3), x, y, 0, 3, canvas);
						return;
					}
					sprites.drawCell(variant * sprites.columns + (3 - this.frame), x, y, 0, 3, canvas);
					return;
				case 133: {
					int frameNo = 1;
					if ((this.frame < 2) || (this.frame > lifetime - 3)) {
						frameNo = 0;
					}
					sprites.drawFrame(frameNo, x, y, 0, 3, canvas);
					return;
				}
				case 134:
					if ((this.frame < 2) || (this.frame > lifetime - 3)) {
						sprites.drawFrame(0, x, y, 0, 3, canvas);
						return;
					}
					sprites.drawFrame(1, x, y, 0, 3, canvas);
					icons.drawCell(variant * icons.columns + MathUtil.random(3), x - 38, y - 40, 0, 0, canvas);
					return;
				case 136:
					if (this.frame < frameGroups.length) {
						for (int i = 0; i < frameGroups[this.frame].length; i++) {
							sprites.drawCell(frameGroups[this.frame][i], x, y, 0, 3, canvas);
						}
						return;
					}
					break;
				case 137:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(particle.age / 4 % sprites.frameCount, particle.x, particle.y, flip, 33, canvas);
					}
					return;
				case 138:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawCell((particle.frame << 2) + particle.age % sprites.frameCount, particle.x, particle.y, flip, 3, canvas);
					}
					return;
				case 139:
					if (frameDelays[this.frame] >= 0) {
						sprites.drawCell(frameDelays[this.frame], x, y, 0, 33, canvas);
						return;
					}
					break;
				case 140:
				case 167: {
					int start = MathUtil.random(2);
					for (int i = 0; i < particles.size(); i++) {
						int k = i + start;
						if (k >= particles.size()) {
							k = 0;
						}
						Particle particle;
						if ((particle = (Particle) particles.elementAt(k)).frame == 1) {
							if (this.frame > lifetime - 2) {
								this.subFrame = 3;
							} else {
								this.subFrame = MathUtil.random(3);
							}
							if (effectType == 140) {
								sprites.drawCell(this.subFrame, particle.x, particle.y, 0, 33, canvas);
							}
						} else {
							if (this.frame > lifetime - 2) {
								this.subFrame = 3;
							} else {
								this.subFrame = MathUtil.random(3);
							}
							int shiftX = 0;
							int shiftY = 0;
							if (effectType == 167) {
								if (flip == 0) {
									shiftX = 10;
								} else if (flip == 2) {
									shiftX = -10;
								}
								shiftY = 10;
							}
							icons.drawCell(this.subFrame, particle.x + shiftX, particle.y + shiftY, 0, 33, canvas);
						}
					}
					return;
				}
				case 141:
					if ((this.frame / frameStep % 4 > 1)) {
						sprites.drawCell(this.frame / frameStep % 4, x, y, flip, 33, canvas);
						return;
					}
					sprites.drawTile(this.frame / frameStep % 4, x, y, flip, 33, canvas);
					return;
				case 142:
					if ((this.frame < frameDelays.length) && sprites.getImage() != null) {
						if (frameDelays[this.frame] == 4) {
							canvas.drawRegion(sprites.getImage(), frameDelays[this.frame] * sprites.frameWidth, sprites.frameHeight - sprites.frameHeight / 2, sprites.frameWidth, sprites.frameHeight / 2, 0, x, y, 33);
							return;
						}
						canvas.drawRegion(sprites.getImage(), frameDelays[this.frame] * sprites.frameWidth, 0, sprites.frameWidth, sprites.frameHeight, 0, x, y, 33);
						return;
					}
					break;
				case 146:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawFrame(3 + particle.age % 3, particle.x / 1000, particle.y / 1000, flip, 3, canvas);
					}
					return;
				case 147:
					drawOverlay(canvas);
					return;
				case 148:
					sprites.drawCell(0, x, y, 0, 3, canvas);
					return;
				case 149:
					sprites.drawCell(this.frame / frameStep % sprites.frameCount, x, y, flip, 33, canvas);
					return;
				case 151:
					sprites.drawCell(variant * sprites.columns + this.frame / frameStep % sprites.columns, x, y, flip, 3, canvas);
					return;
				case 152:
					if (frameDelays[this.frame % frameDelays.length] >= 0) {
						sprites.drawFrame(frameDelays[this.frame % frameDelays.length], x, y, flip, 33, canvas);
						return;
					}
					break;
				case 153:
					sprites.drawFrame(this.subFrame, x, y, 0, 33, canvas);
					icons.drawFrame(MathUtil.random(4), x, y - 4, 0, 33, canvas);
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						if (MathUtil.random(2) == 0) {
							extraSprites.drawCell(MathUtil.random(4) + (particle.frame << 2), particle.x, particle.y, flip, 3, canvas);
						}
					}
					return;
				case 154:
					canvas.setColor(angles[this.frame % angles.length]);
					for (int i = 0; i < particles.size(); i++) {
						Particle particle1 = (Particle) particles.elementAt(i);
						Object obj = null;
						Particle particle;
						if (i < particles.size() - 1) {
							particle = (Particle) particles.elementAt(i + 1);
						} else {
							particle = (Particle) particles.elementAt(0);
						}
						canvas.drawLine(particle1.x, particle1.y, particle.x, particle.y);
					}
					return;
				case 155:
					canvas.setColor(angles[this.frame % angles.length]);
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawCell(particle.age % 9 + this.frame % sprites.frameCount, particle.x, particle.y, 0, 3, canvas);
					}
					return;
				case 156:
					sprites.drawFrame(GameState.tick, x, y + originY, flip, 33, canvas);
					return;
				case 157:
					if (this.frame >= 10) {
						sprites.drawCell(3 + (this.frame - 10) / 2, x, y, flip, 33, canvas);
						return;
					}
					sprites.drawCell(this.frame / 2 % 3, x, y, flip, 33, canvas);
					return;
				case 158:
					if (this.frame < 35) {
						icons.drawFrame(0, originX - direction * 3, originY + 12, flip, 33, canvas);
					}
					sprites.drawFrame(this.frame / 3 % sprites.frameCount, x, y + 5, flip, 33, canvas);
					if (this.frame < 30) {
						overlaySprites.drawFrame(MathUtil.random(4), originX - direction * 13, originY + 6 - this.frame / 8, flip, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						if (MathUtil.random(2) == 0) {
							extraSprites.drawCell(MathUtil.random(4) + (particle.frame << 2), particle.x, particle.y, flip, 3, canvas);
						}
					}
					return;
				case 160:
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						if (!(particle = (Particle) particles.elementAt(i)).hidden) {
							sprites.drawCell(variant * sprites.columns + particle.frame, particle.x, particle.y, particle.mode, 3, canvas);
						}
					}
					return;
				case 161:
					if (this.frame < 20 - animOffset) {
						sprites.drawCell(variant * sprites.columns + this.subFrame, x, y, 0, 3, canvas);
					} else if (this.frame < groupCount + 20 - animOffset) {
						icons.drawCell(variant * icons.columns + frameGroups[ticks][this.frame - (20 - animOffset)], x, y, 0, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle = (Particle) particles.elementAt(i);
						sprites.drawCell(variant * sprites.columns + particle.frame, particle.x / 100, particle.y / 100, 0, 3, canvas);
					}
					return;
				case 162:
					if ((this.frame > 115) && (this.frame < 165)) {
						sprites.drawFrame(this.frame / 3 % sprites.columns, x / 100, y / 100, flip, 3, canvas);
					}
					if ((this.frame >= 20) && (this.frame < 25)) {
						if (icons.getImage() != null) {
							canvas.drawRegion(icons.getImage(), 0, 0, icons.frameWidth, 30 + (this.frame - 20) * 15, 0, originX, originY, 33);
						}
					} else if (this.frame >= 25) {
						canvas.drawRegion(icons.getImage(), 0, 0, icons.frameWidth, 90, 0, originX, originY, 33);
					}
					extraSprites.drawFrame(this.frame / 3 % extraSprites.columns, originX, originY + 5, flip, 33, canvas);
					if (this.frame < 60) {
						overlaySprites.drawFrame(0, x + MathUtil.randomSigned(2), y, flip, 3, canvas);
						return;
					}
					break;
				case 163:
					sprites.drawFrame(this.frame / 3 % sprites.columns, originX, originY - 6, flip, 33, canvas);
					return;
				case 165:
					sprites.drawFrame(iconFrame, caster.posX, caster.posY - caster.height / 2, 0, 3, canvas);
					return;
				case 168:
					if (this.frame < 10) {
						sprites.drawFrame(this.frame / 2, x, y, flip, 3, canvas);
					}
					for (int i = 0; i < particles.size(); i++) {
						Particle particle;
						if ((particle = (Particle) particles.elementAt(i)).frame < 2) {
							icons.drawCell(particle.row * icons.columns + particle.age / 2 % icons.columns, particle.x, particle.y, 0, 3, canvas);
						} else {
							extraSprites.drawCell(particle.row * extraSprites.columns + particle.age / 2 % extraSprites.columns, particle.x, particle.y, 0, 3, canvas);
						}
					}
					return;
				case 169:
					if (this.frame < 10) {
						sprites.drawFrame(this.frame / 2, x, y, flip, 3, canvas);
						return;
					}
					break;
				case 172:
					sprites.drawCell(this.frame / 3, x, y, 0, 33, canvas);
					return;
				case 173:
					sprites.drawFrame(this.frame / 2, x, y, flip, 3, canvas);
					return;
				case 174:
					sprites.drawFrame(this.frame / 2 % sprites.frameCount, caster.posX, caster.posY, 0, 33, canvas);
					return;
				case 175:
					overlaySprites.drawFrame(this.frame / 2 % overlaySprites.frameCount, x, y + 73 + 10, MathUtil.random(2) << 1, 33, canvas);
					extraSprites.drawFrame(0, x, y, MathUtil.random(2) << 1, 17, canvas);
					if (this.frame % 2 == 0) {
						icons.drawFrame(0, x, y + 12, flip, 3, canvas);
					}
					sprites.drawFrame(3, x, y, flip, 3, canvas);
					return;
				case 176:
					sprites.drawFrame(this.frame, x, y, flip, 3, canvas);
					return;
				case 177:
					if ((this.frame > 6) || (this.frame % 2 == 0)) {
						sprites.drawFrame(this.subFrame, x, y, 0, 3, canvas);
						return;
					}
					break;
			}
		} catch (Exception e2) {
			new StringBuffer("loi End typeeff=").append(effectType).toString();
			e2.printStackTrace();
		}
	}

	private void drawOverlay(Canvas canvas) {
		int i;
		if (this.subFrame == 1) {
			for (i = 0; i < particles.size(); i++) {
				Particle particle = (Particle) particles.elementAt(i);
				if ((icons != null) && (icons.image != null)) {
					icons.drawCell(MathUtil.random(icons.columns), particle.x, particle.y, 0, 3, canvas);
				}
				sprites.drawCell(6 + particle.frame, particle.x, particle.y, 0, 3, canvas);
			}
		} else {
			for (i = 0; i < particles.size(); i++) {
				Particle particle = (Particle) particles.elementAt(i);
				sprites.drawCell(6 + particle.frame, particle.x, particle.y, 0, 3, canvas);
			}
		}
		if (this.frame < lifetime) {
			sprites.drawCell(6 + frameSequence[this.frame], x, y, flip, 3, canvas);
		}
	}

	private void drawIcon(Canvas canvas) {
		int i = 0;
		if (this.frame < 2) {
			i = 1;
		} else if (this.frame > lifetime - 4) {
			i = 2 - (lifetime - this.frame) / 2;
		}
		sprites.drawCell(this.subFrame * 3 + i, x, y, flip, 3, canvas);
	}

	public final void paint(Canvas canvas, int offsetX, int offsetY) {
		switch (effectType) {
			case 95:
				for (int i = 0; i < particles.size(); i++) {
					Particle particle = (Particle) particles.elementAt(i);
					canvas.setColor(-1767416);
					canvas.fillRect(particle.x + offsetX, particle.y + offsetY, 1, particle.mode);
				}
				return;
			case 100:
				sprites.drawFrame(this.frame / frameStep % sprites.frameCount, x + offsetX, y + offsetY, flip, 3, canvas);
				return;
			case 144:
			case 145:
				for (int j = 0; j < particles.size(); j++) {
					Shape shape;
					if ((shape = (Shape) particles.elementAt(j)) != null) {
						int angle = 0;
						if (j / 2 < angles.length) {
							angle = angles[j / 2];
						}
						canvas.setColor(angle);
						canvas.drawLine(offsetX + shape.x1 / 1000, offsetY + shape.y1 / 1000, offsetX + shape.x2 / 1000, offsetY + shape.y2 / 1000);
						if (shape.thick) {
							canvas.drawLine(offsetX + shape.x1 / 1000 + 1, offsetY + shape.y1 / 1000, offsetX + shape.x2 / 1000 + 1, offsetY + shape.y2 / 1000);
						}
					}
				}
				return;
			default:
				return;
		}
	}
}
