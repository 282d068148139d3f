/*
 * Static helpers that pair a view property name with float values in a PropertyValuesHolder, ready
 * to be combined in one animator.
 */
package com.renradex.totalsecurity.circularpackage;

import android.animation.PropertyValuesHolder;

/**
 * Property holders for the quick-settings panel's fan-out animation.
 */
public class AnimatorUtils {

	public static final String ROTATION = "rotation";
	public static final String TRANSLATION_X = "translationX";
	public static final String TRANSLATION_Y = "translationY";

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private AnimatorUtils() {
	}

	/**
	 * The values are keyframes, so rotation(0f, 360f) turns a view once.
	 */
	public static PropertyValuesHolder rotation(float... values) {
		return PropertyValuesHolder.ofFloat(ROTATION, values);
	}

	public static PropertyValuesHolder translationX(float... values) {
		return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
	}

	public static PropertyValuesHolder translationY(float... values) {
		return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
	}
}
