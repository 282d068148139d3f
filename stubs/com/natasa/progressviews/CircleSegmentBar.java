/*
 * Small working replacement for the CircleSegmentBar of an outside progress-views library that no
 * package registry serves; written from its callers (percentageProgressbar, AntivirusPages). It
 * draws a ring of segments, lit up to the progress (0 to 100), with a text in its middle, and tells
 * its listener of every progress set and of reaching 100.
 */
package com.natasa.progressviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.natasa.progressviews.utils.OnProgressViewListener;

public class CircleSegmentBar extends View {
	private static final int SEGMENTS = 40;
	private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ring = new RectF();
	private float progress;
	private String text = "";
	private OnProgressViewListener listener;

	public CircleSegmentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		segmentPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.GRAY);
	}

	public void setTextSize(int size) {
		textPaint.setTextSize(size);
		invalidate();
	}

	public void setText(String text, int size, int color) {
		this.text = text;
		textPaint.setTextSize(size);
		textPaint.setColor(color);
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
		if (listener != null) {
			listener.onProgressUpdate(progress);
			if (progress >= 100) {
				listener.onFinish();
			}
		}
	}

	public void setOnProgressViewListener(OnProgressViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 12;
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2;
		ring.set(cx - r, cy - r, cx + r, cy + r);
		segmentPaint.setStrokeWidth(stroke);
		float sweep = 360f / SEGMENTS;
		int lit = Math.round(progress * SEGMENTS / 100);
		for (int i = 0; i < SEGMENTS; i++) {
			segmentPaint.setColor(i < lit ? 0xFF00C853 : 0xFFCFD8DC);
			canvas.drawArc(ring, -90 + i * sweep, sweep * 0.7f, false, segmentPaint);
		}
		// the text keeps inside the ring, however large a size it was given
		float room = 2 * (r - stroke), wide = textPaint.measureText(text);
		canvas.save();
		if (wide > room && wide > 0) {
			canvas.scale(room / wide, room / wide, cx, cy);
		}
		canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		canvas.restore();
	}
}
