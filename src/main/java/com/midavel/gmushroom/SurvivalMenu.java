/*
 * Builds a 300-wide survival panel with a title, a description, a Continue button and two value
 * labels. show refreshes those two labels from the save data each time it runs, so they reflect
 * the latest stored score and level.
 */
package com.midavel.gmushroom;

public final class SurvivalMenu extends BaseScreen {
    
	private TextLabel maxLevelLabel;
	private TextLabel scoreRecordLabel;
    
    public SurvivalMenu(final GameScene scene) {
        super(scene, null);
        
        float hw = viewport.k / 2.0f;
        FadingLabel title = new FadingLabel("title", Assets.font, "SURVIVAL");
        title.q = 0.55f;
        title.r = 0.55f;
        Assets.font.a(0.55f);;
        // The title is centred by subtracting half of the measured .a of "SURVIVAL" from hw, after
        // Assets.font.a is called with the same 0.55 that is given to q and r.
        title.k = hw - Assets.font.a("SURVIVAL").a * 0.5f;
        title.l = 270f;
        
        TextButton returnBtn = new TextButton("hint.continue", "Continue");
        returnBtn.k= (viewport.k - returnBtn.m_2) * 0.5f;
        returnBtn.l = 50f;
        returnBtn.a = new ReturnToGameListener(this);
        
        FadingLabel desc = new FadingLabel("desc", Assets.font, "Defend the glades as long as possible. You may save your score on the global leader board.");
        desc.q = 0.45f;
        desc.r = 0.45f;
        desc.alpha = 240;
        // desc.k is hw minus half of desc.alpha, so with 240 it is hw - 120.
        desc.k = hw - desc.alpha / 2;
        desc.l = title.l - 30;
        
        maxLevelLabel = new TextLabel("max.level", Assets.font, "Max Level: ");
        maxLevelLabel.q = 0.5f;
        maxLevelLabel.r = 0.5f;
        maxLevelLabel.k = hw - 70;
        maxLevelLabel.l = desc.l - 90;
        
        scoreRecordLabel = new TextLabel("score.record", Assets.font, "Score Recored: ");
        scoreRecordLabel.q = 0.5f;
        scoreRecordLabel.r = 0.5f;
        // The score label starts 32 left of and 28 below the level label, which itself sits 90
        // below the description.
        scoreRecordLabel.k = maxLevelLabel.k - 32;
        scoreRecordLabel.l = maxLevelLabel.l - 28;
        
        rootGroup.a(title);
        rootGroup.a(desc);
        rootGroup.a(returnBtn);
        rootGroup.a(maxLevelLabel);
        rootGroup.a(scoreRecordLabel);
    }
    
    @Override
    public final void show() {
    	super.show();
    	
    	// Both values are read again on every show rather than once in the constructor, so a new
    	// record saved between visits appears the next time the panel opens.
    	scoreRecordLabel.setValue(scene.game.saveData.survivalScore);
    	maxLevelLabel.setValue(scene.game.saveData.survivalLevel);
    }
     
    
    @Override
    protected final float getPanelWidth() {
    	return 300;
    }
}
