/*
 * Defines a glade that holds up to five food items of one kind. Each item's slot sets its draw
 * offset. The first count entries of order hold the visible slot indices, kept in ascending order.
 * setup and addCard pick hidden slots by random swaps into that prefix, while removeCard only
 * shrinks the prefix. taken marks the eight spots around the glade that creatures occupy. reset
 * clears taken and finished but leaves the items as they were.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameMain;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class MushroomHand extends GameObject {

	public MushroomHand(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void drawContent(e batch) {

		// 手掌礼物 盘子
		this.drawRegion(batch, Assets.glade, this.x - 10.0F - 2.0F, this.y + 8.0F);

		List foods = Assets.foods;
		int count = this.count;

		for (int i = 0; i < count; i++) {
			int j = this.order[i];
			// Each kind owns five consecutive food sprites, indexed kind * 5 + slot, and each slot
			// has its own offset from the glade.
			h sprite2 = (h) foods.get(this.kind * 5 + j);
			float offsetX = offsetX2[j];
			float x2 = this.x;
			float itemX = x2 + offsetX - 2.0F;
			float offsetY = offsetY2[j];
			float y2 = this.y;
			float itemY = offsetY + y2;
			drawRegion(batch, sprite2, itemX, itemY);
		}
	}

	@Override
	public final void act(float f) {

	}

	@Override
	final public void reset() {
		super.reset();
		this.finished = false;

		for (int i = 0; i < this.taken.length; i++) {
			this.taken[i] = false;
		}
	}

	// setup
	public final void setup(float x, float y, int kind, int count) {
		this.kind = kind;
		this.count = count;
		this.setPosition(x, y);

		for (int i = 0; i < this.order.length; i++) {
			this.order[i] = i;
		}

		for (int i = 0; i < count; i++) {
			// A partial Fisher-Yates shuffle. For example, with count 2, position 0 takes any of
			// the slots 0 to 4, then position 1 takes any of the remaining four. count must be at
			// most 5, or nextInt gets 0 and throws.
			int j = random.nextInt(5 - i) + i;
			int order = this.order[i];
			this.order[i] = this.order[j];
			this.order[j] = order;
		}

		// Sorting the visible prefix makes removeCard always hide the highest visible slot.
		Arrays.sort(this.order, 0, count);
	}

	public final void addCard() {
		int count = this.count;

		// Only adds when a slot is free. It swaps a random hidden slot into position count,
		// re-sorts the prefix and spawns a ring.
		if (count != 5) {
			int index = count + random.nextInt(5 - count);
			int order = this.order[this.count];
			this.order[this.count] = this.order[index];
			this.order[index] = order;
			this.count++;
			Arrays.sort(this.order, 0, this.count);
			this.scene.board.spawnRing(this.x, this.y, 1);
		}
	}

	public final void removeCard() {
		// Stops at 0. Because the prefix is sorted, the item dropped from view is the one in the
		// highest slot.
		if (this.count != 0)
			--this.count;
	}

	public final int getCount() {
		return this.count;
	}

	public boolean finished = false;
	public int kind;
	private int count;
	private int[] order = new int[5];
	private static Random random = GameMain.random;
	private static int[] offsetX2;
	private static int[] offsetY2;
	private GameScene scene;

	/** 手周围8个位置是否被占用*/
	public boolean[] taken = new boolean[8];

	static {
		// Per-slot offsets of the food items from the glade's position, indexed by slot 0 to 4.
		offsetX2 = new int[]{7,-5,18,-1,12};
		offsetY2 = new int[]{-12,-10,-6,-1,1};
	}


}
