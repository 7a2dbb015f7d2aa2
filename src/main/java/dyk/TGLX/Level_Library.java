/*
 * Builds every level once, when the singleton is first requested, and serves them by index from a
 * list.
 */
package dyk.TGLX;

import java.util.ArrayList;

import plib.PJavaToolCase.PPoint2D;

/**
 * The 108 levels, on a path that winds up the map from y 100 to below the top tile at 3800.
 */
public class Level_Library {
	private static Level_Library _instance;
	public static final int LEVEL_COUNT = 108;
	ArrayList<Level> levels = new ArrayList<Level>();

	public static Level_Library getInstance() {
		if (_instance == null) {
			_instance = new Level_Library();
		}
		return _instance;
	}

	private Level_Library() {
		for (int i = 0; i < LEVEL_COUNT; i++) {
			Level level = new Level();
			// X swings 180 either side of 240 and repeats every 12 levels; level 3 sits at (420,
			// 199).
			level.position = new PPoint2D(240 + 180 * (float) Math.sin(i * Math.PI / 6), 100 + i * 33);
			int base = 100 + 20 * i;
			// Targets are base, twice and three times base: level 0 needs 100, 200, 300 and level
			// 10 needs 300, 600, 900.
			level.targetScore = new int[] { base, base * 2, base * 3 };
			// 每十关多一个道具，最多四个
			for (int k = 0; k < Math.min(4, i / 10); k++) {
				// Props cycle from index i: level 25 has i / 10 = 2 slots, so it gets values 1 and
				// 2, Heng and Shi.
				level.props.add(Props.values()[(i + k) % Props.values().length]);
			}
			levels.add(level);
		}
	}

	public Level getLevel(int index) {
		return levels.get(index);
	}

	public int getListSize() {
		return levels.size();
	}
}
