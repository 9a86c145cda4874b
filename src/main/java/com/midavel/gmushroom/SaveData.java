/*
 * Mirrors game progress between public fields and the "mydata" preferences object, using key.*
 * names. Per-level stars, new flags and three stats use keys built from a set index of 0–3 and a
 * level index of 0–16. addStars, setStat, setWeapon, setBest and recordSurvival write immediately,
 * while the remaining public fields reach preferences only in save.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.weapon.WeaponBase;

public final class SaveData {
	private static final int STAT_LEVEL = 0;
	private static final int STAT_STARS = 1;
	private static final int STAT_KILLS = 2;

	/** Star thresholds indexed by setType -> globalIndex. */
	private static final int[][] starThresholds;

	static {
		// Row 0 is empty and the other rows hold nine entries, so sets 1 and 2 accept globalIndex
		// 0–8 here; an index of 9 or more throws ArrayIndexOutOfBoundsException. Example: set 2,
		// index 3 needs 19 stars.
		starThresholds = new int[][]{
			new int[0],
			new int[]{0, 3, 6, 11, 18, 27, 38, 51, 66},
			new int[]{0, 5, 11, 19, 29, 41, 55, 71, 89},
			new int[]{0, 100, 250, 450, 700, 1000, 1350, 1750, 2200}
		};
	}

	// Preference keys of the gachi counts
	private static final String[] gachiKeys = new String[19];

	private static final String[][][] statsKeys = new String[4][17][3];
	private static final String[][] starKeys = new String[4][17];
	private static final String[][] newKeys = new String[4][17];

	private com.midavel.ag.f preferences;
	public int coins;
	public int stars;
	public int moneyRate;
	public int launches;
	public int survivalLevel;
	public int survivalScore;
	public boolean hintsOn;
	public boolean soundOn;
	public int[] gachiCounts = new int[19];

	/**
	 * initKeys must run first, because it assigns preferences and builds the key tables that every
	 * later call uses.
	 */
	public SaveData() {
		initKeys();
		coins = preferences.b("key.coin.all", 0);
		stars = preferences.b("key.star.all", 0);
		moneyRate = preferences.b("key.money.rate", 0);
		survivalLevel = preferences.b("key.survival.level", 1);
		survivalScore = preferences.b("key.survival.score", 0);
		hintsOn = preferences.b("key.hint");
		soundOn = preferences.b("key.sound");
	}

	private void initKeys() {
		preferences = com.midavel.ag.m.a.a("mydata");

		for (int setIndex = 0; setIndex < 4; setIndex++) {
			for (int globalIndex = 0; globalIndex < 17; globalIndex++) {
				starKeys[setIndex][globalIndex] = String.format("key.star.%s.%s", setIndex, globalIndex);
				newKeys[setIndex][globalIndex] = String.format("key.new.%s.%s", setIndex, globalIndex);

				statsKeys[setIndex][globalIndex][STAT_LEVEL] = String.format("key.stats.%s.%s.%s", setIndex, globalIndex, STAT_LEVEL);
				statsKeys[setIndex][globalIndex][STAT_STARS] = String.format("key.stats.%s.%s.%s", setIndex, globalIndex, STAT_STARS);
				statsKeys[setIndex][globalIndex][STAT_KILLS] = String.format("key.stats.%s.%s.%s", setIndex, globalIndex, STAT_KILLS);
			}
		}

		// Weapon keys
		for (int weaponIndex = 0; weaponIndex < weaponKeys.length; weaponIndex++) {
			weaponKeys[weaponIndex] = String.format("key.weapon.%s", weaponIndex);
		}

		// Gachi counts, loaded from the preferences
		for (int itemType = 0; itemType < 19; itemType++) {
			gachiKeys[itemType] = String.format("key.gachi.%s", itemType);
			gachiCounts[itemType] = preferences.a(gachiKeys[itemType]);
		}

		// This is the stored count plus one; save writes launches back, so each construction
		// followed by a save raises the stored count by one.
		launches = preferences.a("key.launch") + 1;
	}

	public final int getBest() {
		return preferences.b("key.best", 1);
	}

	public final void setBest(int best) {
		if (best > getBest()) {
			preferences.a("key.best", best);
		}
	}

	public final int getStarCount(int setIndex, int globalIndex) {
		return preferences.a(starKeys[setIndex][globalIndex]);
	}

	public final void addStars(int setIndex, int globalIndex, int amount) {
		// The stars field is left unchanged, and its current value is what goes to key.star.all.
		// For example, a per-level count of 2 with amount 1 becomes 3, and amount 0 skips both
		// writes.
		if (amount != 0) {
			int current = getStarCount(setIndex, globalIndex);
			preferences.a(starKeys[setIndex][globalIndex], current + amount);
			preferences.a("key.star.all", stars);
		}
	}

	public final boolean isNew(int setIndex, int globalIndex) {
		// Set 3 never reports new, so clearNew does nothing for it.
		if (setIndex == 3) return false;
		return preferences.b(newKeys[setIndex][globalIndex]);
	}

	public final void clearNew(int setIndex, int globalIndex) {
		if (isNew(setIndex, globalIndex)) {
			preferences.a(newKeys[setIndex][globalIndex], false);
		}
	}

	public final boolean isUnlocked(int setIndex, int globalIndex) {
		// Set 0 unlocks by the best value and set 3 by survivalLevel. With 10 stars, set 1 index 4
		// (threshold 11) stays locked, and 11 stars unlock it.
		if (setIndex == 0) {
			return getBest() >= globalIndex;
		}
		if (setIndex == 3) {
			return survivalLevel >= globalIndex;
		}
		return stars >= starThresholds[setIndex][globalIndex];
	}

	public static int getStarThreshold(int setIndex, int globalIndex) {
		if (setIndex == 0 || setIndex == 3) return 0;
		return starThresholds[setIndex][globalIndex];
	}

	public static int priceFor(int itemTypeIndex) {
		return itemTypeIndex * 100;
	}

	public final int getStat(int setIndex, int globalIndex, int statType) {
		return preferences.b(statsKeys[setIndex][globalIndex][statType], 0);
	}

	public final void setStat(int setIndex, int globalIndex, int statType, int value) {
		preferences.a(statsKeys[setIndex][globalIndex][statType], value);
	}

	public final void recordSurvival(int level, int score) {
		// Level and score are checked separately, so a run can raise one without the other.
		if (level > survivalLevel) {
			survivalLevel = level;
			preferences.a("key.survival.level", survivalLevel);
		}
		if (score > survivalScore) {
			survivalScore = score;
			preferences.a("key.survival.score", survivalScore);
		}
	}

	/**
	 * survivalLevel and survivalScore are absent here because recordSurvival writes them as soon
	 * as they rise.
	 */
	public final void save() {
		preferences.a("key.coin.all", coins);
		preferences.a("key.star.all", stars);
		preferences.a("key.money.rate", moneyRate);
		preferences.a("key.launch", launches);
		preferences.a("key.hint", hintsOn);
		preferences.a("key.sound", soundOn);
		WeaponBase.saveAll(this);
		for (int i = 0; i < 19; i++) {
			preferences.a(gachiKeys[i], gachiCounts[i]);
		}
	}

	private static final String[] weaponKeys = new String[9];

	public final int getWeapon(int index) {
		return preferences.b(weaponKeys[index], 0);
	}

	public final void setWeapon(int index, int value) {
		preferences.a(weaponKeys[index], value);
	}
}
