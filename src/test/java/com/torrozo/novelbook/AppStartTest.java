/*
 * Robolectric tests of the app's start. After its two seconds the splash must open the home screen
 * exactly once, with the books sorted by title. It must survive being left or recreated during the
 * wait, and it must go home only when every storage permission is granted. Before each test,
 * AppRobot.reset clears the database singleton and the file-provider cache, so state from an
 * earlier test does not leak in.
 */
package com.torrozo.novelbook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.novelbook.home_screen.activity.HomeActivity;
import com.torrozo.novelbook.splash_screen.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        AppRobot.reset();
    }

    @Test
    public void splashOpensHomeWithBooksFromAToZ() {
        HomeActivity home = AppRobot.startApp();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Expected rows in title order, with each author line shown as "by " followed by the name.
        String[] names = {"Autumn Letters", "Midnight Garden", "Summer by the Sea", "The Lighthouse Keeper"};
        String[] authors = {"Mara Ellis", "Mara Ellis", "Daniel Hart", "Mara Ellis"};
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // row measures the list up to 4000 px tall before looking up the view, so all four
            // rows are laid out.
            assertEquals(names[i], AppRobot.text(AppRobot.row(list, i), R.id.txt_book_name));
            assertEquals("by " + authors[i], AppRobot.text(AppRobot.row(list, i), R.id.txt_author));
        }
    }

    @Test
    public void splashLeftOrTurnedWithinItsTwoSecondsOpensHomeOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This splash is backed out of and destroyed before its delay ends, so it must not start
        // anything afterwards.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ActivityController<SplashActivity> turned = Robolectric.buildActivity(SplashActivity.class).setup();
        // Recreating stands in for a rotation: the instance it replaces must not start home as
        // well as the new one.
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        AppRobot.nextIntent(turned.get(), HomeActivity.class);
        // No second intent may follow the single HomeActivity start, which shows that neither the
        // abandoned splash nor the replaced instance started home too.
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
    }

    @Test
    public void splashAsksForStorageAndOnlyAFullGrantLeadsHome() {
        int granted = PackageManager.PERMISSION_GRANTED;
        // No permissions are granted, so once the delay has passed the splash asks for them
        // instead of going home.
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        // The request code the splash sends; the result below is passed back with the same code.
        assertEquals(404, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // A partial grant counts as a refusal: the splash finishes, and the only queued intent is
        // the permission request itself.
        denied.onRequestPermissionsResult(404, request.requestedPermissions,
                new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(denied).getNextStartedActivity().getAction());
        assertNull(shadowOf(denied).getNextStartedActivity());

        SplashActivity allowed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Drains this splash's own permission request, so the next intent checked is the one the
        // grant starts.
        shadowOf(allowed).getNextStartedActivity();
        // Reuses the earlier request's permission names; only the all-granted results matter here.
        allowed.onRequestPermissionsResult(404, request.requestedPermissions, new int[]{granted, granted});
        AppRobot.nextIntent(allowed, HomeActivity.class);
    }
}
