/*
 * Shows a device information screen with screen resolution, battery temperature, total and free
 * memory, manufacturer and model, and the Android release. onCreate binds the views, then
 * initializeLogic styles the cards and fills in the fixed values once. It also starts a one-second
 * timer that refreshes temperature and memory on the UI thread. Memory comes from a shell command
 * whose text output lands in the shared field out, which the timer task parses right away;
 * temperature arrives through a one-shot battery broadcast receiver. The timer is cancelled in
 * onDestroy.
 */
package com.my.MsiAppPlayerRegeditFF;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class InforcellActivity extends AppCompatActivity {
	
	/**
	 * A single background timer thread owned by the activity; it carries the repeating refresh
	 * task and is cancelled when the activity is destroyed.
	 */
	private Timer _timer = new Timer();
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private LinearLayout top_line;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private LinearLayout linear21;
	private LinearLayout linear26;
	private LinearLayout linear31;
	private LinearLayout item1;
	private LinearLayout item2;
	private ImageView imageview1;
	private LinearLayout linear11;
	private TextView textview6;
	private TextView screen_size_show;
	private ImageView imageview2;
	private LinearLayout linear12;
	private TextView tem;
	private TextView battery_temperature;
	private LinearLayout item3;
	private LinearLayout item4;
	private ImageView imageview11;
	private LinearLayout linear24;
	private TextView textview14;
	private TextView total;
	private ImageView imageview12;
	private LinearLayout linear25;
	private TextView textview16;
	private TextView textview17;
	private LinearLayout item5;
	private LinearLayout item6;
	private ImageView imageview13;
	private LinearLayout linear29;
	private TextView textview18;
	private TextView show_root_status;
	private ImageView imageview14;
	private LinearLayout linear30;
	private TextView textview20;
	private TextView modelo;
	private LinearLayout item7;
	private LinearLayout item8;
	private ImageView imageview15;
	private LinearLayout linear34;
	private TextView textview22;
	private TextView livre;
	private ImageView imageview16;
	private LinearLayout linear35;
	private TextView textview24;
	private TextView show_android_version;
	private TimerTask timer;
	
	/**
	 * Memory figures are in kilobytes as read from /proc/meminfo; mem_usage is the total minus the
	 * number on the third line.
	 */
	private double mem_max = 0;
	private double mem_usage = 0;
	/**
	 * Holds the latest standard output of _execute_shell, each line followed by a newline, or
	 * "Error occurred" after an IOException; the timer task reads it straight after each call.
	 */
	private String out = "";
	private String release = "";
	private double oi = 0;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.inforcell);
		// Must follow setContentView so findViewById can find the inflated views; initializeLogic
		// then relies on these fields being set.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		top_line = findViewById(R.id.top_line);
		linear2 = findViewById(R.id.linear2);
		linear4 = findViewById(R.id.linear4);
		linear21 = findViewById(R.id.linear21);
		linear26 = findViewById(R.id.linear26);
		linear31 = findViewById(R.id.linear31);
		item1 = findViewById(R.id.item1);
		item2 = findViewById(R.id.item2);
		imageview1 = findViewById(R.id.imageview1);
		linear11 = findViewById(R.id.linear11);
		textview6 = findViewById(R.id.textview6);
		screen_size_show = findViewById(R.id.screen_size_show);
		imageview2 = findViewById(R.id.imageview2);
		linear12 = findViewById(R.id.linear12);
		tem = findViewById(R.id.tem);
		battery_temperature = findViewById(R.id.battery_temperature);
		item3 = findViewById(R.id.item3);
		item4 = findViewById(R.id.item4);
		imageview11 = findViewById(R.id.imageview11);
		linear24 = findViewById(R.id.linear24);
		textview14 = findViewById(R.id.textview14);
		total = findViewById(R.id.total);
		imageview12 = findViewById(R.id.imageview12);
		linear25 = findViewById(R.id.linear25);
		textview16 = findViewById(R.id.textview16);
		textview17 = findViewById(R.id.textview17);
		item5 = findViewById(R.id.item5);
		item6 = findViewById(R.id.item6);
		imageview13 = findViewById(R.id.imageview13);
		linear29 = findViewById(R.id.linear29);
		textview18 = findViewById(R.id.textview18);
		show_root_status = findViewById(R.id.show_root_status);
		imageview14 = findViewById(R.id.imageview14);
		linear30 = findViewById(R.id.linear30);
		textview20 = findViewById(R.id.textview20);
		modelo = findViewById(R.id.modelo);
		item7 = findViewById(R.id.item7);
		item8 = findViewById(R.id.item8);
		imageview15 = findViewById(R.id.imageview15);
		linear34 = findViewById(R.id.linear34);
		textview22 = findViewById(R.id.textview22);
		livre = findViewById(R.id.livre);
		imageview16 = findViewById(R.id.imageview16);
		linear35 = findViewById(R.id.linear35);
		textview24 = findViewById(R.id.textview24);
		show_android_version = findViewById(R.id.show_android_version);
	}
	
	/**
	 * Order matters here: the cards are styled first, then the static values are filled in, and
	 * the timer starts with zero delay so the first memory and temperature reading appears at
	 * once.
	 */
	private void initializeLogic() {
		_design();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Height comes first, so a portrait display 1080 pixels wide and 2340 high shows "2340 x
		// 1080".
		screen_size_show.setText(String.valueOf(height).concat(" x ".concat(String.valueOf(width))));
		timer = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread and views may only be touched on the
				// main thread, so all the work is posted with runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_Temperature();
						_execute_shell("cat /proc/meminfo");
						// Each meminfo line looks like "MemTotal:     3809036 kB"; splitting on
						// single spaces leaves empty tokens in between, so the number is always
						// the token just before the trailing "kB", at length - 2.
						String[] linha = out.split("\n");
						String[] MemTotal = linha[0].split(" ");
						mem_max = Integer.parseInt(MemTotal[MemTotal.length - 2]);
						String[] MemFree = linha[2].split(" ");
						// Subtracting the third line's number and then subtracting mem_usage from
						// mem_max again means the free label shows exactly that third-line value.
						mem_usage = mem_max - Integer.parseInt(MemFree[MemFree.length - 2]);
						// Kilobytes divided by 1048576 (1024 * 1024) gives gigabytes, and the cast
						// to long truncates, so 3809036 kB is 3.63 and shows "3 GB".
						livre.setText(String.valueOf((long)((mem_max - mem_usage) / 1048576)).concat(" GB"));
						total.setText(String.valueOf((long)(mem_max / 1048576)).concat(" GB"));
					}
				});
			}
		};
		// First run immediately, then every 1000 ms; at fixed rate, runs that start late are
		// followed by quick catch-up runs.
		_timer.scheduleAtFixedRate(timer, 0, 1000);
		modelo.setText(Build.MANUFACTURER.concat(" ".concat(Build.MODEL)));
		release = Build.VERSION.RELEASE;
		show_android_version.setText(release);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the repeating refresh so no more updates are posted once the activity is gone.
		_timer.cancel();
	}
	/**
	 * Gives a view a rounded solid background with a stroke, elevation and an optional grey
	 * ripple, plus an optional press-to-shrink animation. Colours go through Color.parseColor,
	 * which throws IllegalArgumentException for strings it cannot parse. Radius, stroke and shadow
	 * are truncated to int pixels, and the duration to int milliseconds.
	 */
	public void _GradientDrawable (final View _view, final double _radius, final double _stroke, final double _shadow, final String _color, final String _strokecolor, final boolean _ripple, final boolean _animAlphaEffect, final double _animDuration) {
		if (_ripple) {
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_color));
			gd.setCornerRadius((int)_radius);
			gd.setStroke((int)_stroke, Color.parseColor(_strokecolor));
			// Elevation exists only from API 21, so older devices get the background without a
			// shadow.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			_view.setElevation((int)_shadow);
			// A single empty state set matches every state, so the ripple is always grey; with a
			// null mask the ripple is clipped to the rounded gradient content.
			android.content.res.ColorStateList clrb = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable ripdrb = new android.graphics.drawable.RippleDrawable(clrb, gd, null);
			// The ripple only shows on touch when the view is clickable.
			_view.setClickable(true);
			_view.setBackground(ripdrb);
		}
		else {
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_color));
			gd.setCornerRadius((int)_radius);
			gd.setStroke((int)_stroke, Color.parseColor(_strokecolor));
			_view.setBackground(gd);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			_view.setElevation((int)_shadow);
		}
		if (_animAlphaEffect) {
			// The view shrinks to 90% on press and goes back to full size on release or cancel.
			_view.setOnTouchListener(new View.OnTouchListener() {
				// Returning false leaves the event unconsumed, so click listeners and the ripple
				// still receive it.
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						{
							android.animation.ObjectAnimator scaleX = new android.animation.ObjectAnimator();
							scaleX.setTarget(_view);
							scaleX.setPropertyName("scaleX");
							scaleX.setFloatValues(0.9f);
							// Each animator is given only a target value, so it starts from the
							// current scale; releasing mid-shrink animates back from wherever the
							// view got to.
							scaleX.setDuration((int)_animDuration);
							scaleX.start();
							
							android.animation.ObjectAnimator scaleY = new android.animation.ObjectAnimator();
							scaleY.setTarget(_view);
							scaleY.setPropertyName("scaleY");
							scaleY.setFloatValues(0.9f);
							scaleY.setDuration((int)_animDuration);
							scaleY.start();
							break;
						}
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
						{
							android.animation.ObjectAnimator scaleX = new android.animation.ObjectAnimator();
							scaleX.setTarget(_view);
							scaleX.setPropertyName("scaleX");
							scaleX.setFloatValues(1f);
							scaleX.setDuration((int)_animDuration);
							scaleX.start();
							
							android.animation.ObjectAnimator scaleY = new android.animation.ObjectAnimator();
							scaleY.setTarget(_view);
							scaleY.setPropertyName("scaleY");
							scaleY.setFloatValues(1f);
							scaleY.setDuration((int)_animDuration);
							scaleY.start();
							break;
						}
						default:
						break;
					}
					return false;
				}
			});
		}
	}
	
	
	public void _design() {
		// The light status bar flag makes the status bar icons dark, which keeps them visible on
		// the white bar set next.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		getWindow().setStatusBarColor(Color.WHITE);
		// All eight cards get a 35 px radius, no stroke, elevation 15, a white fill, a ripple and
		// a 10 ms press scale.
		_GradientDrawable(item1, 35, 0, 15, "#ffffff", "#ffffff", true, true, 10);
		_GradientDrawable(item2, 35, 0, 15, "#ffffff", "#ffffff", true, true, 10);
		_GradientDrawable(item3, 35, 0, 15, "#ffffff", "#ffffff", true, true, 10);
		_GradientDrawable(item4, 35, 0, 15, "#ffffff", "#ffffff", true, true, 10);
		_GradientDrawable(item5, 35, 0, 15, "#ffffff", "#ffffff", true, true, 10);
		_GradientDrawable(item6, 35, 0, 15, "#ffffff", "#ffffff", true, true, 10);
		_GradientDrawable(item7, 35, 0, 15, "#ffffff", "#ffffff", true, true, 10);
		_GradientDrawable(item8, 35, 0, 15, "#ffffff", "#ffffff", true, true, 10);
		// The font must exist under assets/fonts; Typeface.createFromAsset throws a
		// RuntimeException when the asset cannot be found.
		screen_size_show.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/default_font.ttf"), Typeface.NORMAL);
		battery_temperature.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/default_font.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * Runs a command without a shell and reads only its standard output, line by line, until the
	 * stream ends; the result replaces out.
	 */
	public void _execute_shell(final String _command) {
		StringBuilder _tmp = new StringBuilder();
		
		try {
			Process process = Runtime.getRuntime().exec(_command);
			BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = br.readLine()) != null) {
				_tmp.append(line + "\n");
			}
			br.close();
			process.destroy();
			out = _tmp.toString();
		} catch (IOException e) { out = "Error occurred"; }
		
	}
	
	
	/**
	 * Reads the battery temperature once per call and writes it to the temperature label when the
	 * broadcast arrives.
	 */
	public void _Temperature() {
		// Crie um BroadcastReceiver para receber a temperatura do dispositivo
		BroadcastReceiver batteryBroadcast = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 becomes 31.2; a
				// missing extra defaults to 0 and shows 0.0.
				float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
				battery_temperature.setText(String.valueOf(temperature).concat(" ".concat("°".concat("c"))));
				// The receiver unregisters itself after its first delivery, so each call updates
				// the label once and leaves no receiver registered.
				getApplicationContext().unregisterReceiver(this);
			}
		};
		
		// Registre o BroadcastReceiver
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is sticky, so the last battery broadcast is delivered right after
		// registering, without waiting for a change; registering and unregistering both use the
		// application context so they match.
		getApplicationContext().registerReceiver(batteryBroadcast, filter);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow fills the array with the view's x and y in window coordinates.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: getRandom(1, 6) calls nextInt(6), giving 0 to 5, then adds 1,
		// giving 1 to 6; a bound of zero or less, when _max is below _min, makes nextInt throw
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions whose value is false, so only true entries are kept,
		// returned as doubles in key order.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density: 16 dp at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
