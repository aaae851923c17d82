/*
 * Lazily created singleton around one time-seeded Random. nextRandom returns 0 to range-1, and per
 * java.util.Random it throws IllegalArgumentException when range is not positive.
 */
package unnamed;

import java.util.Random;

public final class RandomSource {
	private RandomSource() {
		instance = this;
	}

	public static int nextRandom(int range) {
		if (instance == null) {
			instance = new RandomSource();
		}
		return instance.random.nextInt(range);
	}

	private Random random = new Random(System.currentTimeMillis());
	private static RandomSource instance;
}
