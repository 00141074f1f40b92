package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.home_screen.activity.HomeActivity;
import com.torrozo.novelbook.splash_screen.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Drives the app as a person would: from SplashActivity on, each next screen is built from the
 * intent the previous one started. Statics that outlive a test are cleared first.
 */
public final class AppRobot {
    private AppRobot() {
    }

    public static void reset() throws Exception {
        clearStatic(DBContext.class, "instance");
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper, waiting for the app's background threads, until the check holds. */
    public static void waitUntil(BooleanSupplier check) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (check.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the steps while the database is held, so the loads they start wait as on a busy device;
     * then lets those loads go on together, waits for them and runs what they posted.
     */
    public static void whileDatabaseBusy(DBContext db, Runnable steps) throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            steps.run();
            Thread.sleep(300);
        } finally {
            database.endTransaction();
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(10000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's slide, which a real device runs as it draws frames. */
    public static void settle(DrawerLayout drawer, boolean open) {
        waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT) == open;
        });
    }

    /** Opens the home drawer, taps what it holds (looked up once it is open) and lets it close. */
    public static void fromDrawer(HomeActivity home, Supplier<View> item) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        click(home.findViewById(R.id.imv_menu));
        settle(drawer, true);
        click(item.get());
        settle(drawer, false);
    }

    /** The splash with storage granted; after its 2 s the home screen is built and loaded. */
    public static HomeActivity startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        HomeActivity home = next(splash, HomeActivity.class);
        waitUntil(() -> home.bookList.size() > 0 && home.categoryBookList.size() > 0
                && home.categoryQuoteList.size() > 0);
        return home;
    }

    /** Builds, through its whole start, the screen the activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(nextIntent(from, type), type).get();
    }

    public static <T extends Activity> ActivityController<T> open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static Intent nextIntent(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks the chooser sends the saved JPEG through the FileProvider, and gives its intent. */
    public static Intent sharedImage(Intent chooser, String fileName) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.torrozo.novelbook.provider/external/Pictures/NovelBook/" + fileName, uri.toString());
        return send;
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, laid out first. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(i);
        assertNotNull("no row " + i, row);
        return row;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
