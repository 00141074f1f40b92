/*
 * Reads and updates a bundled SQLite database of books, chapters, quotes, categories, authors and
 * one settings row, turning rows into screen model objects. One instance is shared through
 * getInstance, and every method works on the single SQLiteDatabase held in the database field.
 * Most methods first call openConnection, so a connection closed by closeConnection is reopened on
 * the next call. Read methods run a query, walk the cursor from first row to last, copy columns by
 * fixed index into a model and close the cursor before returning. Write methods build
 * ContentValues and update, insert or delete rows matched by id.
 */
package com.torrozo.novelbook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.torrozo.novelbook.home_screen.model.ItemBook;
import com.torrozo.novelbook.home_screen.model.ItemCategoryBook;
import com.torrozo.novelbook.home_screen.model.ItemCategoryQuote;
import com.torrozo.novelbook.list_quotes_screen.model.QuoteModel;
import com.torrozo.novelbook.read_book_screen.model.ItemChapter;
import com.torrozo.novelbook.read_book_screen.model.ItemChapterName;
import com.torrozo.novelbook.setting_screen.model.ItemSetting;

import java.util.ArrayList;
import java.util.List;

public class DBContext extends SQLiteAssetHelper {
    /**
     * Process-wide singleton; stays null until the first getInstance call.
     */
    private static DBContext instance;

    /**
     * Passed to SQLiteAssetHelper along with the file name; the helper looks for this database
     * file among the app's assets and copies it into place when the database is first opened.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "novelromance_book2.sqlite";

    /**
     * Connection shared by every query method; null until openConnection runs and reopened by it
     * once closed.
     */
    private SQLiteDatabase database;

    /**
     * Creates the helper lazily on first use; later calls return that same instance and their
     * context argument is not used.
     */
    public static DBContext getInstance(Context context) {
        if (instance == null) {
            instance = new DBContext(context);
        }
        return instance;
    }

    /**
     * Private so that instances come only from getInstance; no cursor factory is passed, so
     * default cursors are used.
     */
    private DBContext(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called at the start of most methods, so callers rarely need to open anything first; a closed
     * connection fails isOpen and is replaced by a new writable one.
     */
    public void openConnection() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }

    /**
     * Closes the shared connection but keeps the reference, so the next openConnection sees it is
     * not open and fetches a fresh one.
     */
    public void closeConnection() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Returns one ItemCategoryBook per Category row, in whatever order SQLite yields since there
     * is no ORDER BY; an empty table gives an empty list.
     */
    public List<ItemCategoryBook> getAllCategoriesBook() {
        openConnection();
        List<ItemCategoryBook> lstCategory = new ArrayList<>();
        String selectQuery = "SELECT * FROM Category";
        Cursor cursor = database.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemCategoryBook item = new ItemCategoryBook();
                item.setCateId(cursor.getInt(0));
                item.setCateName(cursor.getString(1));
                // Column 2 is skipped; the order value comes from column 3.
                item.setOrder(cursor.getInt(3));
                lstCategory.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstCategory;
    }

