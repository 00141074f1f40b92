package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.novelbook.home_screen.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        String[] names = {"Autumn Letters", "Midnight Garden", "Summer by the Sea", "The Lighthouse Keeper"};
        String[] authors = {"Mara Ellis", "Mara Ellis", "Daniel Hart", "Mara Ellis"};
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], AppRobot.text(AppRobot.row(list, i), R.id.txt_book_name));
            assertEquals("by " + authors[i], AppRobot.text(AppRobot.row(list, i), R.id.txt_author));
        }
    }
}
