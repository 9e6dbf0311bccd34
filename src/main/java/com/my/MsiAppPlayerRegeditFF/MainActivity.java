/*
 * Drives the main screen: a panel (img) that slides between a closed rest offset of -35dp and an
 * open offset of -240dp, a row of image buttons that start other activities, and a bottom sheet
 * fed by the database node "videdialog". The panel moves through the image1 and linear9 toggles,
 * through dragging, or closes when zakrit is tapped. Each of these paths writes panel_open and
 * drives the shared animators animation_2 and animation_3, so a toggle reads whatever state the
 * last path left. Start-up runs initializeLogic after the views are bound; it applies the saved
 * theme, wipes the numbered entries in the "data" preferences through _clear, and slides the panel
 * to rest. The remaining methods are styling, toast, progress and notification helpers, and
 * callers pass them views and colour strings.
 */
package com.my.MsiAppPlayerRegeditFF;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.iid.InstanceIdResult;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Holds the view references bound in initialize, the panel state, and a set of flags that start-up
 * and _clear reset together.
 */
public class MainActivity extends AppCompatActivity {
	
	private LinearLayout linear18;
	private LinearLayout information1;
	private LinearLayout img;
	private LinearLayout zakrit;
	private LinearLayout linear4;
	private LinearLayout linear23;
	private LinearLayout linear22;
	private ImageView imageview12;
	private LinearLayout linear7;
	private TextView textview3;
	private TextView textview1;
	private TextView textview2;
	private LinearLayout linear9;
	private LinearLayout linear19;
	private LinearLayout linear20;
	private ImageView image1;
	private ImageView button1;
	private ImageView imageview6;
	private ImageView imageview7;
	private ImageView imageview9;
	private ImageView imageview10;
	private ImageView imageview11;
	
	/**
	 * Database handle obtained when the activity object is built; the videdialog reference below
	 * is derived from it in its own initializer.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * True while the panel sits at the open offset or is heading there; both toggles and
	 * _anim_back read it to pick a direction.
	 */
	private boolean panel_open = false;
	/**
	 * Gate for ACTION_MOVE in the drag handler. It is set true at start-up and on every finger
	 * lift, and _snap_past_ends clears it once an end threshold is crossed.
	 */
	private boolean drag_active = false;
	/**
	 * Most of these boolean flags, along with statud and id_2, are reset to fixed start values by
	 * initializeLogic, _ggh and _clear.
	 */
	private boolean dlm = false;
	private boolean q = false;
	private boolean dd = false;
	private boolean dk = false;
	private boolean skobm = false;
	private boolean d = false;
	private boolean acriv = false;
	private boolean txk = false;
	private boolean pop = false;
	private boolean sctaaa = false;
	private boolean pls = false;
	private boolean tchk = false;
	private boolean resh = false;
	private boolean skob = false;
	private boolean razr = false;
	private boolean prz = false;
	private boolean koren = false;
	private boolean koren2 = false;
	private boolean chis = false;
	private boolean stepen = false;
	private boolean v = false;
	private boolean chisl = false;
	private boolean kl = false;
	private String statud = "";
	/**
	 * Counter reused by _clear to build the numbered preference keys; it is left at 1 after every
	 * reset.
	 */
	private double id_2 = 0;
	private boolean dm = false;
	private boolean pi = false;
	/**
	 * Upper bound of the in-memory removal loop in _clear, which counts with k.
	 */
	private double kol = 0;
	private double k = 0;
	private double position = 0;
	/**
	 * Holds 1 after image1 last opened the panel and 0 after it last closed it; dragging and
	 * linear9 leave it unchanged.
	 */
	private double image1_state = 0;
	private HashMap<String, Object> req = new HashMap<>();
	private HashMap<String, Object> rep = new HashMap<>();
	
	/**
	 * Private preferences file "data". It holds the animation and theme switches, the first-run
	 * marker "KK", and the numbered entries and counters that _clear and _ggh rewrite. Every write
	 * here uses commit, which writes synchronously.
	 */
	private SharedPreferences MainFaile;
	private SharedPreferences salvar;
	private ProgressDialog prog;
	/**
	 * Shared animator for img's translationY; each panel method retargets and restarts this same
	 * object rather than building a new one.
	 */
	private ObjectAnimator animation_2 = new ObjectAnimator();
	/**
	 * Shared animator for image1's rotation, run in step with animation_2.
	 */
	private ObjectAnimator animation_3 = new ObjectAnimator();
	private Intent email = new Intent();
	private Intent join = new Intent();
	/**
	 * One Intent reused by every navigation button. Each click sets the action and an explicit
	 * class before starting, so the class set by one click decides the target.
	 */
	private Intent it = new Intent();
	private Intent update1 = new Intent();
	/**
	 * Reference to the "videdialog" child of the database root; its children drive the video
	 * bottom sheet.
	 */
	private DatabaseReference videdialog = _firebase.getReference("videdialog");
	private ChildEventListener _videdialog_child_listener;
	private Intent video = new Intent();
	private Intent rege = new Intent();
	private Intent store_page = new Intent();
	private OnCompleteListener mensagem_onCompleteListener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated before initialize calls findViewById, or every lookup
		// returns null.
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Runs last because it reads the views and preferences bound in initialize.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear18 = findViewById(R.id.linear18);
		information1 = findViewById(R.id.information1);
		img = findViewById(R.id.img);
		zakrit = findViewById(R.id.zakrit);
		linear4 = findViewById(R.id.linear4);
		linear23 = findViewById(R.id.linear23);
		linear22 = findViewById(R.id.linear22);
		imageview12 = findViewById(R.id.imageview12);
		linear7 = findViewById(R.id.linear7);
		textview3 = findViewById(R.id.textview3);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		linear9 = findViewById(R.id.linear9);
		linear19 = findViewById(R.id.linear19);
		linear20 = findViewById(R.id.linear20);
		image1 = findViewById(R.id.image1);
		button1 = findViewById(R.id.button1);
		imageview6 = findViewById(R.id.imageview6);
		imageview7 = findViewById(R.id.imageview7);
		imageview9 = findViewById(R.id.imageview9);
		imageview10 = findViewById(R.id.imageview10);
		imageview11 = findViewById(R.id.imageview11);
		// Both preference files are opened here, before any listener below can fire and read them.
		MainFaile = getSharedPreferences("data", Activity.MODE_PRIVATE);
		salvar = getSharedPreferences("salvar", Activity.MODE_PRIVATE);
		
