/*
 * Turns pages like cube faces: a page left of centre pivots on its right edge, rotating 90 degrees
 * per unit of position.
 */
package com.renradex.totalsecurity;

import android.view.View;

	public  class CubeOutTransformer extends ABaseTransformer {

		@Override
		protected void onTransform(View view, float position) {
			view.setPivotX(position < 0f ? view.getWidth() : 0f);
	        view.setPivotY(view.getHeight() * 0.5f);
	        view.setRotationY(90f * position);
			
		}
		@Override
		public boolean isPagingEnabled() {
			return true;
		}
		
	}
