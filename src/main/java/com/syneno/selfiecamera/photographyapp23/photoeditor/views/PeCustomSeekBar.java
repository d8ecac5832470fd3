/*
 * Draws a seek bar whose track is a grey bar with a cyan segment running from the horizontal
 * centre toward the current progress, so 50 reads as the neutral middle. After these rectangles,
 * the standard seek bar drawing runs on top.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class PeCustomSeekBar extends AppCompatSeekBar {

	public PeCustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PeCustomSeekBar(Context context) {
		super(context);
	}


	public Rect bounds = new Rect();
	public Paint paint = new Paint();
	/**
	 * Thickness of the drawn track in pixels, centred vertically on the view.
	 */
	public int trackHeight = 6;

	public PeCustomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public synchronized void onDraw(Canvas canvas) {
		// The grey background track is inset by the thumb offset on both ends.
		bounds.set(getThumbOffset(), getHeight() / 2 - trackHeight / 2, getWidth() - getThumbOffset(), getHeight() / 2 + trackHeight / 2);
		paint.setColor(0xff888888);
		canvas.drawRect(bounds, paint);
		if (getProgress() > 50) {
			// The integer division makes each progress step getWidth()/100 pixels, rounded down.
			// With width 1080 and progress 70, that is 10 px per step, so the cyan bar spans 540
			// to 740.
			bounds.set(getWidth() / 2, getHeight() / 2 - trackHeight / 2, getWidth() / 2 + getWidth() / 100 * (getProgress() - 50), getHeight() / 2 + trackHeight / 2);
			paint.setColor(0xff00FFFF);
			canvas.drawRect(bounds, paint);
		}
		if (getProgress() < 50) {
			// This mirrors the case above, extending left from the centre. At progress exactly 50,
			// neither branch draws a cyan segment.
			bounds.set(getWidth() / 2 - getWidth() / 100 * (50 - getProgress()), getHeight() / 2 - trackHeight / 2, getWidth() / 2, getHeight() / 2 + trackHeight / 2);
			paint.setColor(0xff00FFFF);
			canvas.drawRect(bounds, paint);
		}
		// Called last so the inherited progress drawable and thumb paint over the custom
		// rectangles.
		super.onDraw(canvas);
	}
}
