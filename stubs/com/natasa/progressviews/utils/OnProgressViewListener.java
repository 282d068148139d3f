package com.natasa.progressviews.utils;

public interface OnProgressViewListener {
	void onFinish();
	void onProgressUpdate(float progress);
}
