/*
 * Panel listing three quest rows above a Continue button centred in the viewport. setQuests fills
 * the rows' labels, and setQuestProgress marks each row unlocked from the saved stat at index 0, 1
 * or 2 for the given world and level.
 */
package com.midavel.gmushroom;

public class QuestScene extends BaseScreen {

	protected LevelLockRow quest1;
	protected LevelLockRow quest2;
	protected LevelLockRow quest3;

	public QuestScene(final GameScene g, com.midavel.ag.graphics.g2d.f textureRegion) {
		super(g, textureRegion);
		initQuests();

		TextButton closeButton = new TextButton("continue.button", "Continue");
		closeButton.a = new CloseListener(this);
		closeButton.k = (viewport.k - closeButton.m_2) * 0.5f;
		closeButton.l = 50;

		rootGroup.a(closeButton);
	}

	protected void initQuests() {
		com.midavel.ag.graphics.g2d.f tr = Assets.questReadyBg;
		int headerWidth = tr.d();
		float x = (viewport.k - headerWidth) * 0.5f;

		quest3 = new LevelLockRow(this, "quest3", Assets.questReadyBg, x, 95);
		// Rows overlap by 5: quest3's l is 95, quest2's is that plus the background height minus
		// 5, and quest1 repeats the same step from quest2.
		int headerHeight = Assets.questReadyBg.e() - 5;
		quest2 = new LevelLockRow(this, "quest2", Assets.questReadyBg, x, quest3.l + headerHeight);
		quest1 = new LevelLockRow(this, "quest1", Assets.questReadyBg, x, quest2.l + headerHeight);

		rootGroup.a(quest1);
		rootGroup.a(quest2);
		rootGroup.a(quest3);
	}

	/**
	 * Overridable; this version opens the shop.
	 */
	protected void onContinue() {
		scene.openShop();
	}

	@Override
	protected float getPanelWidth() {
		return 300;
	}

	public final void setQuests(String s1,String s2,String s3,int v1,int v2,int v3) {
		quest1.setLabel(s1, v1);
		quest2.setLabel(s2, v2);
		quest3.setLabel(s3, v3);
	}

	public void setQuestProgress(int world,int level) {
		SaveData stats = scene.game.saveData;
		quest1.updateUnlocked(stats.getStat(world, level, 0));
		quest2.updateUnlocked(stats.getStat(world, level, 1));
		quest3.updateUnlocked(stats.getStat(world, level, 2));
	}

}
