package com.renradex.totalsecurity.circularpackage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renradex.totalsecurity.R;

/**
 * Lays its children out, from left to right, in even slots on the half ellipse above its centre,
 * app:arcRadius wide and app:arcHeight high (a negative height puts it below the centre; the
 * height defaults to the radius). Children that are GONE take no place.
 */
public class ArcLayout extends ViewGroup {

	private static final float FROM_DEGREES = 180f;
	private static final float TO_DEGREES = 360f;

	private int radius;
	private int height;

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcLayout);
		radius = a.getDimensionPixelSize(R.styleable.ArcLayout_arcRadius, 0);
		height = a.getDimensionPixelSize(R.styleable.ArcLayout_arcHeight, radius);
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
		float step = (TO_DEGREES - FROM_DEGREES) / Math.max(shown, 1);
		float angle = FROM_DEGREES + step / 2;
		int centreX = (r - l) / 2;
		int centreY = (b - t) / 2;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			double rad = Math.toRadians(angle);
			int x = centreX + (int) Math.round(radius * Math.cos(rad)) - child.getMeasuredWidth() / 2;
			int y = centreY + (int) Math.round(height * Math.sin(rad)) - child.getMeasuredHeight() / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			angle += step;
		}
	}
}
