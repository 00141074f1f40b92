/*
 * Checks the database layer directly against its starting data: author lookup with a fallback
 * name, the reader's own quotes (category 0) kept out of random picks, which columns a book update
 * writes, and the single settings row. Each test calls AppRobot.reset and then takes the DBContext
 * singleton for the Robolectric application, so every assertion runs against that shared instance.
 */
package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.home_screen.model.ItemBook;
import com.torrozo.novelbook.list_quotes_screen.model.QuoteModel;
import com.torrozo.novelbook.setting_screen.model.ItemSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBContextTest {
    private DBContext db;

    @Before
    public void setUp() throws Exception {
        AppRobot.reset();
        // The instance comes from the Robolectric application context, the same one the screens in
        // the other tests get.
        db = DBContext.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unknownAuthorIsNamedUnknown() {
        // Id 2 names a real author, but id 99 has no row, so the lookup returns the literal
        // "Unknown" rather than null.
        assertEquals("Daniel Hart", db.getAuthorNameById(2));
        assertEquals("Unknown", db.getAuthorNameById(99));
    }

    @Test
    public void randomQuoteNeverPicksTheReadersOwnAndOwnIdsAreUnique() {
        db.openConnection();
        QuoteModel own = new QuoteModel();
        own.setId(7000);
        own.setQuote("Mine");
        own.setAuthor("Unknown");
        // The quote object sets no category, so it lands in category 0, the reader's own.
        db.addNewQuote(own);
        own.setQuote("Mine again");
        // The same id 7000 is added a second time with new text; the asserts below show the second
        // insert neither replaces nor duplicates the row, so "Mine" stays.
        db.addNewQuote(own);
        assertEquals(1, db.getQuotesByCategoryId(0).size());
        assertEquals("Mine", db.getQuotesByCategoryId(0).get(0).getQuote());

        // Twenty draws make it unlikely that a pick from category 0 would slip past this check.
        for (int i = 0; i < 20; i++) assertNotEquals(0, db.getRandomQuote().getCateId());
        // Once every quote outside category 0 is deleted, only the reader's own remains, and the
        // random pick returns null instead of falling back to it.
        for (QuoteModel quote : db.getAllQuotes()) {
            if (quote.getCateId() != 0) db.deleteQuoteById(quote.getId());
        }
        assertNull(db.getRandomQuote());
    }

    @Test
    public void updateBookStoresOnlyBookmarkTimeAndFavorite() {
        ItemBook book = db.getBookByBookId(1);
        book.setBookName("Renamed");
        book.setBookmark(2);
        book.setLastTime(1234);
        book.setAddedToFavorite(true);
        db.updateBook(book);
        // Only the bookmark, last-read time and favorite flag are written back, so the rename to
        // "Renamed" is lost and the stored name stays "Autumn Letters".
        ItemBook stored = db.getBookByBookId(1);
        assertEquals("Autumn Letters", stored.getBookName());
        assertEquals(2, stored.getBookmark());
        assertEquals(1234, stored.getLastTime());
        assertTrue(stored.isAddedToFavorite());
        assertEquals(1, db.getBookFavorites().size());
        assertEquals(1, db.getHistoryOfReading().size());
    }

    @Test
    public void settingRoundTripsThroughItsSingleRow() {
        // Night shift starts off, and the updated values are read back through fresh getSetting
        // calls rather than the object that was changed.
        ItemSetting setting = db.getSetting();
        assertFalse(setting.isNightShiftMode());
        setting.setNightShiftMode(true);
        setting.setBookId(3);
        db.updateSetting(setting);
        assertTrue(db.getSetting().isNightShiftMode());
        assertEquals(3, db.getSetting().getBookId());
    }
}
