package com.midavel.gmushroom;

interface MenuListener {
	void setSoundEnabled(final boolean enabled);

	void refreshScene();

	void selectLevel(final int page);

	void openMarket();
}
