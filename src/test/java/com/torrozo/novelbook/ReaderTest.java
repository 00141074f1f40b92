/*
 * Covers ReadBookActivity reached from home through the book page: pages per chapter opened at the
 * bookmark, the chapter drawer (also when opened before loading ends), saving the bookmark and
 * reopening that book on the next start, writing an own quote from the clipboard, and settings
 * that restyle the pages. read() goes through the whole path from a home row, loaded() waits for
 * the first page to exist, and page() reads one page's TextView. The reader's pages are fragments
 * whose views appear late, so every check waits for them first.
 */
package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.suke.widget.SwitchButton;
import com.torrozo.novelbook.book_info_screen.BookInfoActivity;
import com.torrozo.novelbook.home_screen.activity.HomeActivity;
import com.torrozo.novelbook.home_screen.model.ItemBook;
import com.torrozo.novelbook.list_quotes_screen.ListQuotesActivity;
import com.torrozo.novelbook.list_quotes_screen.model.QuoteModel;
import com.torrozo.novelbook.read_book_screen.activity.ReadBookActivity;
import com.torrozo.novelbook.setting_screen.SettingActivity;
import com.torrozo.novelbook.util.FontUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends StartedAppTest {
    /** Home's row i, its book page, then Read. */
    private ActivityController<ReadBookActivity> read(int row) {
        // The test waits for the book page's book to load before tapping Read, so that the reader
        // intent is built from loaded data.
        AppRobot.click(AppRobot.row(home.findViewById(R.id.recycler_view), row));
        BookInfoActivity page = AppRobot.next(home, BookInfoActivity.class);
        AppRobot.waitUntil(() -> page.book != null);
        AppRobot.click(page.findViewById(R.id.btn_read_book));
        return loaded(AppRobot.open(AppRobot.nextIntent(page, ReadBookActivity.class), ReadBookActivity.class));
    }

    private static ActivityController<ReadBookActivity> loaded(ActivityController<ReadBookActivity> reader) {
        ViewFlipper flipper = reader.get().findViewById(R.id.view_flipper);
        // Waits for flipper child 1 and for page 0's view, since the fragment views are made after
        // the activity starts.
        AppRobot.waitUntil(() -> flipper.getDisplayedChild() == 1 && page(reader.get(), 0) != null);
        return reader;
    }

    private static TextView page(ReadBookActivity reader, int i) {
        View view = reader.fragmentList.get(i).getView();
        // Gives null while the fragment at index i has no view yet, so that waitUntil can poll on
        // it.
        return view == null ? null : view.findViewById(R.id.txt_content);
    }

    @Test
    public void readerShowsChaptersAsTextAtTheBookmark() {
        // The bookmark is stored as 1 before the book opens, so the pager starts at index 1, the
        // second of three chapters.
        ItemBook book = db.getBookByBookId(1);
        book.setBookmark(1);
        db.updateBook(book);
        ActivityController<ReadBookActivity> controller = read(0);
        ReadBookActivity reader = controller.get();
        assertEquals("Autumn Letters", AppRobot.text(reader.getWindow().getDecorView(), R.id.txt_title));
        ViewPager pager = reader.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        String text = page(reader, 1).getText().toString();
        assertTrue(text, text.contains("She wrote back on the back of a bus ticket"));
        // The page holds the chapter's body text, and the test checks that the "Chapter 2" string
        // is not in it.
        assertFalse(text, text.contains("Chapter 2"));
        // Text size 16 and font 0 are the defaults when no setting has changed.
        assertEquals(16f, page(reader, 1).getTextSize(), 0.01f);
        assertSame(FontUtil.getInst().getTyfaceByPosition(0), page(reader, 1).getTypeface());

        // Turned to landscape: the pages are built again, at the bookmark.
        loaded(controller.recreate());
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(page(controller.get(), 1).getText().toString().contains("She wrote back on the back of a bus ticket"));
    }

    @Test
    public void chapterDrawerListsChaptersAndJumps() {
        ReadBookActivity reader = read(0).get();
        DrawerLayout drawer = reader.findViewById(R.id.drawer_layout);
        AppRobot.click(reader.findViewById(R.id.imv_menu));
        AppRobot.settle(drawer, true);
        RecyclerView chapters = reader.findViewById(R.id.recycler_view_chapter);
        // Only the first chapter title has a page range after it. Row 0 is selected because the
        // reader starts on page 0.
        assertEquals("Chapter 1: Pages 1-12", AppRobot.text(AppRobot.row(chapters, 0), R.id.txt_content));
        assertEquals("Chapter 3", AppRobot.text(AppRobot.row(chapters, 2), R.id.txt_content));
        assertTrue(AppRobot.row(chapters, 0).isSelected());

        // Tapping chapter 3 closes the drawer and moves the pager to index 2.
        AppRobot.click(AppRobot.row(chapters, 2));
        AppRobot.settle(drawer, false);
        assertEquals(2, ((ViewPager) reader.findViewById(R.id.view_pager)).getCurrentItem());

        AppRobot.click(reader.findViewById(R.id.imv_menu));
        AppRobot.settle(drawer, true);
        // Back first closes the drawer; after that a single press finishes the reader, unlike
        // home's double press.
        reader.onBackPressed();
        AppRobot.settle(drawer, false);
        assertFalse(reader.isFinishing());
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void chapterDrawerOpenedBeforeTheChaptersLoad() throws Exception {
        // The second reader is opened from the first one's intent while the database is held busy,
        // and its drawer is opened before the chapters load.
        ActivityController<ReadBookActivity> first = read(0);
        first.pause().stop().destroy();
        ReadBookActivity[] reader = new ReadBookActivity[1];
        AppRobot.whileDatabaseBusy(db, () -> {
            reader[0] = AppRobot.open(first.get().getIntent(), ReadBookActivity.class).get();
            AppRobot.click(reader[0].findViewById(R.id.imv_menu));
            AppRobot.settle(reader[0].findViewById(R.id.drawer_layout), true);
        });
        RecyclerView chapters = reader[0].findViewById(R.id.recycler_view_chapter);
        // The chapter list is still filled afterwards, so chapters that load later reach a drawer
        // that is already open.
        assertEquals("Chapter 1: Pages 1-12", AppRobot.text(AppRobot.row(chapters, 0), R.id.txt_content));
    }

    @Test
    public void leavingStoresBookmarkAndTheAppReopensTheBook() throws Exception {
        // Row 2 holds book 3. Pausing the reader on page 1 saves that bookmark and records book 3
        // in the settings row.
        ActivityController<ReadBookActivity> reader = read(2);
        ((ViewPager) reader.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        reader.pause();
        assertEquals(1, db.getBookByBookId(3).getBookmark());
        assertEquals(3, db.getSetting().getBookId());

        AppRobot.reset();
        HomeActivity again = AppRobot.startApp();
        // After reset and a new start, home opens book 3's page with read_now true, and the book
        // page then starts the reader at its saved page 1.
        Intent page = AppRobot.nextIntent(again, BookInfoActivity.class);
        assertEquals(3, page.getIntExtra("book_id", 0));
        assertTrue(page.getBooleanExtra("read_now", false));
        BookInfoActivity info = AppRobot.open(page, BookInfoActivity.class).get();
        ActivityController<ReadBookActivity> reopened =
                loaded(AppRobot.open(AppRobot.nextIntent(info, ReadBookActivity.class), ReadBookActivity.class));
        assertEquals(1, ((ViewPager) reopened.get().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void writtenQuoteIsSavedUnderMyQuoteFavorites() {
        ReadBookActivity reader = read(0).get();
        AppRobot.click(reader.findViewById(R.id.imv_create_new_quote));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edt_quote);
        // The dialog opens empty, and saving with no text shows the toast and leaves the dialog
        // open.
        assertEquals("", field.getText().toString());
        AppRobot.click(dialog.findViewById(R.id.btn_save));
        assertEquals("Please enter your quote!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://example.com/letters")));
        AppRobot.click(reader.findViewById(R.id.imv_create_new_quote));
        // The clip holds a URI rather than plain text, so the field stays empty.
        assertEquals("", field.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("book", "Letters are longer than days."));
        AppRobot.click(reader.findViewById(R.id.imv_create_new_quote));
        // The field taken from the first dialog now shows the plain-text clip, so the same dialog
        // is reused and filled each time it opens.
        assertEquals("Letters are longer than days.", field.getText().toString());
        AppRobot.click(dialog.findViewById(R.id.btn_save));
        assertEquals("Your quote is saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The saved quote goes into category 0 with the author "Unknown".
        List<QuoteModel> mine = db.getQuotesByCategoryId(0);
        assertEquals(1, mine.size());
        assertEquals("Letters are longer than days.", mine.get(0).getQuote());
        assertEquals("Unknown", mine.get(0).getAuthor());

        reader.finish();
        AppRobot.fromDrawer(home, () -> home.findViewById(R.id.item_my_quote_favorites));
        ListQuotesActivity list = AppRobot.next(home, ListQuotesActivity.class);
        // The quote-favorites list shows child 2 once the reader's own quote loads.
        AppRobot.waitUntil(() -> ((ViewFlipper) list.findViewById(R.id.view_flipper)).getDisplayedChild() == 2);
        assertEquals("Letters are longer than days.", list.quoteModelList.get(0).getQuote());
    }

    @Test
    public void settingsChangedFromTheReaderRestyleItsPages() {
        ActivityController<ReadBookActivity> reader = read(0);
        AppRobot.click(reader.get().findViewById(R.id.imv_setting));
        ActivityController<SettingActivity> settings = AppRobot.open(
                AppRobot.nextIntent(reader.get(), SettingActivity.class), SettingActivity.class);
        SettingActivity screen = settings.get();
        ((Spinner) screen.findViewById(R.id.spinner_font)).setSelection(3);
        ((SwitchButton) screen.findViewById(R.id.switch_button)).setChecked(true);
        SeekBar size = screen.findViewById(R.id.seekbar_font_size);
        // setProgress alone does not call the stop-tracking callback, so the test calls it by hand
        // to make the new size apply.
        size.setProgress(19);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        // The test waits for the screen's setting to show night shift, so the switch change has
        // gone through before the reader resumes.
        AppRobot.waitUntil(() -> screen.itemSetting.isNightShiftMode());
        reader.pause().stop();
        settings.pause().stop().destroy();
        reader.restart().resume();

        TextView text = page(reader.get(), 0);
        // Progress 19 gives text size 19, together with font 3, grey_400 text, and the night
        // background on the page's root view.
        assertEquals(19f, text.getTextSize(), 0.01f);
        assertSame(FontUtil.getInst().getTyfaceByPosition(3), text.getTypeface());
        assertEquals(reader.get().getResources().getColor(R.color.grey_400), text.getCurrentTextColor());
        assertEquals(reader.get().getResources().getColor(R.color.bg_title_night),
                ((ColorDrawable) reader.get().fragmentList.get(0).getView().getBackground()).getColor());
    }
}