    /**
     * Looks up one author and returns its name from column 1, or "Unknown" when no row has that
     * Id.
     */
    public String getAuthorNameById(int authorId) {
        openConnection();
        String authorName = "Unknown";
        String query = "SELECT * FROM Author WHERE Id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(authorId)});
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getCount() != 0) {
                authorName = cursor.getString(1);
                cursor.close();
                return authorName;
            }
        }
        if (cursor != null) cursor.close();
        return authorName;
    }

    /**
     * Loads every book sorted by Name ascending, with each row mapped into a full ItemBook.
     */
    public List<ItemBook> getAllBooks() {
        openConnection();
        List<ItemBook> lstBook = new ArrayList<>();
        String selectQuery = "SELECT * FROM Book ORDER BY Name ASC";
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemBook item = new ItemBook();
                // Column indexes are fixed and shared by every Book reader in this class: columns
                // 10 and 11 are not read, and a change to the Book table layout must be mirrored
                // in each mapping block.
                item.setBookId(cursor.getInt(0));
                item.setBookName(cursor.getString(1));
                item.setAuthorId(cursor.getInt(2));
                item.setIconName(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.setTotalChapers(cursor.getInt(5));
                item.setBookmark(cursor.getInt(6));
                // Status is true only when the stored value is exactly 1; 0 or any other number
                // gives false.
                item.setStatus(cursor.getInt(7) == 1);
                item.setCategoryId(cursor.getInt(8));

                item.setViewDisplay(cursor.getString(9));
                item.setReference(cursor.getString(12));
                item.setLastTime(cursor.getLong(13));
                // The favourite flag follows the same 1-means-true rule and is written back as 1
                // or 0 by updateBook.
                item.setAddedToFavorite(cursor.getInt(14) == 1);
                lstBook.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();

        return lstBook;
    }

    /**
     * Same mapping as getAllBooks but limited to one CategoryId; the id is passed as a bound
     * argument, so the match is exact.
     */
    public List<ItemBook> getBooksByCategoryId(int categoryId) {
        openConnection();
        List<ItemBook> lstBook = new ArrayList<>();
        String query = "SELECT * FROM 'Book' WHERE CategoryId = ? ORDER BY Name ASC";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(categoryId)});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemBook item = new ItemBook();
                item.setBookId(cursor.getInt(0));
                item.setBookName(cursor.getString(1));
                item.setAuthorId(cursor.getInt(2));
                item.setIconName(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.setTotalChapers(cursor.getInt(5));
                item.setBookmark(cursor.getInt(6));
                item.setStatus(cursor.getInt(7) == 1);
                item.setCategoryId(cursor.getInt(8));
                item.setViewDisplay(cursor.getString(9));

                item.setReference(cursor.getString(12));
                item.setLastTime(cursor.getLong(13));
                item.setAddedToFavorite(cursor.getInt(14) == 1);
                lstBook.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstBook;
    }

    /**
     * Returns the book with this Id, or null when no row matches, so callers must check for null.
     */
    public ItemBook getBookByBookId(int bookId) {
        openConnection();
        ItemBook item = null;
        String query = "SELECT * FROM 'Book' WHERE Id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(bookId)});
        if (cursor != null && cursor.moveToFirst()){
            if (cursor.getCount() != 0){
                if (!cursor.isAfterLast()){
                    item = new ItemBook();
                    item.setBookId(cursor.getInt(0));
                    item.setBookName(cursor.getString(1));
                    item.setAuthorId(cursor.getInt(2));

                    item.setIconName(cursor.getString(3));
                    item.setDescription(cursor.getString(4));
                    item.setTotalChapers(cursor.getInt(5));
                    item.setBookmark(cursor.getInt(6));
                    item.setStatus(cursor.getInt(7) == 1);
                    item.setCategoryId(cursor.getInt(8));
                    item.setViewDisplay(cursor.getString(9));

                    item.setReference(cursor.getString(12));
                    item.setLastTime(cursor.getLong(13));
                    item.setAddedToFavorite(cursor.getInt(14) == 1);
                }
            }
        }
        if (cursor != null) cursor.close();
        return item;
    }

    /**
     * Substring search on the NameSearch column: the text is wrapped in percent signs, so "rom"
     * matches any value containing "rom". SQLite LIKE ignores case for ASCII letters by default,
     * and percent or underscore characters inside text keep their wildcard meaning.
     */
    public List<ItemBook> getBookBySearchName(String text) {
        openConnection();
        List<ItemBook> lstBook = new ArrayList<>();
        String selectQuery = "SELECT * FROM 'Book' WHERE NameSearch LIKE ? ORDER BY Name ASC";
        // Binding the pattern as an argument keeps quote characters in text from ending the SQL
        // string.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{"%" + text + "%"});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemBook item = new ItemBook();
                item.setBookId(cursor.getInt(0));
                item.setBookName(cursor.getString(1));
                item.setAuthorId(cursor.getInt(2));

                item.setIconName(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.setTotalChapers(cursor.getInt(5));
                item.setBookmark(cursor.getInt(6));
                item.setStatus(cursor.getInt(7) == 1);
                item.setCategoryId(cursor.getInt(8));
                item.setViewDisplay(cursor.getString(9));
                item.setReference(cursor.getString(12));
                item.setLastTime(cursor.getLong(13));
                item.setAddedToFavorite(cursor.getInt(14) == 1);
                lstBook.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstBook;
    }

    /**
     * For example authorId 5 and bookId 12 returns every other book by author 5, sorted by name;
     * an empty list means the author has no other book.
     */
    public List<ItemBook> getBookByAuthorId(int authorId, int bookId) {
        openConnection();
        List<ItemBook> lstBook = new ArrayList<>();
        //Get books by the same author, excluding the given book Id
        String query = "SELECT * FROM 'Book' WHERE AuthorId = " + authorId + " AND Id != " + bookId + " ORDER BY Name ASC";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemBook item = new ItemBook();
                item.setBookId(cursor.getInt(0));
                item.setBookName(cursor.getString(1));
                item.setAuthorId(cursor.getInt(2));
                item.setIconName(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.setTotalChapers(cursor.getInt(5));
                item.setBookmark(cursor.getInt(6));
                item.setStatus(cursor.getInt(7) == 1);
                item.setCategoryId(cursor.getInt(8));
                item.setViewDisplay(cursor.getString(9));
                item.setReference(cursor.getString(12));
                item.setLastTime(cursor.getLong(13));
                item.setAddedToFavorite(cursor.getInt(14) == 1);
                lstBook.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstBook;
    }

    /**
     * A LastTime of 0 marks a book never opened, so only books with a stored read time appear,
     * newest first. LastTime is set through updateBook.
     */
    public List<ItemBook> getHistoryOfReading() {
        openConnection();
        List<ItemBook> lstBook = new ArrayList<>();
        String query = "SELECT * FROM 'Book' WHERE LastTime != 0 ORDER BY LastTime DESC";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemBook item = new ItemBook();
                item.setBookId(cursor.getInt(0));
                item.setBookName(cursor.getString(1));
                item.setAuthorId(cursor.getInt(2));

                item.setIconName(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.setTotalChapers(cursor.getInt(5));
                item.setBookmark(cursor.getInt(6));
                item.setStatus(cursor.getInt(7) == 1);
                item.setCategoryId(cursor.getInt(8));
                item.setViewDisplay(cursor.getString(9));

                item.setReference(cursor.getString(12));
                item.setLastTime(cursor.getLong(13));
                item.setAddedToFavorite(cursor.getInt(14) == 1);
                lstBook.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstBook;
    }


    /**
     * Any nonzero AddToFavorite counts as a favourite; with no ORDER BY the order is whatever
     * SQLite returns.
     */
    public List<ItemBook> getBookFavorites() {
        openConnection();
        List<ItemBook> lstBook = new ArrayList<>();
        String query = "SELECT * FROM 'Book' WHERE AddToFavorite != 0";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemBook item = new ItemBook();
                item.setBookId(cursor.getInt(0));
                item.setBookName(cursor.getString(1));
                item.setAuthorId(cursor.getInt(2));

                item.setIconName(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.setTotalChapers(cursor.getInt(5));
                item.setBookmark(cursor.getInt(6));
                item.setStatus(cursor.getInt(7) == 1);
                item.setCategoryId(cursor.getInt(8));
                item.setViewDisplay(cursor.getString(9));

                item.setReference(cursor.getString(12));
                item.setLastTime(cursor.getLong(13));
                item.setAddedToFavorite(cursor.getInt(14) == 1);
                lstBook.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstBook;
    }

    /**
     * Builds one display string of all book names in name order, each as a dash line followed by a
     * blank line: books A and B give "- A\n\n- B\n\n". An empty table returns "".
     */
    public String getAllBooksName() {
        openConnection();
        String lstBook = "";
        String query = "SELECT * FROM Book ORDER BY Name ASC";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            StringBuilder builder = new StringBuilder();
            while (!cursor.isAfterLast()) {
                builder.append("- ");
                builder.append(cursor.getString(1));
                builder.append("\n\n");
                cursor.moveToNext();
            }
            lstBook = builder.toString();
        }
        if (cursor != null) cursor.close();
        return lstBook;
    }

    /**
     * Writes back only the bookmark, last read time and favourite flag for the row whose Id
     * matches; other fields of item are ignored, and an Id with no row changes nothing.
     */
    public void updateBook(ItemBook item) {
        openConnection();
        ContentValues initialValues = new ContentValues();
        initialValues.put("BookMark", item.getBookmark());
        initialValues.put("LastTime", item.getLastTime());
        // Stored as 1 or 0 so the readers' equals-1 check turns it back into the same boolean.
        initialValues.put("AddToFavorite", item.isAddedToFavorite() ? 1 : 0);
        database.update("Book", initialValues, "Id = ?", new String[]{String.valueOf(item.getBookId())});
    }

    /**
     * Loads every chapter of a book; there is no ORDER BY, so callers that need reading order
     * should use the position read from column 5.
     */
    public List<ItemChapter> getChaptersByBookId(int bookId) {
        openConnection();
        List<ItemChapter> lstChapter = new ArrayList<>();
        String query = "SELECT * FROM 'Chapter' WHERE BookId = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(bookId)});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemChapter item = new ItemChapter();
                item.setChapterId(cursor.getInt(0));
                // The book id is taken from the argument rather than a column, since the query
                // already filters on it.
                item.setBookId(bookId);
                // Column 2 holds JSON for the chapter name. Gson returns null for a null or empty
                // string, in which case title and page range stay unset instead of failing.
                ItemChapterName itemChapterName = new Gson().fromJson(cursor.getString(2), ItemChapterName.class);
                if (itemChapterName != null) {
                    item.setTitle(itemChapterName.getTitle());
                    item.setPageRange(itemChapterName.getPageRange());
                }
                // Column 3 is not read; the chapter text comes from column 4.
                item.setContent(cursor.getString(4));
                item.setPosition(cursor.getInt(5));
                lstChapter.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstChapter;
    }

    /**
     * Reads only the first AppSetting row and returns null when the table is empty.
     */
    public ItemSetting getSetting() {
        openConnection();
        ItemSetting item = null;
        String query = "SELECT * FROM 'AppSetting'";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    item = new ItemSetting();
                    // Column 1, written as Theme by updateSetting, holds night mode as 1 or 0;
                    // column 2 is not read.
                    item.setNightShiftMode(cursor.getInt(1) == 1);
                    item.setTextSize(cursor.getInt(3));
                    item.setBookId(cursor.getInt(4));
                    item.setTextFont(cursor.getInt(5));
                    item.setQuoteFont(cursor.getInt(6));
                }
            }
        }
        if (cursor != null) cursor.close();
        return item;
    }

    /**
     * The null where clause updates every AppSetting row, which matches getSetting treating the
     * table as holding a single row.
     */
    public void updateSetting(ItemSetting item) {
        openConnection();
        ContentValues initialValues = new ContentValues();
        initialValues.put("Theme", item.isNightShiftMode() ? 1 : 0);
        initialValues.put("TextSize", item.getTextSize());
        initialValues.put("BookId", item.getBookId());
        initialValues.put("TextFont", item.getTextFont());
        initialValues.put("QuoteFont", item.getQuoteFont());
        database.update("AppSetting", initialValues, null, null);
    }

    /**
     * Inserts a quote with category_id 0. getRandomQuote skips category 0, so quotes added here
     * never come back as the random quote, while getQuotesByCategoryId(0) returns them.
     */
    public void addNewQuote(QuoteModel item) {
        ContentValues contentValues = new ContentValues();
        // The caller supplies the _id; insert reports a failure by returning -1 rather than
        // throwing, and that result is not used here.
        contentValues.put("_id", item.getId());
        contentValues.put("category_id", 0);
        contentValues.put("quote", item.getQuote());
        contentValues.put("author", item.getAuthor());
        contentValues.put("liked", item.isLiked() ? 1 : 0);
        database.insert("Quotes", null, contentValues);
    }

    /**
     * Returns every quote from all categories, including ones added with category_id 0.
     */
    public List<QuoteModel> getAllQuotes() {
        openConnection();
        List<QuoteModel> lstQuoteModel = new ArrayList<>();
        String query = "SELECT * FROM 'Quotes'";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                QuoteModel item = new QuoteModel();
                // The id is read as a long so it matches the long taken by deleteQuoteById.
                item.setId(cursor.getLong(0));
                item.setCateId(cursor.getInt(1));
                item.setQuote(cursor.getString(2));
                item.setAuthor(cursor.getString(3));
                item.setLiked(cursor.getInt(4) == 1);

                lstQuoteModel.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstQuoteModel;
    }

    /**
     * Maps each QuoteCategory row to an id and name, in table order.
     */
    public List<ItemCategoryQuote> getAllCategoryQuotes() {
        openConnection();
        List<ItemCategoryQuote> lstCateQuote = new ArrayList<>();
        String query = "SELECT * FROM 'QuoteCategory'";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemCategoryQuote item = new ItemCategoryQuote();
                item.setId(cursor.getInt(0));
                item.setName(cursor.getString(1));
                lstCateQuote.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstCateQuote;
    }

    /**
     * Exact match on category_id; passing 0 gives the quotes added through addNewQuote.
     */
    public List<QuoteModel> getQuotesByCategoryId(int categoryId) {
        openConnection();
        List<QuoteModel> lstQuoteModel = new ArrayList<>();
        String query = "SELECT * FROM 'Quotes' WHERE category_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(categoryId)});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                QuoteModel item = new QuoteModel();
                item.setId(cursor.getLong(0));
                item.setCateId(cursor.getInt(1));
                item.setQuote(cursor.getString(2));
                item.setAuthor(cursor.getString(3));
                item.setLiked(cursor.getInt(4) == 1);

                lstQuoteModel.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstQuoteModel;
    }


    /**
     * The argument is compared with the stored 1 or 0 flag, so 1 returns liked quotes and 0 the
     * rest.
     */
    public List<QuoteModel> getQuotesLiked(int isLiked) {
        openConnection();
        List<QuoteModel> lstQuoteModel = new ArrayList<>();
        String query = "SELECT * FROM 'Quotes' WHERE liked = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(isLiked)});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                QuoteModel item = new QuoteModel();
                item.setId(cursor.getLong(0));
                item.setCateId(cursor.getInt(1));
                item.setQuote(cursor.getString(2));
                item.setAuthor(cursor.getString(3));
                item.setLiked(cursor.getInt(4) == 1);

                lstQuoteModel.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();
        return lstQuoteModel;
    }

    /**
     * ORDER BY RANDOM() with LIMIT 1 picks one quote uniformly from those with a nonzero category;
     * the result is null when there is none.
     */
    public QuoteModel getRandomQuote() {
        openConnection();
        QuoteModel item = null;
        String query = "SELECT * FROM 'Quotes' WHERE category_id != 0 ORDER BY RANDOM() LIMIT 1";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getCount() != 0) {
                item = new QuoteModel();
                if (!cursor.isAfterLast()) {
                    item.setId(cursor.getLong(0));
                    item.setCateId(cursor.getInt(1));
                    item.setQuote(cursor.getString(2));
                    item.setAuthor(cursor.getString(3));
                    item.setLiked(cursor.getInt(4) == 1);

                }
            }
        }
        if (cursor != null) cursor.close();
        return item;
    }

    /**
     * Only the liked flag is written, as 1 or 0, for the row whose _id matches.
     */
    public void updateQuote(QuoteModel item) {
        openConnection();
        ContentValues initialValues = new ContentValues();
        initialValues.put("liked", item.isLiked() ? 1 : 0);
        database.update("Quotes", initialValues, "_id = ?", new String[]{String.valueOf(item.getId())});
    }

    /**
     * Returns the number of rows deleted, which is 0 when no quote has that id.
     */
    public int deleteQuoteById(long quoteId) {
        return database.delete("Quotes", "_id = ?", new String[]{String.valueOf(quoteId)});
    }
}
