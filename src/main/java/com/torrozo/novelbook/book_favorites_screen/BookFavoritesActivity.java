package com.torrozo.novelbook.book_favorites_screen;

import android.os.Bundle;
import android.widget.TextView;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.history_of_reading_screen.HistoryOfReadingActivity;
import com.torrozo.novelbook.home_screen.model.ItemBook;

import java.util.List;

/**
 * The history screen over the books whose heart is on; tapping one opens its book page.
 */
public class BookFavoritesActivity extends HistoryOfReadingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.str_book_favorites);
    }

    @Override
    protected List<ItemBook> loadBooks() {
        return dbContext.getBookFavorites();
    }
}
