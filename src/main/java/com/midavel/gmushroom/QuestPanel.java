/*
 * Quest screen built on QuestScene. It stacks three ResourceRow rows inside the panel and fills
 * them from SaveData per world and difficulty. Continue switches to the shop screen.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.f;

public final class QuestPanel extends QuestScene {

	private ResourceRow[] questItems;
	public QuestPanel(GameScene scene, f titleRegion) {
		super(scene, titleRegion);
	}

	@Override
	protected void initQuests() {
		f itembg = Assets.questWinBg;
		int itemWidth = itembg.d();
		int itemHeight = itembg.e();
		
		float rightX = (viewport.k - itemWidth) * 0.5f;
		
		// Rows are stacked from the bottom up, each 5 less than itemHeight above the one below.
		// With itemHeight 60, the rows sit at 95, 150 and 205, with quest1 at the top.
		ResourceRow levelrow3 = new ResourceRow(this, "quest3", rightX, 95);
		
		ResourceRow levelrow2 = new ResourceRow(this, "quest2", rightX, levelrow3.l + (itemHeight - 5));
		 
		ResourceRow levelrow1 = new ResourceRow(this, "quest1", rightX, (itemHeight - 5) + levelrow2.l);
		
		// These assignments fill the inherited quest fields, which setCounts casts back to
		// ResourceRow.
		rootGroup.a(quest1 = levelrow1);
		rootGroup.a(quest2 = levelrow2);
		rootGroup.a(quest3 = levelrow3);
		
		questItems = new ResourceRow[3];
		questItems[0] = (ResourceRow) quest1;
		questItems[1] = (ResourceRow) quest2;
		questItems[2] = (ResourceRow) quest3;
	}

	@Override
	protected void onContinue() {
		scene.game.setScreen(scene.game.shopScreen);
	}
	
	public void setCounts(int count0, int count1, int count2) {
		((ResourceRow) quest1).setLevel(count0);
		((ResourceRow) quest2).setLevel(count1);
		((ResourceRow) quest3).setLevel(count2);
	}

	@Override
	protected float getPanelWidth() {
		return 380;
	}

	@Override
	public void setQuestProgress(int world, int difficulty) {
		
		SaveData stats = scene.game.saveData;
		
		for (int i = 0; i < 3; i++) {
			// Stat index i goes with questItems[i], which is quest1 for i = 0, quest2 for 1 and
			// quest3 for 2.
			questItems[i].updateUnlocked(stats.getStat(world, difficulty, i));
		}
	}

}
