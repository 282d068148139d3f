/*
 * A custom View whose setters only store a value and call invalidate. onDraw works out all
 * geometry from the view's current size on each pass. The two Paint objects are reused on every
 * draw, and textPaint's size is halved for the bottom text and then put back.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gauge of the dashboard: a 270 degree arc filled to progress/max, the percentage in the middle
 * and the bottom text under it.
 */
public class ArcProgress extends View {

	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	/**
	 * If max is zero or negative, onDraw shows an empty arc and 0%.
	 */
	private int max = 100;
	int progress;
	private String bottomText = "";

	public ArcProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setTextSize(25);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
		invalidate();
	}

	/** Size of the percentage text in sp; the bottom text is drawn at half of it. */
	public void setTextSize(float size) {
		// Converts sp to pixels, so 25 at a scaledDensity of 2.0 gives 50 px.
		textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is a twelfth of the shorter side, so a 240x300 view gets 20 px. Insetting the
		// rect by the stroke keeps the round caps inside the view.
		float stroke = Math.min(getWidth(), getHeight()) / 12f;
		arcPaint.setStrokeWidth(stroke);
		rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		arcPaint.setColor(Color.rgb(66, 66, 66));
		// The grey track starts at 135 degrees (down-left) and sweeps 270, which leaves the bottom
		// quarter open.
		canvas.drawArc(rect, 135, 270, false, arcPaint);
		arcPaint.setColor(Color.rgb(76, 175, 80));
		// The sweep is in float, so progress 50 of max 100 fills 135 degrees.
		canvas.drawArc(rect, 135, max > 0 ? 270f * progress / max : 0, false, arcPaint);

		float size = textPaint.getTextSize();
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The percentage uses integer division, so 2 of 3 gives 200/3 = 66%. Adding a third of the
		// text size to cy lowers the baseline so the digits sit near the middle.
		canvas.drawText((max > 0 ? progress * 100 / max : 0) + "%", cx, cy + size / 3, textPaint);
		// The bottom text is drawn at half size on the stroke line at the bottom.
		textPaint.setTextSize(size / 2);
		canvas.drawText(bottomText, cx, getHeight() - stroke, textPaint);
		// The size is restored so the next frame and later setTextSize calls start from the full
		// size.
		textPaint.setTextSize(size);
	}
}
