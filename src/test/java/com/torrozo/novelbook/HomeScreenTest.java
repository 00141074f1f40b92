/*
 * Drives HomeActivity under Robolectric: the book list and its covers, category filtering, search,
 * drawer links to other screens and outside apps, the privacy dialog, exiting with two back
 * presses, the update prompt driven by shared preferences, and opening a book page. The flipper
 * shows child 2 when books are listed and child 1 when none match. Loading is asynchronous, so
 * checks wait on both the list size and the flipper. setUp only resets state, and each test calls
 * start() itself, because startWithUpdatePrompt must write preferences before the activity
 * launches.
 */
package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.novelbook.about_us_screen.AboutUsActivity;
import com.torrozo.novelbook.book_favorites_screen.BookFavoritesActivity;
import com.torrozo.novelbook.book_info_screen.BookInfoActivity;
import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.history_of_reading_screen.HistoryOfReadingActivity;
import com.torrozo.novelbook.home_screen.activity.HomeActivity;
import com.torrozo.novelbook.list_quotes_screen.ListQuotesActivity;
import com.torrozo.novelbook.setting_screen.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * These three fields are null until start() sets them, so every test calls start() before
     * using them.
     */
    private HomeActivity home;
    private DrawerLayout drawer;
    private ViewFlipper flipper;

    @Before
    public void setUp() throws Exception {
        AppRobot.reset();
    }

    private void start() {
        home = AppRobot.startApp();
        drawer = home.findViewById(R.id.drawer_layout);
        flipper = home.findViewById(R.id.view_flipper);
    }

    private void drawerItem(int id) {
        // The view is passed as a lambda, so it is looked up only when fromDrawer calls it, not
        // when drawerItem is called.
        AppRobot.fromDrawer(home, () -> home.findViewById(id));
    }

    private void pickCategory(int position) {
        AppRobot.fromDrawer(home, () -> AppRobot.row(home.findViewById(R.id.recycler_view_category), position));
    }

    /**
     * Puts a ';' after every title, for example "A;B;" for two books, so one exact comparison
     * checks both the titles and their order; an empty list gives "".
     */
    private String bookNames() {
        StringBuilder names = new StringBuilder();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(AppRobot.text(AppRobot.row(list, i), R.id.txt_book_name)).append(';');
        }
        return names.toString();
    }

    @Test
    public void bookListShowsCoversOnceLoaded() {
        start();
        // Child 2 means the list is showing, but the covers load later, so the first row's image
        // is polled until it has a drawable.
        assertEquals(2, flipper.getDisplayedChild());
        ImageView cover = AppRobot.row(home.findViewById(R.id.recycler_view), 0).findViewById(R.id.imv_book);
        AppRobot.waitUntil(() -> cover.getDrawable() != null);
    }

    @Test
    public void categoriesSortedByOrderFilterTheBooks() {
        start();
        RecyclerView categories = home.findViewById(R.id.recycler_view_category);
        // The order here is not alphabetical; the test expects the drawer to follow the
        // categories' stored sort order, with "All books" at position 0.
        String[] names = {"All books", "Romance", "Mystery", "Poetry"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], AppRobot.text(AppRobot.row(categories, i), R.id.txt_cate_name));
        }
        pickCategory(1);
        // Romance, at position 1, holds two books. The test waits for both the list size and the
        // flipper, because the filter result arrives asynchronously.
        AppRobot.waitUntil(() -> home.bookList.size() == 2 && flipper.getDisplayedChild() == 2);
        assertEquals("Autumn Letters;Summer by the Sea;", bookNames());

        pickCategory(3);
        // Poetry has no books, so the flipper switches to its empty child 1.
        AppRobot.waitUntil(() -> flipper.getDisplayedChild() == 1);
        assertTrue(home.bookList.isEmpty());

        pickCategory(0);
        // "All books" brings back all four titles.
        AppRobot.waitUntil(() -> home.bookList.size() == 4 && flipper.getDisplayedChild() == 2);
    }

    @Test
    public void searchFiltersByLowerCasedNameAndCloseBringsTitleBack() throws Exception {
        start();
        ViewFlipper title = home.findViewById(R.id.view_flipper_title);
        EditText field = home.findViewById(R.id.edt_search);
        // The search icon switches the title flipper to child 1, which holds the search field.
        AppRobot.click(home.findViewById(R.id.imv_search));
        assertEquals(1, title.getDisplayedChild());

        field.setText("LIGHT");
        // The upper-case "LIGHT" still matches "The Lighthouse Keeper", so the comparison ignores
        // case.
        AppRobot.waitUntil(() -> home.bookList.size() == 1 && flipper.getDisplayedChild() == 2);
        assertEquals("The Lighthouse Keeper;", bookNames());

        field.setText("zzz");
        // No title contains "zzz", so the empty child 1 shows.
        AppRobot.waitUntil(() -> flipper.getDisplayedChild() == 1);

        // Typed quickly on a busy device: the earlier, longer search ends last but the newest shows.
        AppRobot.whileDatabaseBusy(DBContext.getInstance(home), () -> {
            field.setText("e");
            field.setText("autumn");
        });
        // "e" alone would match more than one title, so seeing only "Autumn Letters" proves that
        // the newest query's result is the one kept.
        assertEquals("Autumn Letters;", bookNames());
        assertEquals(2, flipper.getDisplayedChild());

        // Closing the search clears the field, brings the title back as child 0, and reloads all
        // four books.
        AppRobot.click(home.findViewById(R.id.imv_close_search));
        assertEquals("", field.getText().toString());
        assertEquals(0, title.getDisplayedChild());
        AppRobot.waitUntil(() -> home.bookList.size() == 4 && flipper.getDisplayedChild() == 2);
    }

    @Test
    public void drawerItemsOpenTheirScreensOnceClosed() {
        start();
        // The items and screens arrays are matched by index, so they must keep the same length and
        // order.
        int[] items = {R.id.item_setting, R.id.item_history_of_reading, R.id.item_book_favorites,
                R.id.item_about_us, R.id.item_my_quote_favorites};
        Class<?>[] screens = {SettingActivity.class, HistoryOfReadingActivity.class,
                BookFavoritesActivity.class, AboutUsActivity.class, ListQuotesActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawerItem(items[i]);
            Intent intent = AppRobot.nextIntent(home, screens[i]);
            // The quote-favorites entry opens the quote list for category 0, the category that
            // holds the reader's own quotes, under the title "My quote favorites".
            if (items[i] == R.id.item_my_quote_favorites) {
                assertEquals(0, intent.getIntExtra(ListQuotesActivity.QUOTE_CATE, -1));
                assertEquals("My quote favorites", intent.getStringExtra(ListQuotesActivity.QUOTE_TITLE));
            }
        }
        drawerItem(R.id.item_rating);
        // Rating starts a VIEW intent for the app's store page, built from the package name.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torrozo.novelbook", store.getDataString());

        drawerItem(R.id.item_feedback);
        // Feedback wraps a message/rfc822 send intent in a chooser, and the inner intent carries
        // the recipient in EXTRA_EMAIL.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void feedbackWithoutMailAppShowsToast() {
        start();
        // With activity checking on, Robolectric finds no handler for the chooser, and the screen
        // shows the no-mail-client toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawerItem(R.id.item_feedback);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyDialogLoadsPageAndCloses() {
        start();
        drawerItem(R.id.item_privacy_policy);
        assertTrue(home.dialogPrivacyPolicy.isShowing());
        // The dialog's WebView loads a bundled asset page, not a remote one.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(home.webViewPrivacy).getLastLoadedUrl());
        AppRobot.click(home.dialogPrivacyPolicy.findViewById(R.id.imv_close_privacy_policy));
        assertFalse(home.dialogPrivacyPolicy.isShowing());
    }

    @Test
    public void backClosesDrawerThenNeedsTwoPressesWithinTwoSeconds() {
        start();
        AppRobot.click(home.findViewById(R.id.imv_menu));
        AppRobot.settle(drawer, true);
        // With the drawer open, the first back press only closes it and shows no toast.
        home.onBackPressed();
        AppRobot.settle(drawer, false);
        assertNull(ShadowToast.getLatestToast());

        // The next press shows the custom hint toast, whose text is read from the view's
        // R.id.text.
        home.onBackPressed();
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Press back again to exit", hint.getText().toString());
        // Waiting 2.1 seconds, just past the two-second window, means the next press starts the
        // count again rather than exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());

        // A second press inside the window finishes home and starts a MAIN/HOME intent for the
        // launcher.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Kept by startWithUpdatePrompt so the tests can send the prompt's result code back to home
     * through receiveResult.
     */
    private Intent promptIntent;

    /**
     * The three preference keys are written before start() so that HomeActivity finds a stored URL
     * and launches DialogUpdate at once. The URL reaches the prompt as the "playUrl" extra, and
     * the prompt is then built from that same intent.
     */
    private DialogUpdate startWithUpdatePrompt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("englishnovelbooks", Context.MODE_PRIVATE).edit()
                .putString("dialog_play_url", "https://example.com/novelbook")
                .putString("dialog_play_img", "file:///android_asset/img/book/book1.png")
                .putString("dialog_play_type", "1").commit();
        start();
        promptIntent = AppRobot.nextIntent(home, DialogUpdate.class);
        assertEquals("https://example.com/novelbook", promptIntent.getStringExtra("playUrl"));
        return AppRobot.open(promptIntent, DialogUpdate.class).get();
    }

    @Test
    public void takenUpdateOpensItsUrlAndClosesHome() {
        DialogUpdate prompt = startWithUpdatePrompt();
        // Update opens the stored URL and finishes the prompt. Passing its result code back to
        // home makes home finish as well.
        AppRobot.click(prompt.findViewById(R.id.btn_update));
        Intent view = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/novelbook", view.getDataString());
        assertTrue(prompt.isFinishing());
        shadowOf(home).receiveResult(promptIntent,
                shadowOf(prompt).getResultCode(), null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void declinedUpdateKeepsHome() {
        DialogUpdate prompt = startWithUpdatePrompt();
        // Later returns RESULT_CANCELED and starts nothing, so home keeps running after it gets
        // the result.
        AppRobot.click(prompt.findViewById(R.id.btn_later));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(prompt).getResultCode());
        assertNull(shadowOf(prompt).getNextStartedActivity());
        shadowOf(home).receiveResult(promptIntent,
                shadowOf(prompt).getResultCode(), null);
        assertFalse(home.isFinishing());
    }

    @Test
    public void tappingBookOpensItsPage() {
        start();
        assertNull("no update prompt without a stored url", shadowOf(home).getNextStartedActivity());
        // A tap while the list reloads comes with no position; with no book chosen yet, none opens.
        home.onItemBookSelected(RecyclerView.NO_POSITION);
        assertNull(shadowOf(home).getNextStartedActivity());
        // Row 3 holds the book with id 2, so list order is not id order. A plain tap sends
        // read_now false, so the book page opens without going straight to reading.
        AppRobot.click(AppRobot.row(home.findViewById(R.id.recycler_view), 3));
        Intent page = AppRobot.nextIntent(home, BookInfoActivity.class);
        assertEquals(2, page.getIntExtra("book_id", 0));
        assertFalse(page.getBooleanExtra("read_now", true));
    }
}
