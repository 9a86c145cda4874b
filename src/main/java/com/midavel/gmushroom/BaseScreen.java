/*
 * Base class for menu screens. The constructor builds a viewport, a stage and a root group holding
 * a background panel centred in the viewport, plus an optional title image above the panel.
 * Subclasses supply the panel width and may override the height, which defaults to 250. act, draw
 * and the touch methods forward to the stage. show resets the group and attaches the entry action
 * from createEntryAction.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a_2;
import com.midavel.ag.a.a.c;
import com.midavel.ag.a.a.e;
import com.midavel.ag.a.a.a.d;
import com.midavel.ag.graphics.i;
import com.midavel.ag.graphics.g2d.f;
import com.midavel.ag.m;

public abstract class BaseScreen {
	protected i viewport;
	private a_2 stage;
	protected c rootGroup;
	protected d backgroundPanel;
	protected float backgroundX;
	private float padding = 50;
	private float elapsedTime = 0;
	protected GameScene scene;

	public BaseScreen(GameScene screen, f titleRegion) {
		this.scene = screen;
		
		viewport = new com.midavel.ag.graphics.c(480, 320);
		// k is 320 times the ratio m.b.c() / m.b.b(). A ratio of 1.5 gives 480.
		viewport.k = (float) m.b.c() / m.b.b() * 320;
		viewport.b.a(viewport.k / 2f, viewport.l / 2f, 0);
		viewport.a();

		stage = new a_2(viewport.k, viewport.l);		
		rootGroup = new c("ui.group");		
		stage.a(rootGroup);		
		// These overridable methods are called from this constructor before subclass field
		// initializers have run, so overrides can only rely on constants.
		final float panelHeight = getPanelHeight();
		final float panelWidth = getPanelWidth();
		backgroundPanel = new d("background", Assets.chooseBg);
		// Centres the panel. With a viewport k of 480 and a panel width of 380, the panel's k is
		// 50.
		backgroundPanel.k = (viewport.k - panelWidth) * 0.5f;
		backgroundPanel.l = (viewport.l - panelHeight) * 0.5f;
		backgroundPanel.m_2 = panelWidth;
		backgroundPanel.n = panelHeight;
		
		rootGroup.a(backgroundPanel);
		backgroundX = backgroundPanel.k;

		if (titleRegion != null) {
			d titleLabel = new d("title", titleRegion);
			titleLabel.k = (viewport.k - titleRegion.d()) * 0.5f;
			// Places the title 35 below the panel's top edge, which is the panel's l plus its
			// height.
			titleLabel.l = panelHeight + backgroundPanel.l - 35;

			rootGroup.a(titleLabel);
		}

		// o and p are set to the panel's centre.
		rootGroup.o  = backgroundPanel.k + backgroundPanel.m_2 / 2f;
		rootGroup.p = backgroundPanel.l + backgroundPanel.n / 2f;
	}

	protected abstract float getPanelWidth();

	public void show() {
		resizeGroup();
		rootGroup.c();
		rootGroup.a(createEntryAction());
	}
	
	public void resizeGroup() {
		rootGroup.l = viewport.l;
	}

	protected e createEntryAction() {
		e sequence = com.midavel.ag.a.a.b.c.a(
				com.midavel.ag.a.a.b.f.a(rootGroup.k, -10, 0.3f), 
				com.midavel.ag.a.a.b.f.a(rootGroup.k, 0, 0.05f)
				);
		return sequence;
	}

	public final void act(float deltaTime) {
		stage.a(deltaTime);
	}

	public final void draw() {
		stage.a();
	}

	protected float getPanelHeight() {
		return 250;
	}

	public final boolean touchDown(int x, int y, int pointer, int button) {
		return stage.a(x, y, pointer, button);
	}

	public final boolean touchUp(int x, int y, int pointer, int button) {
		return stage.b(x, y, pointer, button);
	}

	public final boolean touchMoved(int x, int y, int pointer) {
		return stage.a(x, y, pointer);
	}
}
