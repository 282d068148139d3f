package com.renradex.totalsecurity.circularpackage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renradex.totalsecurity.R;

/**
 * Lays its children out at even steps on the half circle above its centre, from left to right, at
 * the radius given by app:arcRadius. Children that are GONE take no place.
 */
public class ArcLayout extends ViewGroup {

	private static final float FROM_DEGREES = 180f;
	private static final float TO_DEGREES = 360f;

	private int radius;

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcLayout);
		radius = a.getDimensionPixelSize(R.styleable.ArcLayout_arcRadius, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measureChildren(unspecified, unspecified);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int shown = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() != GONE) {
				shown++;
			}
		}
		float step = shown > 1 ? (TO_DEGREES - FROM_DEGREES) / (shown - 1) : 0f;
		float angle = shown > 1 ? FROM_DEGREES : (FROM_DEGREES + TO_DEGREES) / 2;
		int centreX = (r - l) / 2;
		int centreY = (b - t) / 2;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			double rad = Math.toRadians(angle);
			int x = centreX + (int) Math.round(radius * Math.cos(rad)) - child.getMeasuredWidth() / 2;
			int y = centreY + (int) Math.round(radius * Math.sin(rad)) - child.getMeasuredHeight() / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			angle += step;
		}
	}
}
