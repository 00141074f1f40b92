package com.torrozo.novelbook;

import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.home_screen.activity.HomeActivity;

import org.junit.Before;

/**
 * Each test starts the app at the splash and goes on from the home screen.
 */
public abstract class StartedAppTest {
    protected HomeActivity home;
    protected DBContext db;

    @Before
    public void startApp() throws Exception {
        AppRobot.reset();
        home = AppRobot.startApp();
        db = DBContext.getInstance(home);
    }
}
