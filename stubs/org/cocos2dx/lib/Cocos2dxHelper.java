/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper, which is not part of this project. The
 * engine sets up its sound, file and preference helpers here; without the engine there is
 * nothing to set up.
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {
	public static void init(final Context pContext, final Cocos2dxActivity pActivity) {
	}
}
