/*
 * Converts dp to pixels by the context's display density, so 10 dp at density 2 gives 20.0.
 */
package com.my.MsiAppPlayerRegeditFF;

import android.content.Context;
import android.util.TypedValue;

public class SketchwareUtil {
	
	public static float getDip(Context _context, int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, _context.getResources().getDisplayMetrics());
	}
}
