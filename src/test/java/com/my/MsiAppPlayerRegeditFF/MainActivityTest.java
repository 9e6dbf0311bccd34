package com.my.MsiAppPlayerRegeditFF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The node the screen's new-video listener watches; getReference hands back one shared node
	 * per path, so writes here reach it.
	 */
	private final DatabaseReference videdialog = FirebaseDatabase.getInstance().getReference("videdialog");
	/**
	 * Every key written by video, so turnOffVideos can switch each one off.
	 */
	private final List<String> videos = new ArrayList<>();
	/**
	 * Set by start; turnOffVideos destroys it if the test has not.
	 */
	private ActivityController<MainActivity> main;

	private static SharedPreferences data() {
		// The same preferences file the screen uses, so values seeded here before start or before
		// a helper call change what it does.
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	private static void idle(long millis) {
		// Runs the main looper's tasks due within the given simulated time, moving its clock on,
		// so delayed posts and animations finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private MainActivity start() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// 600 ms lets startup's delayed work and animations end, so the panel is at rest when the
		// asserts run.
		idle(600);
		return main.get();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(600);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int background(View view) {
		// Gives the drawable resource the background was built from, or 0 when it came from none,
		// as for an unknown theme.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	// Open rests at -240dp with the arrow at 180, shut at -35dp with the arrow at 0.
	private static void assertPanel(MainActivity activity, boolean open) {
		// getDip converts dp to pixels; half a pixel of slack absorbs float rounding.
		assertEquals(-activity.getDip(open ? 240 : 35), activity.findViewById(R.id.img).getTranslationY(), 0.5f);
		assertEquals(open ? 180 : 0, activity.findViewById(R.id.image1).getRotation(), 0.5f);
	}

	// x 0 is beside the panel's icons, so the panel itself takes the touch.
	private static void touch(View view, int action, float y) {
		// Each call builds one lone event with down time 0, so a gesture is sent as a down, moves
		// and an up, one call each.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, y, 0));
	}

	// The database outlives each test, so every child a test sets is turned off afterwards, and
	// the screen is closed so that it stops listening.
	@After
	public void turnOffVideos() {
		// newVideoShowsSheetAndWatchOpensLink destroys the screen itself, so only a screen still
		// alive is destroyed here.
		if (main != null && !main.get().isDestroyed()) {
			main.destroy();
		}
		for (String key : videos) {
			HashMap<String, Object> off = new HashMap<>();
			// Replaces the child with just a false flag; a screen started later is told of every
			// existing child at once, and a child left at true could pop a sheet there.
			off.put("videdialog", "false");
			videdialog.child(key).setValue(off);
		}
		idle(10);
	}

	private void video(String key, String show, String cancelable) {
		HashMap<String, Object> child = new HashMap<>();
		child.put("videdialog", show);
		child.put("channelname", "Canal Teste");
		child.put("title", "Titulo " + key);
		child.put("desc", "Descricao");
		child.put("link", "https://example.com/" + key);
		child.put("setCancelable", cancelable);
		videos.add(key);
		videdialog.child(key).setValue(child);
		// Listener calls are posted to the main looper, so this idle is what lets the screen react
		// before the test looks.
		idle(10);
	}

	@Test
	public void startPicksThemeClearsCountersAndRestsPanel() {
		// Start resets these: one counter drops from 2 to 1, кол_во15 is created at 1, кол goes
		// from 1 to 0, and the other two keys are removed.
		data().edit().putString("тема", "ночная").putString("кол_во", "2").putString("цифра2", "7")
				.putString("кол", "1").putString("чис1", "8").commit();
		MainActivity activity = start();
		assertEquals(R.drawable.fon_2_2, background(activity.findViewById(R.id.information1)));
		assertEquals("1", data().getString("кол_во", ""));
		assertEquals("1", data().getString("кол_во15", ""));
		assertEquals("0", data().getString("кол", ""));
		assertFalse(data().contains("цифра2"));
		assertFalse(data().contains("чис1"));
		assertPanel(activity, false);
	}

	@Test
	public void themesPickBackgrounds() {
		// An unknown theme name leaves information1 without a resource background; _themes reruns
		// on the live screen after the preference changes, and NoB_Black gives the same background
		// as ночная above.
		data().edit().putString("тема", "другая").commit();
		MainActivity activity = start();
		View information1 = activity.findViewById(R.id.information1);
		assertEquals(0, background(information1));
		data().edit().putString("тема", "светлая").commit();
		activity._themes();
		assertEquals(R.drawable.fon_white_skin, background(information1));
		data().edit().putString("тема", "NoB_Black").commit();
		activity._themes();
		assertEquals(R.drawable.fon_2_2, background(information1));
	}

	@Test
	public void panelTogglesWithAndWithoutAnimation() {
		MainActivity activity = start();
		// linear9 toggles the panel; while open, zakrit is shown and clicking it shuts the panel.
		click(activity, R.id.linear9);
		assertPanel(activity, true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.zakrit).getVisibility());
		click(activity, R.id.zakrit);
		assertPanel(activity, false);

		// With this flag set the toggles animate; the 600 ms idle in click lets them end at the
		// same rest positions, and shutting also hides zakrit.
		data().edit().putString("анимация", "да").commit();
		click(activity, R.id.linear9);
		assertPanel(activity, true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.zakrit).getVisibility());
		click(activity, R.id.linear9);
		assertPanel(activity, false);
		assertEquals(View.GONE, activity.findViewById(R.id.zakrit).getVisibility());
	}

	@Test
	public void arrowFirstClickShowsTipOnce() {
		MainActivity activity = start();
		// The first arrow click opens the panel and shows a custom toast whose view holds
		// linear_toast.
		click(activity, R.id.image1);
		assertPanel(activity, true);
		assertEquals(1, ShadowToast.shownToastCount());
		assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.linear_toast));
		click(activity, R.id.image1);
		assertPanel(activity, false);
		// The second click shuts the panel without a new toast, so the tip is shown only once
		// here.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void panelFollowsDragAndSnapsOnRelease() {
		MainActivity activity = start();
		View img = activity.findViewById(R.id.img);
		View image1 = activity.findViewById(R.id.image1);
		touch(img, MotionEvent.ACTION_DOWN, activity.getDip(220));
		touch(img, MotionEvent.ACTION_MOVE, activity.getDip(120));
		// Down at 220 dp and a move to 120 dp is 100 dp up, so the panel goes from -35 dp to -135
		// dp and the arrow turns 0.87 degrees per pixel dragged.
		assertEquals(-activity.getDip(135), img.getTranslationY(), 1f);
		assertEquals(activity.getDip(100) * 0.87f, image1.getRotation(), 1f);
		// Ending only 15 dp above the touch-down, at -50 dp, still snaps fully open on release.
		touch(img, MotionEvent.ACTION_MOVE, activity.getDip(205));
		touch(img, MotionEvent.ACTION_UP, 0);
		idle(400);
		assertPanel(activity, true);

		touch(img, MotionEvent.ACTION_DOWN, activity.getDip(220));
		// From open, 110 dp down leaves it at -130 dp; release snaps it shut.
		touch(img, MotionEvent.ACTION_MOVE, activity.getDip(330));
		touch(img, MotionEvent.ACTION_UP, 0);
		idle(400);
		assertPanel(activity, false);
	}

	@Test
	public void dragSnapsPastThresholdsAndIgnoresTheRest() {
		MainActivity activity = start();
		View img = activity.findViewById(R.id.img);
		touch(img, MotionEvent.ACTION_DOWN, activity.getDip(220));
		// 202 dp up snaps it open during the gesture, before any release.
		touch(img, MotionEvent.ACTION_MOVE, activity.getDip(18));
		// This later move, 150 dp below the touch-down, is not followed: the panel stays open.
		touch(img, MotionEvent.ACTION_MOVE, activity.getDip(370));
		idle(600);
		assertPanel(activity, true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.zakrit).getVisibility());
		touch(img, MotionEvent.ACTION_UP, 0);
		idle(400);

		touch(img, MotionEvent.ACTION_DOWN, activity.getDip(220));
		// From open, 226 dp down snaps it shut mid-gesture; the move back up after it is ignored.
		touch(img, MotionEvent.ACTION_MOVE, activity.getDip(446));
		touch(img, MotionEvent.ACTION_MOVE, activity.getDip(70));
		idle(400);
		assertPanel(activity, false);
		assertEquals(View.GONE, activity.findViewById(R.id.zakrit).getVisibility());
	}

	@Test
	public void navigationOpensEachScreen() {
		MainActivity activity = start();
		// Each button is paired by index with the screen its click must start.
		int[] ids = {R.id.button1, R.id.imageview6, R.id.imageview7, R.id.imageview9, R.id.imageview10};
		Class<?>[] screens = {RegeditActivity.class, InforcellActivity.class, ConfigActivity.class, PingActivity.class, LimpezaActivity.class};
		for (int i = 0; i < ids.length; i++) {
			click(activity, ids[i]);
			// getNextStartedActivity takes intents off the queue, so each check sees only its own
			// click's intent.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Building the started screen from that same intent shows its layout can be inflated
			// and shown.
			assertTrue(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get().getWindow().getDecorView().isShown());
		}
		// The last icon opens a store page with ACTION_VIEW rather than a screen of this app.
		click(activity, R.id.imageview11);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=br.com.mobilizei.nuvem.venusbr", store.getDataString());
	}

	@Test
	public void newVideoShowsSheetAndWatchOpensLink() {
		MainActivity activity = start();
		// Show true and cancelable false: the sheet appears with its second button gone and cannot
		// be cancelled.
		video("v1", "true", "false");
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		View content = sheet.getWindow().getDecorView();
		assertEquals("VÍDEO NOVO !!!!", text(content, R.id.t3));
		assertEquals("Canal :Canal Teste", text(content, R.id.channelname));
		assertEquals("Titulo v1", text(content, R.id.title));
		assertEquals("Descricao", text(content, R.id.desc));
		assertEquals(View.GONE, sheet.findViewById(R.id.bttnnot).getVisibility());
		assertFalse(shadowOf(sheet).isCancelable());
		// Watching starts ACTION_VIEW on the child's link, shows a toast and dismisses the sheet.
		sheet.findViewById(R.id.bttnassistir).performClick();
		Intent watch = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("https://example.com/v1", watch.getDataString());
		assertEquals("INCREVA-SE É DEIXE SEU LIKE ❤️", ShadowToast.getTextOfLatestToast());
		assertFalse(sheet.isShowing());

		// A child with show false opens no new sheet, so the latest dialog stays the same object.
		video("v2", "false", "true");
		assertSame(sheet, ShadowDialog.getLatestDialog());
		main.destroy();
		// Once destroyed the screen no longer reacts, so even a true child opens nothing.
		video("v4", "true", "true");
		assertSame(sheet, ShadowDialog.getLatestDialog());
	}

	@Test
	public void cancelableVideoSheetClosesWithSecondButton() {
		start();
		video("v3", "true", "true");
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Cancelable true makes the sheet cancelable and shows the second button, which dismisses
		// it.
		assertTrue(shadowOf(sheet).isCancelable());
		assertEquals(View.VISIBLE, sheet.findViewById(R.id.bttnnot).getVisibility());
		sheet.findViewById(R.id.bttnnot).performClick();
		idle(10);
		assertFalse(sheet.isShowing());
	}

	private static View popupEntry(MainActivity activity, int id) {
		// Opens the popup menu, clicks one entry and checks the popup closed; returns the latest
		// dialog's view, which is an older dialog when the entry opens none, or null when no
		// dialog was shown in this test.
		activity._Popup();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(id).performClick();
		idle(10);
		assertFalse(menu.isShowing());
		return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void menuOpensAboutAndNews() {
		MainActivity activity = start();
		View about = popupEntry(activity, R.id.ab);
		assertTrue(about.isShown());
		assertTrue(((android.widget.ImageView) about.findViewById(R.id.i1)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		about.findViewById(R.id.b2).performClick();
		// b2 starts a mailto intent; b1 starts ACTION_VIEW and dismisses the dialog.
		assertEquals("mailto: contact@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
		about.findViewById(R.id.b1).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, and the screen toasts its text; the view still answers clicks
		// after its dialog was dismissed.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		about.findViewById(R.id.b1).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("ActivityNotFoundException"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		// The news entry opens no dialog, starts NotActivity and shows a toast.
		popupEntry(activity, R.id.st);
		assertEquals(NotActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("FIQUE POR DENTRO DAS NOVIDADES", ShadowToast.getTextOfLatestToast());
	}

	private static void checkForm(MainActivity activity, int entry, int first, int second, int send, int cancel) {
		View form = popupEntry(activity, entry);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Fields are checked in order: an empty first field gives User Vazio., an empty second one
		// gives Sobre Vazio. and keeps the sheet open, and both filled give Sucess and dismiss it.
		form.findViewById(send).performClick();
		assertEquals("User Vazio.", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(first)).setText("ana");
		form.findViewById(send).performClick();
		assertEquals("Sobre Vazio.", ShadowToast.getTextOfLatestToast());
		assertTrue(sheet.isShowing());
		((EditText) form.findViewById(second)).setText("texto");
		form.findViewById(send).performClick();
		assertEquals("Sucess", ShadowToast.getTextOfLatestToast());
		assertFalse(sheet.isShowing());

		// A fresh form from the same entry is closed by its cancel button, with a cancel toast.
		popupEntry(activity, entry).findViewById(cancel).performClick();
		assertEquals("cancel", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void requestFormChecksFields() {
		// Arguments: menu entry, first field, second field, send button, cancel button.
		checkForm(start(), R.id.re, R.id.en, R.id.eq, R.id.bs1, R.id.bc1);
	}

	@Test
	public void reportFormChecksFields() {
		checkForm(start(), R.id.rt, R.id.ee, R.id.er, R.id.bs, R.id.bc);
	}

	@Test
	public void helperToastsShowTheMessage() {
		MainActivity activity = start();
		// All three helpers inflate a toast layout that puts the message in txt1.
		activity._Toast("um");
		assertEquals("um", text(ShadowToast.getLatestToast().getView(), R.id.txt1));
		activity._success_toast("dois");
		assertEquals("dois", text(ShadowToast.getLatestToast().getView(), R.id.txt1));
		activity._error_toast("tres");
		assertEquals("tres", text(ShadowToast.getLatestToast().getView(), R.id.txt1));
	}

	@Test
	public void notificationsArePostedAsNumberOne() throws Exception {
		MainActivity activity = start();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both notification helpers post as id 1, so the image one replaces the text one and only
		// one stays posted.
		activity._notification_("Titulo", "Mensagem");
		assertEquals("Titulo", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));

		byte[] png = activity.getResources().openRawResource(R.drawable.app_icon).readAllBytes();
		// Port 0 asks the system for a free port; the handler serves the app icon's bytes as the
		// image.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/i.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(png);
			}
		});
		server.start();
		try {
			// The download must finish inside this call: the server stops as soon as it returns
			// and no looper time passes before the check.
			activity._notification_image("Imagem", "Texto", "http://127.0.0.1:" + server.getAddress().getPort() + "/i.png");
		} finally {
			server.stop(0);
		}
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Imagem", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(1, shadowOf(manager).size());

		// A bad URL is caught and toasted with the exception's name, and notification 1 keeps its
		// earlier content.
		activity._notification_image("Ruim", "Texto", "nao e url");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("MalformedURLException"));
		assertEquals("Imagem", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void progressShowsAndDismisses() {
		MainActivity activity = start();
		// Dismissing before any progress was shown must not throw.
		activity._ProgresbarDimiss();
		activity._ProgresbarShow("Carregando");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		activity._ProgresbarDimiss();
		assertFalse(progress.isShowing());
	}

	@Test
	public void restartRestoresSavedNumber() {
		MainActivity activity = start();
		// With the restore flag set, _ggh copies the saved number into two keys and blanks the
		// flag to an empty string rather than removing it, as the default x shows.
		data().edit().putString("восстановление", "да").putString("востановление_цифра", "42").commit();
		activity._ggh();
		idle(600);
		assertEquals("42", data().getString("цифра1", ""));
		assertEquals("42", data().getString("выражение", ""));
		assertEquals("", data().getString("восстановление", "x"));
		assertPanel(activity, false);
		// Dragging after the restart still follows the finger from the rest position.
		View img = activity.findViewById(R.id.img);
		touch(img, MotionEvent.ACTION_DOWN, activity.getDip(220));
		touch(img, MotionEvent.ACTION_MOVE, activity.getDip(120));
		assertEquals(-activity.getDip(135), img.getTranslationY(), 1f);
	}
}
