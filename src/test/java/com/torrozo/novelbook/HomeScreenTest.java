package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.widget.ViewFlipper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.novelbook.home_screen.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppRobot.reset();
        home = AppRobot.startApp();
    }

    @Test
    public void categoryShowsItsBooks() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        AppRobot.click(home.findViewById(R.id.imv_menu));
        AppRobot.settle(drawer, true);
        RecyclerView categories = home.findViewById(R.id.recycler_view_category);
        assertEquals("All books", AppRobot.text(AppRobot.row(categories, 0), R.id.txt_cate_name));
        AppRobot.click(AppRobot.row(categories, 1));
        AppRobot.settle(drawer, false);
        AppRobot.waitUntil(() -> home.bookList.size() == 2);
    }
}
