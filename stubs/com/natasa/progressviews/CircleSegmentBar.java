package com.natasa.progressviews;

public class CircleSegmentBar extends android.view.View {
	public CircleSegmentBar(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
	public void setTextSize(int s) {}
	public void setText(String t, int size, int color) {}
	public void setProgress(float p) {}
	public void setOnProgressViewListener(com.natasa.progressviews.utils.OnProgressViewListener l) {}
}
