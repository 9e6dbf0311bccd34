// Stand-in for the TastyToast library (not served by any registry here): shows the message as a
// plain toast, long when length is 1, else short.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

	/**
	 * Plain toast; TastyToast styles it by type.
	 */
	public static Toast makeText(Context context, String msg, int length, int type) {
		Toast toast = Toast.makeText(context, msg, length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}
}
