package com.renradex.totalsecurity.circularpackage;

public class ArcLayout extends android.widget.FrameLayout {
	public ArcLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
