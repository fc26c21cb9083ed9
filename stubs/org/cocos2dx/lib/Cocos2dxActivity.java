/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not part of this project: a plain
 * Activity whose runOnGLThread runs each Runnable on one thread of its own, standing for the
 * engine's GL thread. No GL view or renderer is made.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
	private final ExecutorService mGLThread = Executors.newSingleThreadExecutor();

	public void runOnGLThread(final Runnable pRunnable) {
		mGLThread.execute(pRunnable);
	}
}
