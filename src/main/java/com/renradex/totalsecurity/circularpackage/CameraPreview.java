package com.renradex.totalsecurity.circularpackage;

public class CameraPreview extends android.view.SurfaceView implements android.view.SurfaceHolder.Callback {
	public CameraPreview(android.content.Context c, android.hardware.Camera cam) { super(c); }
	public void surfaceCreated(android.view.SurfaceHolder h) {}
	public void surfaceChanged(android.view.SurfaceHolder h, int f, int w, int ht) {}
	public void surfaceDestroyed(android.view.SurfaceHolder h) {}
}
