/*
 * Covers the quote features, reached through home's drawer: the quote-of-the-day dialog, quote
 * lists by category and liked quotes, the like, copy, save, share and delete actions on each row,
 * sharing when the image is missing, and taking the quote font from settings. home and db are not
 * declared here, so they come from StartedAppTest, and the liked, saved and deleted state is
 * checked straight through db. openList hands back a controller so that a test can drive the
 * list's lifecycle.
 */
package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.novelbook.list_quotes_screen.ListQuotesActivity;
import com.torrozo.novelbook.list_quotes_screen.model.QuoteModel;
import com.torrozo.novelbook.setting_screen.SettingActivity;
import com.torrozo.novelbook.setting_screen.model.ItemSetting;
import com.torrozo.novelbook.util.FileUtil;
import com.torrozo.novelbook.util.FontUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest extends StartedAppTest {
    /** Picks entry i of the drawer's quote list. */
    private void pickQuoteCategory(int position) {
        AppRobot.fromDrawer(home, () -> AppRobot.row(home.findViewById(R.id.recycler_view_quote), position));
    }

    /**
     * Waits until the flipper leaves child 0, so callers get either the loaded list or the empty
     * view, never a list still loading.
     */
    private ActivityController<ListQuotesActivity> openList(int position) {
        pickQuoteCategory(position);
        ActivityController<ListQuotesActivity> list =
                AppRobot.open(AppRobot.nextIntent(home, ListQuotesActivity.class), ListQuotesActivity.class);
        ViewFlipper flipper = list.get().findViewById(R.id.view_flipper);
        AppRobot.waitUntil(() -> flipper.getDisplayedChild() != 0);
        return list;
    }

    @Test
    public void quoteOfTheDayLikesCopiesSavesSharesAndCloses() {
        // Position 0 opens home's quote-of-the-day dialog rather than a list, and its quote is
        // never from category 0, just as the random pick in the database test.
        pickQuoteCategory(0);
        assertTrue(home.dialogQuote.isShowing());
        QuoteModel quote = home.quoteModel;
        assertNotEquals(0, quote.getCateId());
        assertEquals(quote.getQuote(), home.txtQuote.getText().toString());
        AppRobot.waitUntil(() -> home.imvQuoteBackground.getDrawable() != null);

        AppRobot.click(home.dialogQuote.findViewById(R.id.item_like));
        assertEquals("Liked", home.txtLike.getText().toString());
        // A like is written through to the database at once; the liked list is then read back with
        // getQuotesLiked(1).
        assertEquals(quote.getId(), db.getQuotesLiked(1).get(0).getId());

        AppRobot.click(home.dialogQuote.findViewById(R.id.item_copy));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote.getQuote(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote Copied to Clipboard!", ShadowToast.getTextOfLatestToast());

        // The saved image is named "img" plus the quote id; the file handle is taken before saving
        // so that its length can be checked afterwards.
        File image = FileUtil.getInst().getFileByName("img" + quote.getId());
        // Saving runs asynchronously. Once the "Saved!" toast shows, the file is not empty and the
        // save item is enabled again.
        AppRobot.click(home.itemSave);
        AppRobot.waitUntil(() -> "Saved!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(image.length() > 0);
        assertTrue(home.itemSave.isEnabled());

        AppRobot.click(home.dialogQuote.findViewById(R.id.item_share));
        // Sharing is also asynchronous, and the intent it starts must point to the same image
        // file.
        AppRobot.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        AppRobot.sharedImage(shadowOf(home).getNextStartedActivity(), image.getName());

        // The quote font is changed in the database before the dialog closes. The test then waits
        // for closing to load a different quote object set in font 5, so closing reads the
        // settings again.
        ItemSetting setting = db.getSetting();
        setting.setQuoteFont(5);
        db.updateSetting(setting);
        AppRobot.click(home.dialogQuote.findViewById(R.id.imv_close));
        assertFalse(home.dialogQuote.isShowing());
        AppRobot.waitUntil(() -> home.quoteModel != quote
                && home.txtQuote.getTypeface() == FontUtil.getInst().getTyfaceByPosition(5));
    }

    @Test
    public void quoteCategoriesOpenTheirQuotesAndLikedOnes() {
        // Position 1 is the Love list, which has two quotes, both in category 1.
        ListQuotesActivity love = openList(1).get();
        assertEquals("Love", AppRobot.text(love.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(2, love.quoteModelList.size());
        for (QuoteModel quote : love.quoteModelList) assertEquals(1, quote.getCateId());

        ListQuotesActivity friendship = openList(3).get();
        // Position 3 has no quotes, so the list shows its empty child 1.
        assertEquals(1, ((ViewFlipper) friendship.findViewById(R.id.view_flipper)).getDisplayedChild());

        // Marking a category-2 quote as liked makes it the only entry in the last drawer entry,
        // "My favorites", so that list gathers liked quotes whatever their category.
        QuoteModel liked = db.getQuotesByCategoryId(2).get(0);
        liked.setLiked(true);
        db.updateQuote(liked);
        ListQuotesActivity favorites = openList(home.categoryQuoteList.size() - 1).get();
        assertEquals("My favorites", AppRobot.text(favorites.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(1, favorites.quoteModelList.size());
        assertEquals(liked.getId(), favorites.quoteModelList.get(0).getId());
    }

    @Test
    public void quoteRowLikesCopiesSavesSharesAndDeletes() {
        // Position 2 opens category 2. The count of two checked at the end shows that deleting the
        // reader's own quote leaves this category alone.
        ListQuotesActivity list = openList(2).get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        QuoteModel quote = list.quoteModelList.get(0);
        View row = AppRobot.row(rows, 0);

        AppRobot.click(row.findViewById(R.id.item_like));
        assertEquals("Liked", AppRobot.text(row, R.id.txt_like));
        assertEquals(quote.getId(), db.getQuotesLiked(1).get(0).getId());

        AppRobot.click(row.findViewById(R.id.item_copy));
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote.getQuote(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File image = FileUtil.getInst().getFileByName("img" + quote.getId());
        AppRobot.click(row.findViewById(R.id.item_save));
        AppRobot.waitUntil(() -> "Saved!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(image.length() > 0);

        // With the saved image deleted, sharing from the row still succeeds and the file exists
        // again afterwards.
        assertTrue(image.delete());
        AppRobot.click(row.findViewById(R.id.item_share));
        AppRobot.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        AppRobot.sharedImage(shadowOf(list).getNextStartedActivity(), image.getName());
        assertTrue(image.exists());

        // Only the reader's own quotes offer delete.
        assertEquals(View.GONE, row.findViewById(R.id.imv_delete).getVisibility());
        // No category is set, so this quote falls under category 0 and shows up in the list opened
        // from the quote-favorites drawer item.
        QuoteModel own = new QuoteModel();
        own.setId(7000);
        own.setQuote("Mine");
        db.addNewQuote(own);
        AppRobot.fromDrawer(home, () -> home.findViewById(R.id.item_my_quote_favorites));
        ListQuotesActivity mine = AppRobot.next(home, ListQuotesActivity.class);
        AppRobot.waitUntil(() -> mine.quoteModelList.size() == 1);
        View ownRow = AppRobot.row(mine.findViewById(R.id.recycler_view), 0);
        assertEquals(View.VISIBLE, ownRow.findViewById(R.id.imv_delete).getVisibility());
        // Deleting the row removes it both from the activity's list and from the database's
        // category 0.
        AppRobot.click(ownRow.findViewById(R.id.imv_delete));
        assertTrue(mine.quoteModelList.isEmpty());
        assertTrue(db.getQuotesByCategoryId(0).isEmpty());
        assertEquals(2, db.getQuotesByCategoryId(2).size());
    }

    @Test
    public void sharingAMissingImageSaysSo() {
        ListQuotesActivity list = openList(1).get();
        // With the image file removed, calling the share handler directly reports the missing file
        // by toast.
        FileUtil.getInst().getFileByName("img" + list.quoteModelList.get(0).getId()).delete();
        list.onItemShareQuote(0);
        assertEquals("File not found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatIconOpensSettingsAndRowsTakeTheNewQuoteFont() {
        ActivityController<ListQuotesActivity> list = openList(1);
        AppRobot.click(list.get().findViewById(R.id.imv_format_text));
        ActivityController<SettingActivity> settings =
                AppRobot.open(AppRobot.nextIntent(list.get(), SettingActivity.class), SettingActivity.class);
        ((Spinner) settings.get().findViewById(R.id.spinner_font_quote)).setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is stopped and later restarted after settings is destroyed, as when going back
        // from settings. The new font shows only after that resume.
        list.pause().stop();
        settings.pause().stop().destroy();
        list.restart().resume();
        TextView text = AppRobot.row(list.get().findViewById(R.id.recycler_view), 0).findViewById(R.id.txt_quote);
        assertSame(FontUtil.getInst().getTyfaceByPosition(7), text.getTypeface());

        // Changing the background rebuilds the rows, and row 0 must still be there afterwards.
        AppRobot.click(list.get().findViewById(R.id.imv_change_background));
        assertNotNull(AppRobot.row(list.get().findViewById(R.id.recycler_view), 0));
    }
}
