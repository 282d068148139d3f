package com.renradex.totalsecurity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the main screen's page transformers: each page that the ViewPager moves is handed to
 * onTransform with its position (0 in view, -1 a page to the left, 1 a page to the right).
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View page, float position) {
		onTransform(page, position);
	}

	/**
	 * Whether the pager may be swiped while this transformer turns its pages.
	 */
	public boolean isPagingEnabled() {
		return false;
	}
}
