package com.renradex.totalsecurity.PowerCleanRamBoster;

public class ArcProgress extends android.view.View {
	public ArcProgress(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
	public void setMax(int m) {}
	public void setProgress(int p) {}
	public void setBottomText(String t) {}
	public void setTextSize(float s) {}
}
