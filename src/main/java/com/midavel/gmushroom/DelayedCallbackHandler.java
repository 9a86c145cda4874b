/*
 * Switches the game to a stored screen one second after schedule. A second schedule before the
 * first fires overwrites the target, so both messages use the latest screen.
 */
package com.midavel.gmushroom;

import android.os.Handler;
import android.os.Message;

final class DelayedCallbackHandler extends Handler {
	private GameMain listener;
	private Screen scene;

	public final void schedule(GameMain agListener, Screen content) {
		this.listener = agListener;
		scene = content;
		sendMessageDelayed(obtainMessage(), 1000L);
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		listener.setScreen(scene);
	}
}
