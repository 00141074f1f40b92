/*
 * Shows one book's details, read from the database using the "book_id" intent extra, and lists
 * other books by the same author. It also lets the user read, favorite or share the book. onCreate
 * binds the views, builds the share dialog and wires the listeners, in that order. onStart and
 * taps on the same-author list call prepareData, which queries on a background thread and then
 * fills the views on the UI thread. The same-author list instance is shared with the adapter and
 * is only changed on the UI thread. Sharing screenshots the dialog content, saves it to a file on
 * a worker thread, then opens a chooser whose intent points at that file.
 */
package com.torrozo.novelbook.book_info_screen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torrozo.novelbook.R;
import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.home_screen.activity.HomeActivity;
import com.torrozo.novelbook.home_screen.interf.OnItemBookSelected;
import com.torrozo.novelbook.home_screen.model.ItemBook;
import com.torrozo.novelbook.read_book_screen.activity.ReadBookActivity;
import com.torrozo.novelbook.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookInfoActivity extends AppCompatActivity implements View.OnClickListener, OnItemBookSelected {
    /**
     * Zoom-in animation played on the heart icon; its start listener redraws the icon to match the
     * current favorite state.
     */
    private Animation animationFavorite;
    private Dialog dialogShareBook;
    private LinearLayout itemShareNow;
    private RelativeLayout layoutContentShare;
    public TextView txtDescriptionShare;
    public RoundedImageView imvBookShare;
    /**
     * Screenshot file written by the worker in shareBookThread and read by getSharingIntent, so it
     * must be set before a sharing intent is built.
     */
    public File shareFile;
    public DBContext dbContext;
    public FileUtil fileUtil;
    /**
     * Stays null until prepareData's query returns a row, and is replaced on every prepareData
     * call.
     */
    public ItemBook book;
    /**
     * Taken from the intent extra, where 0 means no book, and changed when a same-author book is
     * tapped.
     */
    public int bookId;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled rather than
     * reassigned.
     */
    public List<ItemBook> listBookSameAuthor;

    @BindView(R.id.btn_read_book)
    Button btnReadBook;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.imv_book)
    RoundedImageView imvBook;
    @BindView(R.id.imv_favorite)
    ImageView imvFavorite;
    @BindView(R.id.item_back)
    LinearLayout itemBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewSameAuthor;
    @BindView(R.id.txt_author)
    TextView txtAuthor;
    @BindView(R.id.txt_author_title)
    TextView txtAuthorTitle;
    @BindView(R.id.txt_book_name)
    TextView txtBookName;
    @BindView(R.id.txt_chapter)
    TextView txtChapter;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_reference)
    TextView txtReference;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_view)
    TextView txtView;
    @BindView(R.id.view_divider)
    View viewDivider;

    private ListBookSameAuthorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);
        // init must run first: it binds the views and creates itemShareNow and animationFavorite,
        // which the next two calls use.
        init();
        configListBookSameAuthor();
        addListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so values changed while another screen was on top are read again
        // from the database.
        prepareData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide, mirroring the transition used when opening the reader.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void init() {
        // Binding must happen before any of the annotated view fields are touched below.
        ButterKnife.bind(this);
        dbContext = DBContext.getInstance(this);
        fileUtil = FileUtil.getInst();

        txtTitle.setText("Book information");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra falls back to 0, which is handled as "no book".
            bookId = bundle.getInt("book_id", 0);
            boolean isReadNow = bundle.getBoolean("read_now", false);
            // bookId 0 closes the screen; otherwise read_now opens the reader at once. At this
            // point book is still null, so goToReadBook only starts the reader without saving the
            // last read time.
            if (bookId == 0) {
                // go back
                onBackPressed();
            } else if (isReadNow) {
                goToReadBook(bookId);
            }
        } else {
            // go back
            onBackPressed();
        }

        // custom dialog
        dialogShareBook = new Dialog(this);
        // requestFeature has to come before setContentView, or Android throws.
        dialogShareBook.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogShareBook.setContentView(R.layout.custom_dialog_share);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogShareBook.getWindow();
        // Start from the window's current attributes, then make the dialog full width with a
        // content-fitting height.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // These views live in the dialog's layout, so they are looked up on the dialog, not the
        // activity.
        imvBookShare = dialogShareBook.findViewById(R.id.imv_book_share);
        txtDescriptionShare = dialogShareBook.findViewById(R.id.txt_description_share);
        itemShareNow = dialogShareBook.findViewById(R.id.item_share_now);
        layoutContentShare = dialogShareBook.findViewById(R.id.layout_content);

        animationFavorite = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        btnReadBook.setBackground(getResources().getDrawable(R.drawable.custom_button_read_book));
    }

    private void addListener() {
        itemBack.setOnClickListener(this);
        btnReadBook.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        itemShareNow.setOnClickListener(this);
        imvFavorite.setOnClickListener(this);
        animationFavorite.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The favorite click toggles the flag before starting the animation, so this shows
                // the new state.
                if (book.isAddedToFavorite()) {
                    Glide.with(BookInfoActivity.this).load(R.drawable.ic_heart_selected).into(imvFavorite);
                } else {
                    Glide.with(BookInfoActivity.this).load(R.drawable.ic_heart_normal).into(imvFavorite);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void configListBookSameAuthor() {
        listBookSameAuthor = new ArrayList<>();
        // Passing this as the selection callback routes row taps back to onItemBookSelected.
        adapter = new ListBookSameAuthorAdapter(this, listBookSameAuthor, this);

        // Horizontal and not reversed, so the first book sits at the left.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSameAuthor.setLayoutManager(layoutManager);
        recyclerViewSameAuthor.setAdapter(adapter);
    }

    /**
     * Hides the title, list and divider together when the list is empty; otherwise refreshes the
     * adapter and shows "Author: <name>". Expects the list to have just been refilled on the UI
     * thread.
     */
    public void checkVisibleListBookSameAuthor() {
        if (listBookSameAuthor.size() == 0) {
            txtAuthorTitle.setVisibility(View.GONE);
            recyclerViewSameAuthor.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        } else {
            // update adapter
            adapter.notifyDataSetChanged();
            // visible views
            txtAuthorTitle.setText(String.format("Author: %s", book.getAuthorName()));
            txtAuthorTitle.setVisibility(View.VISIBLE);
            recyclerViewSameAuthor.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Database reads run off the UI thread. If no book matches bookId, nothing on screen changes
     * and book becomes null.
     */
    private void prepareData() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                book = dbContext.getBookByBookId(bookId);
                if (book != null) {
                    String authorName = dbContext.getAuthorNameById(book.getAuthorId());
                    book.setAuthorName(authorName);
                    // prepare list books same author
                    final List<ItemBook> sameAuthor = dbContext.getBookByAuthorId(book.getAuthorId(), bookId);
                    // update ui
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter holds this same list instance, so it is cleared and
                            // refilled in place, on the UI thread, rather than replaced.
                            listBookSameAuthor.clear();
                            listBookSameAuthor.addAll(sameAuthor);
                            txtBookName.setText(String.valueOf(book.getBookName()));
                            txtAuthor.setText(String.valueOf(book.getAuthorName()));
                            // For example, a total of 12 gives "12 chapters".
                            txtChapter.setText(String.format("%d chapters", book.getTotalChapers()));
                            txtView.setText(String.valueOf(book.getViewDisplay()));
                            txtReference.setText(String.valueOf(book.getReference()));
                            txtDescription.setText(String.valueOf(book.getDescription()));
                            txtDescriptionShare.setText(String.valueOf(book.getDescription()));
                            // The image URL is the root_image_url string plus the icon name. It is
                            // loaded into both the main cover and the share dialog cover, so the
                            // screenshot includes it.
                            Glide.with(BookInfoActivity.this)
                                    .load(getText(R.string.root_image_url) + book.getIconName())
                                    .into(imvBook);
                            Glide.with(BookInfoActivity.this)
                                    .load(getText(R.string.root_image_url) + book.getIconName())
                                    .into(imvBookShare);
                            if (book.isAddedToFavorite()) {
                                Glide.with(BookInfoActivity.this).load(R.drawable.ic_heart_selected).into(imvFavorite);
                            } else {
                                Glide.with(BookInfoActivity.this).load(R.drawable.ic_heart_normal).into(imvFavorite);
                            }
                            // visible list books same author
                            checkVisibleListBookSameAuthor();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * A null bitmap does nothing. Otherwise the image is saved under a name made from the current
     * time in milliseconds plus ".jpg", and the chooser opens only if that file was saved and
     * exists.
     */
    private void shareBookThread(final Bitmap bitmap) {
        if (bitmap != null) {
            Thread thread = new Thread(() -> {
                shareFile = fileUtil.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
                if (shareFile != null && shareFile.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(Intent.createChooser(
                                    getSharingIntent(),
                                    getResources().getText(R.string.send_to)));
                        }
                    });
                }
            });
            thread.start();
        }
    }

    public Intent getSharingIntent() {
        Uri bmpUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile);
        } else {
            bmpUri = Uri.fromFile(shareFile);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_TEXT, book.getBookName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    /**
     * When the book is loaded, it stamps and saves the last read time before starting the reader
     * with the given id.
     */
    private void goToReadBook(int bookId) {
        if (book != null) {
            // save last time user read book
            book.setLastTime(System.currentTimeMillis());
            dbContext.updateBook(book);
        }
        Intent intent = new Intent(this, ReadBookActivity.class);
        intent.putExtra("book_id", bookId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_read_book:
                goToReadBook(bookId);
                // The interstitial is shown after the reader has been started.
                HomeActivity.showInterstitialAd();
                break;
            case R.id.btn_share:
                dialogShareBook.show();
                break;
            case R.id.imv_favorite:
                // Nothing to mark until the book has loaded.
                if (book == null) break;
                // Toggle, persist, then animate; the animation listener redraws the heart.
                book.setAddedToFavorite(!book.isAddedToFavorite());
                dbContext.updateBook(book);
                imvFavorite.startAnimation(animationFavorite);
                break;
            case R.id.item_back:
                onBackPressed();
                break;
            case R.id.item_share_now:
                // The screenshot is taken before the dialog is dismissed, while its content is
                // still laid out.
                shareBookThread(fileUtil.screenShot(layoutContentShare));
                dialogShareBook.dismiss();
                break;
        }
    }

    /**
     * Out-of-range or null entries are ignored. Otherwise this screen switches to the tapped book
     * and reloads in place, without starting a new activity.
     */
    @Override
    public void onItemBookSelected(int position) {
        if (position < listBookSameAuthor.size()) {
            ItemBook model = listBookSameAuthor.get(position);
            if (model != null) {
                bookId = model.getBookId();
                prepareData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks HomeActivity to load an interstitial each time the screen resumes, ahead of the
        // show call on the read button.
        HomeActivity.loadInterstitialAd();
    }

}
