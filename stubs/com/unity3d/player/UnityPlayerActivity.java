// Stand-in for Unity's player activity: a plain view is the game's, and it logs the keys it gets.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayerActivity extends Activity
	{
	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setContentView(new View(this));
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
		{
		return toGame(event);
		}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
		{
		return toGame(event);
		}

	/**
	 * Logs and consumes every key, where Unity's activity hands it to its player view.
	 */
	private boolean toGame(KeyEvent event)
		{
		Log.d("Unity", "key action " + event.getAction() + ", code " + event.getKeyCode());
		return true;
		}
	}