		information1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		zakrit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// zakrit is visible only while the panel is open, so tapping it closes the panel.
				_anim_back();
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// panel_open decides the direction, so this button always acts opposite to the
				// panel's current state.
				if (panel_open) {
					_anim_back();
				}
				else {
					_anim_start();
				}
			}
		});
		
		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// image1_state records this button's last toggle; panel_open tells whether the panel
				// is open, however it was opened.
				if (panel_open) {
					image1_state = 0;
					_anim_back();
				}
				else {
					image1_state = 1;
					_anim_start();
				}
				
				// First-run hint: while key "KK" is absent or empty, the custom toast is shown and
				// the key is filled with commit. Later taps skip the hint for as long as the
				// preference file survives.
				if (MainFaile.getString("KK", "").equals("")) {
					MainFaile.edit().putString("KK", "XX").commit();
					final View customToastRoot = getLayoutInflater().inflate(R.layout.custoast, null);
					
					LinearLayout lc = customToastRoot.findViewById(R.id.linear_icon);
					// _RoundCorner takes radii in the order top-left, top-right, bottom-right,
					// bottom-left. All four at 180 round the icon fully, while 180,20,20,180 on
					// the text box rounds the left side strongly and the right side slightly.
					_RoundCorner(lc, "#FFFFFF", "#FF9800", 180, 180, 180, 180);
					LinearLayout lt = customToastRoot.findViewById(R.id.linear_toast);
					_RoundCorner(lt, "#FFFFFF", "#FF9800", 180, 20, 20, 180);
					// A Toast with a custom view replaces the default text layout; LENGTH_LONG
					// keeps it up longer than showMessage's short toast.
					final Toast customtoast = new Toast(getApplicationContext());
					customtoast.setDuration(Toast.LENGTH_LONG);
					customtoast.setView(customToastRoot);
					customtoast.show();
				}
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The navigation buttons all reuse the Intent it; the explicit class set on the
				// next line decides which activity opens.
				it.setAction(Intent.ACTION_VIEW);
				it.setClass(getApplicationContext(), RegeditActivity.class);
				startActivity(it);
			}
		});
		
		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				it.setAction(Intent.ACTION_VIEW);
				it.setClass(getApplicationContext(), InforcellActivity.class);
				startActivity(it);
			}
		});
		
		imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				it.setAction(Intent.ACTION_VIEW);
				it.setClass(getApplicationContext(), ConfigActivity.class);
				startActivity(it);
			}
		});
		
		imageview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				it.setAction(Intent.ACTION_VIEW);
				it.setClass(getApplicationContext(), PingActivity.class);
				startActivity(it);
			}
		});
		
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				it.setAction(Intent.ACTION_VIEW);
				it.setClass(getApplicationContext(), LimpezaActivity.class);
				startActivity(it);
			}
		});
		
		imageview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// store_page is a separate Intent whose data Uri, not a class, selects the target,
				// so it is resolved by whichever app handles that Uri.
				store_page.setAction(Intent.ACTION_VIEW);
				store_page.setData(Uri.parse("https://play.google.com/store/apps/details?id=br.com.mobilizei.nuvem.venusbr"));
				startActivity(store_page);
			}
		});
		
		// The database calls onChildAdded once for every child already under "videdialog" when the
		// listener is attached, then once for each child added later. Several sheets can therefore
		// open in a row at start-up.
		_videdialog_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				// GenericTypeIndicator keeps the HashMap type arguments that erasure would drop,
				// so getValue can build a String-keyed map.
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Precondition: each child carries a "videdialog" field, because toString on a
				// missing field throws NullPointerException. Children whose value is anything
				// other than the string "true" are ignored.
				if (_childValue.get("videdialog").toString().equals("true")) {
					final BottomSheetDialog   dialog   = new BottomSheetDialog   (MainActivity.this); 
					final  View   bottomSheetView   = getLayoutInflater().inflate(R.layout.video_cus,null);  
					dialog.setContentView(bottomSheetView);
					  (dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
					TextView ch = bottomSheetView.findViewById(R.id.channelname);
					TextView t2 = bottomSheetView.findViewById(R.id.t3);
					TextView tt = bottomSheetView.findViewById(R.id.title);
					TextView desc = bottomSheetView.findViewById(R.id.desc);
					TextView b1 = bottomSheetView.findViewById(R.id.bttnassistir);
					TextView b2 = bottomSheetView.findViewById(R.id.bttnnot);
					LinearLayout bg1 = bottomSheetView.findViewById(R.id.bg1);
					LinearLayout card1 = bottomSheetView.findViewById(R.id.card);
					t2.setText("VÍDEO NOVO !!!!");
					// A shown child must also carry channelname, title, desc and setCancelable,
					// and link when the watch button is pressed; each is read with toString.
					ch.setText("Canal :".concat(_childValue.get("channelname").toString()));
					tt.setText(_childValue.get("title").toString());
					desc.setText(_childValue.get("desc").toString());
					b2.setVisibility(View.GONE);
					_RoundAndBorder(bg1, "#FF191919", 0, "#000000", 15);
					// Moves card1 into a new CardView inside card1's parent, provided that parent
					// is a LinearLayout; any other children that parent had are removed.
					_addCardView(card1, 0, 15, 0, 0, true, "#101010");
					_rippleRoundStroke(b1, "#FFF00000", "#FFFFFF", 15, 0, "#000000");
					_rippleRoundStroke(b2, "#FFFFFFFF", "#FFFFFF", 15, 0, "#000000");
					b1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// The link is read only when the button is pressed. The sheet is
							// dismissed before the new activity starts, so it is not left waiting
							// behind it.
							video.setAction(Intent.ACTION_VIEW);
							video.setData(Uri.parse(_childValue.get("link").toString()));
							dialog.dismiss();
							startActivity(video);
							TastyToast.makeText(getApplicationContext(), "INCREVA-SE É DEIXE SEU LIKE ❤️", 1, 1);
						}
					});
					// Only a child whose "setCancelable" is "true" shows the second button and
					// lets the user dismiss the sheet. Any other value keeps it on screen until the
					// watch button leaves it.
					if (_childValue.get("setCancelable").toString().equals("true")) {
						b2.setVisibility(View.VISIBLE);
						b2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								dialog.dismiss();
							}
						});
						dialog.setCancelable(true);
					}
					else {
						b2.setVisibility(View.GONE);
						dialog.setCancelable(false);
					}
					dialog.show();
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
			}
		};
		// Attached here and detached in onDestroy; the same listener object must be passed to
		// removeEventListener for it to be found.
		videdialog.addChildEventListener(_videdialog_child_listener);
		
		mensagem_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> task) {
			}
		};
	}
	
	private void initializeLogic() {
		// Order matters: _themes sets the background, _clear wipes stored entries and resets
		// flags, and then _anim_to_rest starts the panel from 0 toward -35dp with panel_open
		// false.
		_data();
		_themes();
		_clear();
		_anim_to_rest();
		// Dragging starts enabled so that the first ACTION_MOVE is honoured.
		drag_active = true;
		// Dragging moves img only vertically. Moves are applied only while drag_active is true.
		// _snap_past_ends clears drag_active once the panel passes a snap threshold, so the rest of
		// that drag is ignored until ACTION_UP sets drag_active back and _snap_to_nearest snaps to
		// the nearest end.
		img.setOnTouchListener(new View.OnTouchListener() {
			PointF DownPT = new PointF(); // Record Mouse Position When Pressed Down
			PointF StartPT = new PointF(); // Record Start Position of 'img'
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			// Get the X and Y pos of the mouse pointer
			DownPT.x = event.getX();
			DownPT.y = event.getY();
			// StartPT holds img's absolute position; only its y value is used when moving.
			StartPT = new PointF(img.getX(), img.getY()); // Get Start Position
			break; case MotionEvent.ACTION_UP:
			drag_active = true;
			_snap_to_nearest();
			break; case MotionEvent.ACTION_MOVE:
			
			if(drag_active){
			
			// event.getY is measured relative to img, which moves with the finger, so this
			// difference is only the movement since the last event. For example, pressing at y=50
			// inside img and moving up 10px gives 40-50=-10, and img moves up 10px. The next event
			// at the same screen point then reads y=50 again and gives 0.
			PointF mv = new PointF(event.getX() - DownPT.x, event.getY() - DownPT.y);
			// The int cast drops the fraction, so sub-pixel motion is lost on each step.
			img.setY (  (int) (StartPT.y + mv.y));
			// Storing the new position makes the next step add to where img is now, not to where
			// the drag began.
			StartPT = new PointF(img.getX(), img.getY());
			_snap_past_ends();
			// Turns image1 in proportion to how far img has risen above the rest offset.
			_rotate_arrow();
			
			}
			// Move img to new position
			break; default: break;
			 
			}
			
			// Returning true for every action consumes the gesture, so img's own touch and click
			// handling does not receive it.
			return true; // indicate event was handled
			
			}
		
		});
		// zakrit is shifted up by 1380dp and hidden until a panel method shows it.
		zakrit.setTranslationY(SketchwareUtil.getDip(getApplicationContext(), -1380));
		zakrit.setVisibility(View.GONE);
		dlm = false;
		q = true;
		dd = false;
		dk = false;
		skobm = false;
		d = false;
		acriv = true;
		txk = true;
		pop = true;
		sctaaa = true;
		pls = true;
		tchk = true;
		resh = false;
		skob = false;
		razr = false;
		prz = true;
		koren = false;
		koren2 = false;
		chis = false;
		stepen = false;
		v = false;
		chisl = false;
		kl = true;
		statud = "";
		id_2 = 1;
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaching here stops sheets from opening for database changes after the activity is
		// gone.
		videdialog.removeEventListener(_videdialog_child_listener);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Short system toast; _Popup and _notification_image use it to show an exception's text.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window that holds the view, not to the screen.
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
		// Both bounds are inclusive: with _min 1 and _max 6, nextInt(6) yields 0..5 and the result
		// is 1..6. When _max is below _min, nextInt gets a bound of zero or less and throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array can hold false entries for positions that were unchecked, so only true ones
		// are copied, as doubles. getCheckedItemPositions returns null when the list has no choice
		// mode, and size then throws.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the screen density: 10 dp on a density-2.0 screen gives
		// 20.0.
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
	
	/**
	 * Only the _round branch adds a ripple, which needs setClickable to show feedback.
	 */
	public void _setBackground(final View _view, final double _radius, final double _elevation, final String _color, final boolean _round) {
		if (_round) {
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_color));
			// Radius and elevation are cast to int, so fractional values are dropped.
			gd.setCornerRadius((int)_radius);
			_view.setElevation((int)_elevation);
			// An empty state set matches every state, so the ripple is always drawn in this gray
			// whatever state the view is in.
			android.content.res.ColorStateList clrLi = new android.content.res.ColorStateList(new int[][]{ new int[]{ } }, new int[] {Color.parseColor("#9e9e9e")} );
			android.graphics.drawable.RippleDrawable ripdrb = new android.graphics.drawable.RippleDrawable(clrLi, gd, null);
			_view.setClickable(true);
			_view.setBackground(ripdrb);
		} else {
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_color));
			gd.setCornerRadius((int)_radius);
			_view.setBackground(gd);
			_view.setElevation((int)_elevation);
		}
	}
	
	
	/**
	 * Opens the panel. When preference "анимация" equals "да" the move is animated over 500 ms;
	 * otherwise img and image1 jump straight to their open values. Both branches set panel_open,
	 * which the toggles and _anim_back read.
	 */
	public void _anim_start() {
		// Any value other than "да", including an absent key, takes the instant branch.
		if (MainFaile.getString("анимация", "").equals("да")) {
			animation_2.setTarget(img);
			animation_2.setPropertyName("translationY");
			// Starts from the fixed rest value of -35dp rather than img's current offset, so img
			// jumps to -35dp first if it was elsewhere.
			animation_2.setFloatValues(0 - SketchwareUtil.getDip(getApplicationContext(), 35), 0 - SketchwareUtil.getDip(getApplicationContext(), 240));
			animation_2.setDuration(500);
			animation_2.start();
			animation_3.setTarget(image1);
			animation_3.setPropertyName("rotation");
			animation_3.setFloatValues(0, 180);
			animation_3.setDuration(500);
			animation_3.start();
			// panel_open is set at once, before the 500ms slide ends, so a tap during the slide
			// already sees the panel as open.
			panel_open = true;
			zakrit.setVisibility(View.VISIBLE);
		}
		else {
			img.setTranslationY(0 - SketchwareUtil.getDip(getApplicationContext(), 240));
			image1.setRotation(180);
			panel_open = true;
			zakrit.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * zakrit is hidden unconditionally. The panel moves only when panel_open is true, so repeated
	 * calls after it is closed change nothing else.
	 */
	public void _anim_back() {
		zakrit.setVisibility(View.GONE);
		if (panel_open) {
			// Cleared before animating, so a second call while the slide is still running skips
			// the move.
			panel_open = false;
			if (MainFaile.getString("анимация", "").equals("да")) {
				animation_2.setTarget(img);
				animation_2.setPropertyName("translationY");
				// Runs from a fixed -240dp to -35dp, the reverse of the slide in _anim_start.
				animation_2.setFloatValues(0 - SketchwareUtil.getDip(getApplicationContext(), 240), 0 - SketchwareUtil.getDip(getApplicationContext(), 35));
				animation_2.setDuration(500);
				animation_2.start();
				animation_3.setTarget(image1);
				animation_3.setPropertyName("rotation");
				animation_3.setFloatValues(180, 0);
				animation_3.setDuration(500);
				animation_3.start();
			}
			else {
				img.setTranslationY(0 - SketchwareUtil.getDip(getApplicationContext(), 35));
				image1.setRotation(0);
			}
		}
	}
	
	
	/**
	 * Start-up slide from 0 to the closed rest position of -35dp. panel_open is set to false so
	 * the first toggle opens.
	 */
	public void _anim_to_rest() {
		animation_2.setTarget(img);
		animation_2.setPropertyName("translationY");
		// Starts from translationY 0, the layout position, and leaves image1 and zakrit untouched.
		animation_2.setFloatValues(0, 0 - SketchwareUtil.getDip(getApplicationContext(), 35));
		animation_2.setDuration(500);
		animation_2.start();
		panel_open = false;
	}
	
	
	public void _themes() {
		// Three values are recognised: "ночная" and "NoB_Black" share one drawable, and "светлая"
		// selects another. Any other value, or an absent key, leaves information1 with its layout
		// background.
		if (MainFaile.getString("тема", "").equals("ночная")) {
			information1.setBackgroundResource(R.drawable.fon_2_2);
		}
		else {
			if (MainFaile.getString("тема", "").equals("светлая")) {
				information1.setBackgroundResource(R.drawable.fon_white_skin);
			}
			else {
				if (MainFaile.getString("тема", "").equals("NoB_Black")) {
					information1.setBackgroundResource(R.drawable.fon_2_2);
				}
			}
		}
	}
	
	
	public void _data() {
	}
	
	public void _snap_to_nearest() {
		// -135dp lies near the middle of the -35dp rest offset and the -240dp open offset, so a
		// release above it closes and a release below it opens. At one pixel per dp, releasing at
		// translationY -150 opens to -240 over 300ms, while releasing at -100 closes to -35.
		if (img.getTranslationY() < (0 - SketchwareUtil.getDip(getApplicationContext(), 135))) {
			
			animation_2.setTarget(img);
			animation_2.setPropertyName("translationY");
			// Both animations start from the current values, so the settle continues from where
			// the finger left img.
			animation_2.setFloatValues(img.getTranslationY(), 0 - SketchwareUtil.getDip(getApplicationContext(), 240));
			animation_2.setDuration(300);
			animation_2.start();
			animation_3.setTarget(image1);
			animation_3.setPropertyName("rotation");
			animation_3.setFloatValues(image1.getRotation(), 180);
			animation_3.setDuration(300);
			animation_3.start();
			panel_open = true;
			zakrit.setVisibility(View.VISIBLE);
		}
		
		else {
			animation_2.setTarget(img);
			animation_2.setPropertyName("translationY");
			animation_2.setFloatValues(img.getTranslationY(), 0 - SketchwareUtil.getDip(getApplicationContext(), 35));
			animation_2.setDuration(300);
			animation_2.start();
			animation_3.setTarget(image1);
			animation_3.setPropertyName("rotation");
			animation_3.setFloatValues(image1.getRotation(), 0);
			animation_3.setDuration(300);
			animation_3.start();
			panel_open = false;
			// Hiding zakrit keeps it in step with panel_open, as the toggles expect.
			zakrit.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Auto-snap while still dragging. Past -235dp it opens, and above -15dp it closes. In both
	 * cases drag_active is cleared so further ACTION_MOVE events are ignored until the finger
	 * lifts.
	 */
	public void _snap_past_ends() {
		if (img.getTranslationY() < (0 - SketchwareUtil.getDip(getApplicationContext(), 235))) {
			animation_2.setTarget(img);
			animation_2.setPropertyName("translationY");
			animation_2.setFloatValues(img.getTranslationY(), 0 - SketchwareUtil.getDip(getApplicationContext(), 240));
			// The slide takes 500ms while the arrow takes 300ms, so the arrow reaches 180 degrees
			// first.
			animation_2.setDuration(500);
			animation_2.start();
			animation_3.setTarget(image1);
			animation_3.setPropertyName("rotation");
			animation_3.setFloatValues(image1.getRotation(), 180);
			animation_3.setDuration(300);
			animation_3.start();
			panel_open = true;
			drag_active = false;
			zakrit.setVisibility(View.VISIBLE);
		}
		// This test reads translationY again. After the first branch, the value is still below
		// -235dp, so it cannot also be above -15dp, and at most one branch acts on a given move.
		if (img.getTranslationY() > (0 - SketchwareUtil.getDip(getApplicationContext(), 15))) {
			animation_2.setTarget(img);
			animation_2.setPropertyName("translationY");
			animation_2.setFloatValues(img.getTranslationY(), 0 - SketchwareUtil.getDip(getApplicationContext(), 35));
			animation_2.setDuration(300);
			animation_2.start();
			animation_3.setTarget(image1);
			animation_3.setPropertyName("rotation");
			animation_3.setFloatValues(image1.getRotation(), 0);
			animation_3.setDuration(300);
			animation_3.start();
			panel_open = false;
			drag_active = false;
			zakrit.setVisibility(View.GONE);
		}
	}
	
	
	public void _rotate_arrow() {
		// Below the rest offset, the arrow angle grows linearly with the distance above -35dp. At
		// one pixel per dp, translationY -135 gives (-135+35)*-0.87 = 87 degrees, and -240 gives
		// 178.35, close to the 180 of the open state. At or above -35dp the rotation is left as it
		// was.
		if (img.getTranslationY() < (0 - SketchwareUtil.getDip(getApplicationContext(), 35))) {
			image1.setRotation((float)((img.getTranslationY() + SketchwareUtil.getDip(getApplicationContext(), 35)) * -0.870000));
		}
	}
	
	
	public void _ggh() {
		// Repeats the start-up done by initializeLogic, then applies a saved restore value.
		_data();
		_themes();
		_clear();
		_anim_to_rest();
		drag_active = true;
		// Setting a listener replaces any earlier one, because a view keeps a single touch
		// listener.
		img.setOnTouchListener(new View.OnTouchListener() {
			PointF DownPT = new PointF(); // Record Mouse Position When Pressed Down
			PointF StartPT = new PointF(); // Record Start Position of 'img'
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			// Get the X and Y pos of the mouse pointer
			DownPT.x = event.getX();
			DownPT.y = event.getY();
			StartPT = new PointF(img.getX(), img.getY()); // Get Start Position
			break; case MotionEvent.ACTION_UP:
			drag_active = true;
			_snap_to_nearest();
			break; case MotionEvent.ACTION_MOVE:
			
			if(drag_active){
			
			PointF mv = new PointF(event.getX() - DownPT.x, event.getY() - DownPT.y);
			img.setY (  (int) (StartPT.y + mv.y));
			StartPT = new PointF(img.getX(), img.getY());
			_snap_past_ends();
			_rotate_arrow();
			
			}
			// Move img to new position
			break; default: break;
			 
			}
			
			return true; // indicate event was handled
			
			}
		
		});
		zakrit.setTranslationY(SketchwareUtil.getDip(getApplicationContext(), -1380));
		zakrit.setVisibility(View.GONE);
		dlm = false;
		q = true;
		dd = false;
		dk = false;
		skobm = false;
		d = false;
		acriv = true;
		txk = true;
		pop = true;
		sctaaa = true;
		pls = true;
		tchk = true;
		resh = false;
		skob = false;
		razr = false;
		prz = true;
		koren = false;
		koren2 = false;
		chis = false;
		stepen = false;
		v = false;
		chisl = false;
		kl = true;
		statud = "";
		id_2 = 1;
		// The restore runs after _clear, so "кол_во" is "1" here and the saved value lands under
		// "цифра1" and under "выражение". Both restore keys are then emptied, so the restore
		// happens only once.
		if (MainFaile.getString("восстановление", "").equals("да")) {
			// Set after _clear, which had just reset koren2 to false.
			koren2 = true;
			MainFaile.edit().putString("цифра".concat(MainFaile.getString("кол_во", "")), MainFaile.getString("востановление_цифра", "")).commit();
			MainFaile.edit().putString("выражение", MainFaile.getString("востановление_цифра", "")).commit();
			MainFaile.edit().putString("восстановление", "").commit();
			MainFaile.edit().putString("востановление_цифра", "").commit();
		}
	}
	
	
	public void _clear() {
		// Each edit is committed on its own, so every removal is written synchronously before the
		// next line runs.
		MainFaile.edit().remove("ответ").commit();
		MainFaile.edit().remove("выражение").commit();
		// Undoes any scale applied to linear4.
		linear4.setScaleX(1);
		linear4.setScaleY(1);
		
		dlm = false;
		q = true;
		dm = false;
		dd = false;
		skobm = false;
		dk = false;
		d = false;
		acriv = true;
		txk = true;
		pop = true;
		sctaaa = true;
		pls = true;
		tchk = true;
		resh = false;
		skob = false;
		razr = false;
		prz = true;
		koren = false;
		koren2 = false;
		chis = false;
		stepen = false;
		pi = false;
		// Each block reads a count key and removes the numbered pairs from 1 up to that count.
		// With "кол_во" = "3", the keys "цифра1" and "знак1" through "цифра3" and "знак3" are
		// removed. The count is parsed as a double and truncated, so "2.7" removes two pairs, and
		// a non-numeric count throws NumberFormatException. An absent or empty count skips the
		// block.
		if (!MainFaile.getString("кол_во", "").equals("")) {
			id_2 = 1;
			for(int _repeat12 = 0; _repeat12 < (int)(Double.parseDouble(MainFaile.getString("кол_во", ""))); _repeat12++) {
				MainFaile.edit().remove("цифра".concat(String.valueOf((long)(id_2)))).commit();
				MainFaile.edit().remove("знак".concat(String.valueOf((long)(id_2)))).commit();
				id_2++;
			}
		}
		if (!MainFaile.getString("кол_во12", "").equals("")) {
			id_2 = 1;
			for(int _repeat11 = 0; _repeat11 < (int)(Double.parseDouble(MainFaile.getString("кол_во12", ""))); _repeat11++) {
				MainFaile.edit().remove("ц".concat(String.valueOf((long)(id_2)))).commit();
				MainFaile.edit().remove("з".concat(String.valueOf((long)(id_2)))).commit();
				id_2++;
			}
		}
		if (!MainFaile.getString("кол_во13", "").equals("")) {
			id_2 = 1;
			for(int _repeat11 = 0; _repeat11 < (int)(Double.parseDouble(MainFaile.getString("кол_во13", ""))); _repeat11++) {
				MainFaile.edit().remove("ц_1".concat(String.valueOf((long)(id_2)))).commit();
				MainFaile.edit().remove("з_1".concat(String.valueOf((long)(id_2)))).commit();
				id_2++;
			}
		}
		if (!MainFaile.getString("кол_во14", "").equals("")) {
			id_2 = 1;
			for(int _repeat11 = 0; _repeat11 < (int)(Double.parseDouble(MainFaile.getString("кол_во14", ""))); _repeat11++) {
				MainFaile.edit().remove("с".concat(String.valueOf((long)(id_2)))).commit();
				MainFaile.edit().remove("зс".concat(String.valueOf((long)(id_2)))).commit();
				id_2++;
			}
		}
		if (!MainFaile.getString("кол_во15", "").equals("")) {
			id_2 = 1;
			for(int _repeat11 = 0; _repeat11 < (int)(Double.parseDouble(MainFaile.getString("кол_во15", ""))); _repeat11++) {
				MainFaile.edit().remove("цифра_синуса".concat(String.valueOf((long)(id_2)))).commit();
				MainFaile.edit().remove("знак_синуса".concat(String.valueOf((long)(id_2)))).commit();
				id_2++;
			}
		}
		// Uses the in-memory kol with counter k instead of a stored count, over the same
		// "чис"/"зн" keys as the "кол" block below.
		if (!String.valueOf(kol).equals("")) {
			k = 1;
			for(int _repeat13 = 0; _repeat13 < (int)(kol); _repeat13++) {
				MainFaile.edit().remove("чис".concat(String.valueOf((long)(k)))).commit();
				MainFaile.edit().remove("зн".concat(String.valueOf((long)(k)))).commit();
				k++;
			}
		}
		if (!MainFaile.getString("кол", "").equals("")) {
			id_2 = 1;
			for(int _repeat12 = 0; _repeat12 < (int)(Double.parseDouble(MainFaile.getString("кол", ""))); _repeat12++) {
				MainFaile.edit().remove("чис".concat(String.valueOf((long)(id_2)))).commit();
				MainFaile.edit().remove("зн".concat(String.valueOf((long)(id_2)))).commit();
				id_2++;
			}
		}
		// The counts are reset only after the loops, which must read the old counts first; later
		// entries are then numbered from 1 again.
		MainFaile.edit().putString("кол_во", "1").commit();
		MainFaile.edit().putString("кол_во12", "1").commit();
		MainFaile.edit().putString("кол_во13", "1").commit();
		MainFaile.edit().putString("кол_во14", "1").commit();
		MainFaile.edit().putString("кол_во15", "1").commit();
		MainFaile.edit().putString("степ", "0").commit();
		MainFaile.edit().putString("кол", "0").commit();
		v = false;
		chisl = false;
		statud = "";
		id_2 = 1;
	}
	
	
	public void _Popup() {
		final View popupView = getLayoutInflater().inflate(R.layout.popup, null);
		// The last argument makes the popup focusable so that it takes key input while shown.
		final PopupWindow mMenu = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		LinearLayout bg = popupView.findViewById(R.id.bg);
		LinearLayout re = popupView.findViewById(R.id.re);
		LinearLayout ab = popupView.findViewById(R.id.ab);
		LinearLayout st = popupView.findViewById(R.id.st);
		LinearLayout rt = popupView.findViewById(R.id.rt);
		ab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each menu entry opens its own target and then dismisses mMenu, so the menu does
				// not stay on top of it.
				final BottomSheetDialog   dialog   = new BottomSheetDialog   (MainActivity.this); 
				final  View   bottomSheetView   = getLayoutInflater().inflate(R.layout.about,null);  
				dialog.setContentView(bottomSheetView);
				  (dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
				TextView b1 = bottomSheetView.findViewById(R.id.b1);
				TextView b2 = bottomSheetView.findViewById(R.id.b2);
				ImageView i1 = bottomSheetView.findViewById(R.id.i1);
				LinearLayout bg2 = bottomSheetView.findViewById(R.id.bg2);
				LinearLayout bg1 = bottomSheetView.findViewById(R.id.bg1);
				_round_corner(bg1);
				_round_corner(bg2);
				_round(b1);
				_round(b2);
				_rounded_imageview(i1);
				b1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						dialog.dismiss();
						// The view intent carries an empty Uri. If no activity accepts it, the
						// ActivityNotFoundException is caught and its text shown instead of ending
						// the app.
						join.setData(Uri.parse(""));
						join.setAction(Intent.ACTION_VIEW);
						try {
							startActivity(join);
						} catch (android.content.ActivityNotFoundException e) {
							showMessage(e.toString());
						}
					}
				});
				b2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						email.setAction(Intent.ACTION_VIEW);
						email.setData(Uri.parse("mailto: contact@example.com"));
						startActivity(email);
					}
				});
				dialog.setCancelable(true);
				dialog.show();
				mMenu.dismiss();
			}
		});
		re.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final BottomSheetDialog   dialog   = new BottomSheetDialog   (MainActivity.this); 
				final  View   bottomSheetView   = getLayoutInflater().inflate(R.layout.request,null);  
				dialog.setContentView(bottomSheetView);
				  (dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
				EditText en = bottomSheetView.findViewById(R.id.en);
				EditText eq = bottomSheetView.findViewById(R.id.eq);
				TextView bs = bottomSheetView.findViewById(R.id.bs1);
				TextView bc = bottomSheetView.findViewById(R.id.bc1);
				LinearLayout bg = bottomSheetView.findViewById(R.id.bg1);
				bs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// The checks run in order, empty name first and then empty text; only when
						// both are filled is the sheet dismissed and success shown.
						if (en.getText().toString().equals("")) {
							TastyToast.makeText(getApplicationContext(), "User Vazio.", 1, 4);
						}
						else {
							if (eq.getText().toString().equals("")) {
								TastyToast.makeText(getApplicationContext(), "Sobre Vazio.", 1, 4);
							}
							else {
								dialog.dismiss();
								req = new HashMap<>();
								req.put("name", en.getText().toString());
								req.put("reque", eq.getText().toString());
								req.clear();
								TastyToast.makeText(getApplicationContext(), "Sucess", 1, 1);
							}
						}
					}
				});
				bc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						dialog.dismiss();
						TastyToast.makeText(getApplicationContext(), "cancel", 1, 4);
					}
				});
				_round_corner(bg);
				_round(bc);
				_round(bs);
				// Not cancelable, so only bs after valid input, or bc, closes this sheet.
				dialog.setCancelable(false);
				dialog.show();
				mMenu.dismiss();
			}
		});
		st.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				it.setAction(Intent.ACTION_VIEW);
				// Reuses the shared Intent it, like the bottom-row buttons.
				it.setClass(getApplicationContext(), NotActivity.class);
				startActivity(it);
				TastyToast.makeText(getApplicationContext(), "FIQUE POR DENTRO DAS NOVIDADES", 1, 5);
				mMenu.dismiss();
			}
		});
		rt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final BottomSheetDialog   dialog   = new BottomSheetDialog   (MainActivity.this); 
				final  View   bottomSheetView   = getLayoutInflater().inflate(R.layout.report,null);  
				dialog.setContentView(bottomSheetView);
				  (dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
				EditText editText1 = bottomSheetView.findViewById(R.id.ee);
				EditText editText2 = bottomSheetView.findViewById(R.id.er);
				TextView bs = bottomSheetView.findViewById(R.id.bs);
				TextView bc = bottomSheetView.findViewById(R.id.bc);
				LinearLayout bg = bottomSheetView.findViewById(R.id.bg);
				bs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Same two-step emptiness check as the request sheet, applied to the email
						// and text fields.
						if (editText1.getText().toString().equals("")) {
							TastyToast.makeText(getApplicationContext(), "User Vazio.", 1, 4);
						}
						else {
							if (editText2.getText().toString().equals("")) {
								TastyToast.makeText(getApplicationContext(), "Sobre Vazio.", 1, 4);
							}
							else {
								dialog.dismiss();
								rep = new HashMap<>();
								rep.put("email", editText1.getText().toString());
								rep.put("text", editText2.getText().toString());
								rep.clear();
								TastyToast.makeText(getApplicationContext(), "Sucess", 1, 1);
							}
						}
					}
				});
				bc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						dialog.dismiss();
						TastyToast.makeText(getApplicationContext(), "cancel", 1, 4);
					}
				});
				_round_corner(bg);
				_round(bs);
				_round(bc);
				dialog.setCancelable(false);
				dialog.show();
				mMenu.dismiss();
			}
		});
		mMenu.setAnimationStyle(android.R.style.Animation_Dialog);
		// Anchored directly below image1 with no offset.
		mMenu.showAsDropDown(image1,0,0);
		mMenu.setBackgroundDrawable(new BitmapDrawable());
		_round_corner(bg);
	}
	
	
	public void _round_corner(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#FFFFFF"));
		// Radius and elevation are in pixels rather than dp, so the look varies with screen
		// density.
		gd.setCornerRadius(20);
		_view.setBackground(gd);
		_view.setElevation(5);
	}
	
	
	public void _round(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#FFF00000"));
		gd.setCornerRadius(15);
		_view.setBackground(gd);
		_view.setElevation(0);
	}
	
	
	public void _Toast(final String _msg) {
		final View customToastRoot = getLayoutInflater().inflate(R.layout.toast, null);
		
		// lin1 and txt1 must exist in the toast layout. This helper and the two that follow build
		// the same short toast and differ only in fill colour.
		LinearLayout linear = customToastRoot.findViewById(R.id.lin1);
		TextView textView = customToastRoot.findViewById(R.id.txt1);
		
		textView.setText(_msg);
		
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#2196F3"));
		gd.setCornerRadius(20);
		linear.setBackground(gd);
		linear.setElevation(5);
		
		textView.setTextColor(Color.WHITE);
		
		final Toast customtoast = new Toast(getApplicationContext());
						customtoast.setDuration(Toast.LENGTH_SHORT);
		customtoast.setView(customToastRoot);
		customtoast.show();
		
	}
	
	
	public void _success_toast(final String _msg) {
		final View customToastRoot = getLayoutInflater().inflate(R.layout.toast, null);
		
		LinearLayout linear = customToastRoot.findViewById(R.id.lin1);
		TextView textView = customToastRoot.findViewById(R.id.txt1);
		
		
		
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#4caf50"));
		gd.setCornerRadius(20);
		linear.setBackground(gd);
		linear.setElevation(5);
		textView.setText(_msg);
		textView.setTextColor(Color.WHITE);
		final Toast customtoast = new Toast(getApplicationContext());
						customtoast.setDuration(Toast.LENGTH_SHORT);
		customtoast.setView(customToastRoot);
		customtoast.show();
		
	}
	
	
	public void _error_toast(final String _msg) {
		final View customToastRoot = getLayoutInflater().inflate(R.layout.toast, null);
		
		LinearLayout linear = customToastRoot.findViewById(R.id.lin1);
		TextView textView = customToastRoot.findViewById(R.id.txt1);
		
		
		
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(0xFFF44336);
		gd.setCornerRadius(20);
		linear.setBackground(gd);
		linear.setElevation(5);
		textView.setText(_msg);
		textView.setTextColor(Color.WHITE);
		
		final Toast customtoast = new Toast(getApplicationContext());
						customtoast.setDuration(Toast.LENGTH_SHORT);
		customtoast.setView(customToastRoot);
		customtoast.show();
	}
	
	
	public void _rounded_imageview(final ImageView _img) {
		// Precondition: _img's drawable is a BitmapDrawable, since any other drawable type makes
		// the cast throw ClassCastException. The rounded copy, with a 55px corner radius, replaces
		// the image.
		_img.setImageBitmap(getRoundedCornerBitmap(((BitmapDrawable)_img.getDrawable()).getBitmap(), 55));
	}
	
	// Clips the bitmap to a rounded rectangle with the given corner radius
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
		// ARGB_8888 keeps an alpha channel so that the clipped corners can be transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// The rounded rectangle acts as a mask; only its alpha matters, not the gray colour.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps source pixels only where the mask has already been drawn, so the area
		// outside the rounded rectangle stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The same rect serves as source and destination, so the bitmap is copied at its own size.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
	
	
	public void _RoundAndBorder(final View _view, final String _color, final double _stroke, final String _strokeColor, final double _radius) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((int) _radius);
		// Stroke width and radius are cast to int pixels. Both colours must be strings that
		// Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or it throws
		// IllegalArgumentException.
		gd.setStroke((int) _stroke, Color.parseColor(_strokeColor));
		_view.setBackground(gd);
	}
	
	
	/**
	 * Wraps _targetView in a CardView that fills its parent. This happens only when the parent is
	 * a LinearLayout; otherwise nothing is attached. removeAllViews also drops every sibling of
	 * the target, so the parent ends up holding just the card. _margin applies the same margin on
	 * all four sides.
	 */
	public void _addCardView(final View _targetView, final double _margin, final double _radius, final double _elevation, final double _maxElevation, final boolean _preventCornerOverlap, final String _color) {
		androidx.cardview.widget.CardView cd = new androidx.cardview.widget.CardView(this);
		
		// The LinearLayout params match the only parent type that the check below accepts.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		param.setMargins((int)_margin, (int)_margin, (int)_margin, (int)_margin);
		cd.setLayoutParams(param);
		cd.setCardBackgroundColor(Color.parseColor(_color));
		cd.setRadius((float)_radius);
		cd.setCardElevation((float)_elevation);
		cd.setMaxCardElevation((float)_maxElevation);
		cd.setPreventCornerOverlap(_preventCornerOverlap);
		
		if ( _targetView.getParent() instanceof LinearLayout )
		{
			ViewGroup p =  (ViewGroup) _targetView.getParent();
			// The target is detached first because a view that still has a parent cannot be added
			// to the card; addView would throw IllegalStateException.
			p.removeView(_targetView);
			p.removeAllViews();
			p.addView(cd);
			cd.addView(_targetView);
		}
	}
	
	
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setCornerRadius((float)_round);
		gd.setColor(Color.parseColor(_focus));
		// The stroke colour is normalised by stripping any # and adding one back, so "000000" and
		// "#000000" both parse.
		gd.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		// The ripple uses the _pressed colour over gd. With a null mask, the ripple is clipped to
		// gd's rounded shape.
		_view.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{Color.parseColor(_pressed)}), gd, null));
	}
	
	
	public void _RoundCorner(final View _view, final String _color, final String _stroke, final double _topleft, final double _topright, final double _bottomright, final double _bottomleft) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		// The border is fixed at 1px in the _stroke colour.
		gd.setStroke(1, Color.parseColor(_stroke));
		// setCornerRadii takes an x,y pair per corner, so each radius is written twice, in the
		// order top-left, top-right, bottom-right, bottom-left.
		gd.setCornerRadii(new float[]{(int)_topleft,(int)_topleft,(int)_topright,(int)_topright,(int)_bottomright,(int)_bottomright,(int)_bottomleft,(int)_bottomleft});
		_view.setBackground(gd);
	}
	
	
	public void _ripple(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		// Builds the same ripple-over-stroke background as _rippleRoundStroke.
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setCornerRadius((float)_round);
		gd.setColor(Color.parseColor(_focus));
		gd.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		_view.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{Color.parseColor(_pressed)}), gd, null));
	}
	
	
	public void _r(final View _view, final String _color, final double _stroke, final String _strokeColor, final double _radius) {
		// Same fill, radius and stroke drawing as _RoundAndBorder.
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((int) _radius);
		gd.setStroke((int) _stroke, Color.parseColor(_strokeColor));
		_view.setBackground(gd);
	}
	
	
	public void _r2(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		// Same ripple-over-stroke drawing as _rippleRoundStroke, including the # normalisation of
		// the stroke colour.
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setCornerRadius((float)_round);
		gd.setColor(Color.parseColor(_focus));
		gd.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		_view.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{Color.parseColor(_pressed)}), gd, null));
	}
	
	
	public void _r3(final View _targetView, final double _margin, final double _radius, final double _elevation, final double _maxElevation, final boolean _preventCornerOverlap, final String _color) {
		// Same CardView wrapping as _addCardView, with the same LinearLayout-only condition and
		// removal of the parent's other children.
		androidx.cardview.widget.CardView cd = new androidx.cardview.widget.CardView(this);
		
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		param.setMargins((int)_margin, (int)_margin, (int)_margin, (int)_margin);
		cd.setLayoutParams(param);
		cd.setCardBackgroundColor(Color.parseColor(_color));
		cd.setRadius((float)_radius);
		cd.setCardElevation((float)_elevation);
		cd.setMaxCardElevation((float)_maxElevation);
		cd.setPreventCornerOverlap(_preventCornerOverlap);
		
		if ( _targetView.getParent() instanceof LinearLayout )
		{
			ViewGroup p =  (ViewGroup) _targetView.getParent();
			p.removeView(_targetView);
			p.removeAllViews();
			p.addView(cd);
			cd.addView(_targetView);
		}
	}
	
	
	public void _ProgresbarDimiss() {
		// The null check covers calls made before _ProgresbarShow has ever run.
		if (prog != null) {
			prog.dismiss();
		}
	}
	
	
	public void _ProgresbarShow(final String _title_progresbar) {
			// Each call builds a new dialog and stores it in prog, the field that
			// _ProgresbarDimiss closes.
			prog = new ProgressDialog (this);
		prog.setMax(100);
		prog.setMessage(_title_progresbar);
		
		
    	prog.setIndeterminate(true);
		
		// Not cancelable, so the back key cannot close it; _ProgresbarDimiss has to be called.
		prog.setCancelable(false);
		
		prog.show();
	}
	
	
	public void _notification_(final String _title, final String _message) {
		// Posts on channel "id 1" with notification id 1. _notification_image uses the same
		// notification id, so each post replaces the last one shown by either method. Auto-cancel
		// removes the notification when it is tapped.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "id 1")
			.setSmallIcon(R.drawable.msifree_1)
			.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			.setContentTitle(_title)
			.setContentText(_message)
			.setPriority(NotificationCompat.PRIORITY_MAX)
			.setAutoCancel(true);
		
		(androidx.core.app.NotificationManagerCompat.from(this)).notify(1, builder.build());
	}
	
	
	public void _notification_image(final String _title, final String _message, final String _url) {
		  // Permitting everything in the thread policy lets the download below run on the calling
		  // thread, which blocks until the image has arrived.
		  StrictMode.ThreadPolicy policy =
		        new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		    try {
		        URL url = new URL(_url);
		        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		        connection.setDoInput(true);
		        connection.connect();
		        InputStream input = connection.getInputStream();
		        Bitmap remote_picture = BitmapFactory.decodeStream(input);
		        input.close();
		        connection.disconnect();
		        
		        final Context context = getApplicationContext();
		        
		        NotificationManager notificationManager = (NotificationManager) context
		        .getSystemService(Context.NOTIFICATION_SERVICE);
		        
		        // The channel id given to the builder must match the channel created just below.
		        String channelId = "channel-01";
		        
		        // Channels exist only from Android O onward; creating a channel whose id already
		        // exists does not add a second one.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		            notificationManager.createNotificationChannel(new NotificationChannel(
		channelId, "Channel Name", NotificationManager.IMPORTANCE_HIGH));
		        }
		        
		        // Big picture style without a large icon
		        NotificationCompat.BigPictureStyle s = new NotificationCompat
		        .BigPictureStyle()
		        .bigPicture(remote_picture)
		        .bigLargeIcon((Bitmap) null);
		        
		        NotificationCompat.Builder notificationBuilder = new
		NotificationCompat.Builder(context, channelId)
		        .setSmallIcon(R.drawable.app_icon)
		        .setContentTitle(_title)
		        .setContentText(_message)
		        .setStyle(s);
		        
		        notificationManager.notify(1, notificationBuilder.build());
		    } catch (IOException e) {
		        // Any IOException from the URL, the connection or the stream ends up here, and no
		        // notification is posted.
		        showMessage(e.toString());
		    }
	}
}
