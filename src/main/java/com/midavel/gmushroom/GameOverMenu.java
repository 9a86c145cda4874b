/*
 * Builds a 250 by 150 panel with a Try Again button and a Quit Game button, each centred
 * horizontally at its own height and given a listener that holds this menu.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.f;

public final class GameOverMenu extends BaseScreen {
    
	private TextButton tryAgainButton = new TextButton("button.again", "Try Again");
	private TextButton quitButton = new TextButton("button.quit", "Quit Game");
    
    public GameOverMenu(GameScene scene, f background) {
        super(scene, background);
        
        // With viewport.k 480 and m_2 200, the button lands at (480 - 200) * 0.5 = 140.
        tryAgainButton.k = (viewport.k - tryAgainButton.m_2) * 0.5f;
        tryAgainButton.l = 150;
        
        quitButton.k = (viewport.k - quitButton.m_2) * 0.5f;
        quitButton.l = 105f;
        
        tryAgainButton.a = new ResumeListener(this);
        quitButton.a = new RetryListener(this);

        rootGroup.a(tryAgainButton);
        rootGroup.a(quitButton);
    }
    
    @Override
    protected final float getPanelWidth() {
    	return 250;
    }
    
    @Override
    protected final float getPanelHeight() {
    	return 150;
    }
}
