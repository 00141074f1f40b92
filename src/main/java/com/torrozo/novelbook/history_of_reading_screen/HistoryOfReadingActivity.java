package com.torrozo.novelbook.history_of_reading_screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torrozo.novelbook.R;
import com.torrozo.novelbook.book_info_screen.BookInfoActivity;
import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.home_screen.adapter.ListBookAdapter;
import com.torrozo.novelbook.home_screen.interf.OnItemBookSelected;
import com.torrozo.novelbook.home_screen.model.ItemBook;
import com.torrozo.novelbook.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the books from the reading history. Tapping one opens its detail screen, after an
 * interstitial ad when one is loaded.
 */
public class HistoryOfReadingActivity extends AppCompatActivity implements View.OnClickListener, OnItemBookSelected {

  @BindView(R.id.item_back)
  LinearLayout itemBack;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.view_flipper)
  ViewFlipper viewFlipper;

  private InterstitialAd interstitialAd;
  /**
   * Counts ad load attempts. It is reset to 1 on a successful load, and onAdFailedToLoad keeps
   * reloading while it is 3 or less.
   */
  public int mInterstitialAdCount = 1;
  private int randTypeNum;
  /**
   * Database connection instance.
   */
  public DBContext dbContext;

  /**
   * Instance of book adapter
   */
  public ListBookAdapter bookAdapter;
  /**
   * List of books in history of reading
   */
  public List<ItemBook> bookList;
  /**
   * Get the current book object, when user click on a item book
   */
  public ItemBook itemBook;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history_of_reading);

    init();
    addListener();
    configRecyclerViewBook();
    // This runs in onCreate, so interstitialAd is non-null before onResume calls isLoaded on it.
    initInterstitialAdmob();
  }

  private void initInterstitialRan() {
    initInterstitialAdmob();
  }

  @Override
  public void onStart() {
    super.onStart();

    // The list reloads in onStart, so it refreshes every time the screen becomes visible again,
    // such as on return from the book screen.
    prepareData();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Closing an ad shown here also runs onAdClosed, which opens the last selected book if
    // itemBook is set.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // These are the reverse of the slide animations used in goToBookInfo.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  /**
   * Init default values
   */
  private void init() {
    // Binding must come before any bound view, such as txtTitle, is used.
    ButterKnife.bind(this);
    txtTitle.setText(this.getString(R.string.str_history_of_reading));
    dbContext = DBContext.getInstance(this);
  }

  /**
   * Manage click events
   */
  private void addListener() {
    itemBack.setOnClickListener(this);
  }

  /**
   * init book recycler view
   */
  private void configRecyclerViewBook() {
    // The adapter keeps this same list instance. prepareData changes it in place, so bookList must
    // not be reassigned.
    bookList = new ArrayList<>();
    bookAdapter = new ListBookAdapter(bookList, this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(bookAdapter);
  }

  /**
   * Select books from the history of reading
   * and add them to list for show
   */
  private void prepareData() {
    /**
     * Load book's data of history of reading by another thread
     */
    new Thread(new Runnable() {
      @Override
      public void run() {
        // If loadBooks returns null, the list and the flipper keep what they show.
        final List<ItemBook> tmpList = loadBooks();
        if (tmpList != null) {
          for (ItemBook book : tmpList) {
            // This runs one author query per book, off the UI thread.
            String authorName = dbContext.getAuthorNameById(book.getAuthorId());
            book.setAuthorName(authorName);
          }

          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // The adapter's list changes only here, on the UI thread, so a later load replaces
              // an earlier one.
              bookList.clear();
              bookList.addAll(tmpList);
              bookAdapter.notifyDataSetChanged();

              if (bookList.size() != 0) {
                // Child 2 is shown when there are books and child 1 when there are none. These
                // indices must match the child order in the layout.
                viewFlipper.setDisplayedChild(Constant.MODE_DISPLAY);
              } else {
                viewFlipper.setDisplayedChild(Constant.MODE_NO_DATA);
              }

            }
          });
        }
      }
    }).start();
  }

  /**
   * The books this screen lists.
   */
  protected List<ItemBook> loadBooks() {
    return dbContext.getHistoryOfReading();
  }

  /**
   * Do this, when you click on this view
   *
   * @param v : A click on viewGroup
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.item_back:
        onBackPressed();
        break;
    }
  }

  /**
   * A book is tapped
   *
   * @param position : tapped book's position
   */
  @Override
  public void onItemBookSelected(int position) {
    // Ignores positions outside the list, such as a tap that arrives during a reload.
    if (position < 0 || position >= bookList.size()) {
      return;
    }
    itemBook = bookList.get(position);
    if (itemBook == null) {
      return;
    }
    // Show the interstitial first; the book opens once the ad is closed
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else {
      goToBookInfo(itemBook.getBookId());
    }

  }

  /**
   * Go to book's detail screen
   */
  public void goToBookInfo(int bookId) {
    Intent intent = new Intent(this, BookInfoActivity.class);
    // These extra keys must match the names BookInfoActivity reads.
    intent.putExtra("book_id", bookId);
    intent.putExtra("read_now", false);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  /*Start of InterstitialAdmob */
  public void initInterstitialAdmob() {
    // Every call builds a new ad and replaces the previous one, which is how the retry in
    // onAdFailedToLoad reloads.
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        mInterstitialAdCount = 1;
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Starting from 1, failures retry at counts 1, 2 and 3. That gives one first load plus
        // three retries before it stops at 4.
        if (3 >= mInterstitialAdCount) {
          mInterstitialAdCount++;
          initInterstitialAdmob();
        }
      }

      @Override
      public void onAdClosed() {
        super.onAdClosed();
        mInterstitialAdCount++;
        // itemBook is null if the ad was shown from onResume before any book was tapped.
        if (itemBook != null) {
          goToBookInfo(itemBook.getBookId());
        }
      }
    });
    interstitialAd.loadAd(new AdRequest.Builder().build());
  }
}
