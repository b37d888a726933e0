package unnamed;

public final class ColorSprite extends Actor {

	private byte mode = 0;
	private ObjectList items2 = new ObjectList();
	private int animOffset = 0;
	private int animIdx2 = 0;
	private int patternLength;
	private Fighter actorTarget;
	private int[][] frameGroups;
	private int[] angles;

	private void initEntities() {
		Effects.clear();
		final Point ref2 = new Point((short) 9999, (short) 265);
		actorTarget.actionState = 2;
		actorTarget.hitbox = new Hitbox(ref2, actorTarget,
				null);
		if (actorTarget == Effects.player)
			Config2.enabled = false;
		spriteA = new SpriteFrame(396, 20, 20);
		spriteB = new SpriteFrame(393, 110, 110);
		spriteC = new SpriteFrame(394, 126, 41);
		spriteD = new SpriteFrame(395, 69, 32);
		state = GameState.currentState;
		delay = 190;
		savedX = x;
		savedY = y + 24;
		x -= 30;
		y -= 60;
		animIdx = -2;
		drift = 0;
		Effects.spawn(
				(short) 163, 0,
				actorTarget.posX,
				actorTarget.posY,
				actorTarget.layer,
				actorTarget.faction, (byte) 0,
				actorTarget);
	}

	private void initShapes() {
		spriteA = new SpriteFrame(388, 8, 7, 4);
		spriteB = new SpriteFrame(389, 11, 11, 2);
		kind = MathUtil.randomInt(2);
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
		x = actorTarget.posX
				+ MathUtil.randomSigned(10);
		y = actorTarget.posY
				- actorTarget.height / 2
				- MathUtil.randomInt(10);
		animIdx = -2;
		drift = MathUtil.randomSigned(3);
		animOffset = -3 + MathUtil.randomInt(6);
		animIdx2 = MathUtil
				.randomInt(frameGroups.length);
		patternLength = frameGroups[animIdx2].length;
		delay = 25
				+ frameGroups[animIdx2].length;
		if (MathUtil.randomInt(5) == 0)
			flag = -1;
	}

	private void spawnSparks() {
		spriteA = new SpriteFrame(388, 8, 7, 4);
		for (int j = 0; j < 4; j++) {
			final Particle n = new Particle();
			n.x = actorTarget.posX
					+ MathUtil.randomSigned(5);
			n.y = actorTarget.posY
					- actorTarget.height + 3 + j * 10
					+ MathUtil.randomSigned(3)
					+ GameState.tick % 5 * 3;
			n.vx = -(2 + MathUtil.randomInt(2));
			n.angle = 0;
			// facing the other way: fly right instead
			if (actorTarget.facing == 0) {
				n.vx = 2 + MathUtil.randomInt(2);
				n.angle = 2;
			}
			n.x += n.vx << 2;
			if (MathUtil.randomInt(4) == 0)
				n.frames = MathUtil.randomInt(4);
			else
				n.frames = 2 + MathUtil.randomInt(2);
			n.stage = -1;
			items2.add(n);
		}
		delay = 17;
		if (MathUtil.randomInt(5) != 0)
			flag = -1;
	}

	private void spawnRing2() {
		angles = new int[] { -1436848, -2322885,
				-462555, -12913881, -14176781,
				-15437743, -3595841 };
		radius = 40;
		delay = 20;
		flag = -1;
		// five points on a circle, 72 degrees apart
		int j = 270;
		for (int k = 0; k < 5; k++) {
			final Particle n = new Particle();
			n.angle = j;
			n.x = MathUtil
							.cos(MathUtil
									.normalizeAngle(n.angle))
					* radius / 1000 + x;
			n.y = MathUtil
							.sin(MathUtil
									.normalizeAngle(n.angle))
					* radius / 1000 + y;
			items2.add(n);
			j += 72;
		}
		if (code == 155)
			spriteA = new SpriteFrame(220, 9, 9, 4);
	}

	private void buildPattern() {
		dir = 1;
		if (side == 2)
			dir = -1;
		spriteA = new SpriteFrame(274, 23, 74, 3);
		kind = 0;
		drift = dir * 12;
		savedX = x;
		x = savedX - dir * 24;
		delay = 20;
		if (mode == 1) {
			spriteB = new SpriteFrame(273, 24, 24,
					4);
			kind = 1;
		}
		if (kind == 0)
			cells = new int[] { 1, 0, 1, 0, 1, 0,
					0, 1, 1, 2, 2, 2, 2, 2, 2, 2,
					2, 2, 2, 2, 2, 2, 2 };
		else
			cells = new int[] { 1, 0, 1, 0, 1, 0,
					0, 1, 2, 2, 3, 3, 4, 4, 4, 4,
					4, 4, 4, 4 };
	}
}
