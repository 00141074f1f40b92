/*
 * Robolectric tests of the book page, the favorites and history lists and the about screen. Each
 * test starts from the home screen and the database handle db that StartedAppTest provides. The
 * helpers open a book from home's list, or a list screen from the drawer, and block until the
 * background load has filled the screen, so no assertion sees a half-built page. Several tests
 * hold the database in a transaction while tapping, to check that loads racing each other on a
 * busy device neither double nor lose rows.
 */
package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.novelbook.about_us_screen.AboutUsActivity;
import com.torrozo.novelbook.book_favorites_screen.BookFavoritesActivity;
import com.torrozo.novelbook.book_info_screen.BookInfoActivity;
import com.torrozo.novelbook.history_of_reading_screen.HistoryOfReadingActivity;
import com.torrozo.novelbook.home_screen.model.ItemBook;
import com.torrozo.novelbook.read_book_screen.activity.ReadBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookScreensTest extends StartedAppTest {
    /** Taps home's row i and waits for the book page to load. */
    private BookInfoActivity openBook(int row) {
        AppRobot.click(AppRobot.row(home.findViewById(R.id.recycler_view), row));
        return loaded(AppRobot.next(home, BookInfoActivity.class));
    }

    private static BookInfoActivity loaded(BookInfoActivity page) {
        // All three must hold at once: a book is loaded, it is the one the page's current bookId
        // names, and its title is on screen. After switching books, the old book alone would pass
        // the first check.
        AppRobot.waitUntil(() -> page.book != null && page.book.getBookId() == page.bookId
                && AppRobot.text(page.getWindow().getDecorView(), R.id.txt_book_name).equals(page.book.getBookName()));
        return page;
    }

    private <T extends HistoryOfReadingActivity> ActivityController<T> openFromDrawer(int item, Class<T> type) {
        AppRobot.fromDrawer(home, () -> home.findViewById(item));
        ActivityController<T> screen = AppRobot.open(AppRobot.nextIntent(home, type), type);
        ViewFlipper flipper = screen.get().findViewById(R.id.view_flipper);
        // The screen counts as loaded once the flipper has left its first child; in the tests
        // below, child 1 is what an empty list shows.
        AppRobot.waitUntil(() -> flipper.getDisplayedChild() != 0);
        return screen;
    }

    @Test
    public void bookPageShowsTheBookAndTheAuthorsOtherBooks() throws Exception {
        BookInfoActivity page = openBook(0);
        View root = page.getWindow().getDecorView();
        assertEquals("Book information", AppRobot.text(root, R.id.txt_title));
        assertEquals("Autumn Letters", AppRobot.text(root, R.id.txt_book_name));
        assertEquals("Mara Ellis", AppRobot.text(root, R.id.txt_author));
        assertEquals("3 chapters", AppRobot.text(root, R.id.txt_chapter));
        assertEquals("1.2K views", AppRobot.text(root, R.id.txt_view));
        assertEquals("Written for Novel Book", AppRobot.text(root, R.id.txt_reference));
        assertEquals("Two strangers trade letters through one rainy autumn.", AppRobot.text(root, R.id.txt_description));
        // The cover loads asynchronously, so the test waits for a drawable rather than checking
        // for one at once.
        AppRobot.waitUntil(() -> ((ImageView) page.findViewById(R.id.imv_book)).getDrawable() != null);

        assertEquals("Author: Mara Ellis", AppRobot.text(root, R.id.txt_author_title));
        RecyclerView others = page.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, others.getVisibility());
        // The author's other books leave out the one being shown and come in title order.
        assertEquals("Midnight Garden", AppRobot.text(AppRobot.row(others, 0), R.id.txt_book_title));
        assertEquals("The Lighthouse Keeper", AppRobot.text(AppRobot.row(others, 1), R.id.txt_book_title));
        // Tapping one reloads this same page in place instead of starting a new activity, which is
        // why loaded waits on the same instance.
        AppRobot.click(AppRobot.row(others, 1));
        loaded(page);
        assertEquals("The Lighthouse Keeper", AppRobot.text(root, R.id.txt_book_name));
        // Still two: the list now holds the author's other two books, with the first book back in
        // the place of the one now shown.
        assertEquals(2, page.listBookSameAuthor.size());

        // Two of the author's books picked quickly on a busy device: the list is not doubled.
        AppRobot.whileDatabaseBusy(db, () -> {
            // Both taps queue loads that wait on the held transaction; when they then finish
            // together, the list must come out with two rows, not four.
            AppRobot.click(AppRobot.row(others, 0));
            AppRobot.click(AppRobot.row(others, 1));
        });
        assertEquals(2, page.listBookSameAuthor.size());

        AppRobot.click(page.findViewById(R.id.item_back));
        assertTrue(page.isFinishing());
        assertEquals(R.anim.slide_out_right, shadowOf(page).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void onlyBookOfItsAuthorHidesTheList() {
        // Row 2 is the third title, whose author has no other book, so the list, its divider and
        // its heading are all hidden.
        BookInfoActivity page = openBook(2);
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.view_divider).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.txt_author_title).getVisibility());
    }

    @Test
    public void bookPageWithoutBookIdCloses() {
        // With no book_id extra, or with 0, the page finishes during setup instead of loading, so
        // 0 is never a usable book id.
        assertTrue(AppRobot.open(new Intent(home, BookInfoActivity.class), BookInfoActivity.class).get().isFinishing());
        Intent zero = new Intent(home, BookInfoActivity.class).putExtra("book_id", 0);
        assertTrue(AppRobot.open(zero, BookInfoActivity.class).get().isFinishing());
    }

    @Test
    public void heartTogglesFavoriteAndFavoritesListFollows() {
        // With no favorites yet, the screen settles on child 1, the empty view.
        ActivityController<BookFavoritesActivity> favorites = openFromDrawer(R.id.item_book_favorites, BookFavoritesActivity.class);
        assertEquals("Book favorites", AppRobot.text(favorites.get().getWindow().getDecorView(), R.id.txt_title));
        assertEquals(1, ((ViewFlipper) favorites.get().findViewById(R.id.view_flipper)).getDisplayedChild());
        // Stopped rather than destroyed, so that restart and resume later run the load again on
        // the same instance.
        favorites.pause().stop();

        BookInfoActivity page = openBook(1);
        // Row 1 is book 4, and the heart writes that book's flag to the database before the click
        // returns.
        AppRobot.click(page.findViewById(R.id.imv_favorite));
        assertTrue(db.getBookByBookId(4).isAddedToFavorite());

        favorites.restart().resume();
        // Resuming reloads from the database, so the list now holds the one book marked with the
        // heart.
        AppRobot.waitUntil(() -> favorites.get().bookList.size() == 1);
        assertEquals("Midnight Garden", favorites.get().bookList.get(0).getBookName());
        AppRobot.click(AppRobot.row(favorites.get().findViewById(R.id.recycler_view), 0));
        // A tapped row passes the book's id to the book page as the book_id extra.
        assertEquals(4, AppRobot.nextIntent(favorites.get(), BookInfoActivity.class).getIntExtra("book_id", 0));
        favorites.pause().stop();

        // A second tap on the same page clears the flag, so the resumed list empties and shows
        // child 1 again.
        AppRobot.click(page.findViewById(R.id.imv_favorite));
        assertFalse(db.getBookByBookId(4).isAddedToFavorite());
        favorites.restart().resume();
        AppRobot.waitUntil(() -> favorites.get().bookList.isEmpty()
                && ((ViewFlipper) favorites.get().findViewById(R.id.view_flipper)).getDisplayedChild() == 1);
    }

    @Test
    public void shareNowSharesTheDialogScreenshot() {
        BookInfoActivity page = openBook(0);
        // Waiting for the dialog's image to get a width lets the dialog lay out first; a view with
        // zero width or height yields no screenshot.
        AppRobot.click(page.findViewById(R.id.btn_share));
        AppRobot.waitUntil(() -> page.imvBookShare.getWidth() > 0);
        // Share now lives in the dialog's window, not the activity's, so it is found through the
        // image's root view.
        AppRobot.click(page.imvBookShare.getRootView().findViewById(R.id.item_share_now));
        AppRobot.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The chooser must wrap an image/jpeg ACTION_SEND whose stream points at the file the page
        // saved, with the book title as its text, and that file must not be empty.
        Intent send = AppRobot.sharedImage(shadowOf(page).getNextStartedActivity(), page.shareFile.getName());
        assertEquals("Autumn Letters", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(page.shareFile.length() > 0);
    }

    @Test
    public void readRecordsTheTimeAndOpensTheReader() throws Exception {
        // Read and the heart tapped before the page has loaded its book.
        AppRobot.click(AppRobot.row(home.findViewById(R.id.recycler_view), 2));
        // The intent is taken now, but the page is built only inside the busy block, so its book
        // has not loaded when the buttons are tapped.
        Intent early = AppRobot.nextIntent(home, BookInfoActivity.class);
        AppRobot.whileDatabaseBusy(db, () -> {
            BookInfoActivity page = AppRobot.open(early, BookInfoActivity.class).get();
            AppRobot.click(page.findViewById(R.id.imv_favorite));
            AppRobot.click(page.findViewById(R.id.btn_read_book));
            // Even before its book has loaded, Read opens the reader with the id from the intent.
            assertEquals(3, AppRobot.nextIntent(page, ReadBookActivity.class).getIntExtra("book_id", 0));
        });
        // The early heart tap must not leave book 3 marked, even after the held loads have run.
        assertFalse(db.getBookByBookId(3).isAddedToFavorite());

        BookInfoActivity page = openBook(2);
        AppRobot.click(page.findViewById(R.id.btn_read_book));
        // Once the book has loaded, Read stores a last-read time above zero before opening the
        // reader, and that time is what places a book in the history list.
        assertTrue(db.getBookByBookId(3).getLastTime() > 0);
        assertEquals(3, AppRobot.nextIntent(page, ReadBookActivity.class).getIntExtra("book_id", 0));
    }

    @Test
    public void historyListsReadBooksNewestFirst() throws Exception {
        ActivityController<HistoryOfReadingActivity> history =
                openFromDrawer(R.id.item_history_of_reading, HistoryOfReadingActivity.class);
        // A fresh start has no reading history, so the screen shows child 1, the empty view.
        assertEquals(1, ((ViewFlipper) history.get().findViewById(R.id.view_flipper)).getDisplayedChild());
        history.pause().stop();
        // Book 3 is read at 1000 and book 1 at 2000, so book 1 comes first and book 3 second.
        read(3, 1000);
        read(1, 2000);
        history.restart().resume();
        AppRobot.waitUntil(() -> history.get().bookList.size() == 2);
        RecyclerView list = history.get().findViewById(R.id.recycler_view);
        assertEquals("Autumn Letters", AppRobot.text(AppRobot.row(list, 0), R.id.txt_book_name));
        // Row 1 is book 3, checked here by its author line.
        assertEquals("by Daniel Hart", AppRobot.text(AppRobot.row(list, 1), R.id.txt_author));
        AppRobot.click(AppRobot.row(list, 1));
        assertEquals(3, AppRobot.nextIntent(history.get(), BookInfoActivity.class).getIntExtra("book_id", 0));

        // Shown twice quickly on a busy device: the second load replaces the first.
        history.pause().stop();
        // The first showing is stopped before its load can finish. Both loads then complete, and
        // the later one must replace the first rather than add to it, which leaves two rows.
        AppRobot.whileDatabaseBusy(db, () -> {
            history.restart().resume().pause().stop();
            history.restart().resume();
        });
        assertEquals(2, history.get().bookList.size());
        // The adapter count follows bookList, so the screen shows exactly what the field holds.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private void read(int bookId, long time) {
        // Writes a last-read time straight to the database, the value the history list sorts on.
        ItemBook book = db.getBookByBookId(bookId);
        book.setLastTime(time);
        db.updateBook(book);
    }

    @Test
    public void aboutUsShowsTheAppAndItsBooks() {
        AppRobot.fromDrawer(home, () -> home.findViewById(R.id.item_about_us));
        AboutUsActivity about = AppRobot.next(home, AboutUsActivity.class);
        View root = about.getWindow().getDecorView();
        assertEquals("About us", AppRobot.text(root, R.id.txt_title));
        // Each name is prefixed with "- " and followed by a blank line, in title order, the last
        // one included.
        assertEquals("- Autumn Letters\n\n- Midnight Garden\n\n- Summer by the Sea\n\n- The Lighthouse Keeper\n\n",
                AppRobot.text(root, R.id.txt_books));
        AppRobot.click(about.findViewById(R.id.item_back));
        assertTrue(about.isFinishing());
    }
}
