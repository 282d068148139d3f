/*
 * Small working replacement for the listener of an outside progress-views library that no package
 * registry serves; written from its callers. CircleSegmentBar calls onProgressUpdate for every
 * progress set and onFinish when the progress reaches 100.
 */
package com.natasa.progressviews.utils;

public interface OnProgressViewListener {
	void onFinish();
	void onProgressUpdate(float progress);
}
