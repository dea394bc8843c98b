/*
 * Creates the GCanvas screen state, then drives it with a handler task that reschedules itself
 * every 50 ms and ticks and repaints unless paused. onDraw paints, and touches go to whichever
 * buttons they hit.
 */
package com.sg.melnovik;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * The activity's view: paints GCanvas, hands touches to its buttons and runs its tick every 50 ms.
 */
public class GameCanvas extends View {
	Handler handler = new Handler();
	Runnable tick = new Runnable() {
		public void run() {
			// Reposting first keeps the loop alive while paused.
			handler.postDelayed(this, 50);
			if (!GCanvas.paused) {
				GCanvas.me.tick();
				invalidate();
			}
		}
	};

	public GameCanvas(Context context) {
		super(context);
		new GCanvas();
		handler.post(tick);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		GCanvas.me.paint(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Any new touch clears the shown message.
			GCanvas.info = null;
		}
		for (ButtonGame b : GCanvas.buttons) {
			if (b.getButtonId((int) event.getX(), (int) event.getY()) != -1) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					b.pressedEvent();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// The for-each keeps the array it started with, even if release switches
					// screens.
					GCanvas.release(b);
				}
			}
		}
		invalidate();
		// Returning true keeps later events of the gesture, ACTION_UP included, coming to this
		// view.
		return true;
	}
}
