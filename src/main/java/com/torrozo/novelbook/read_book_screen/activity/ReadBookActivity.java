/*
 * Runs the reading screen for one book, whose id arrives in the "book_id" intent extra. A
 * background thread loads the book and its chapters from DBContext, blanks each chapter's HTML
 * title, and builds one ReadBookFragment per chapter. It then fills the ViewPager and the drawer's
 * chapter list on the UI thread. Chapter list, fragments and pager positions share one index. Page
 * changes move currentChapterSelected and the book's bookmark, which onPause saves with the
 * reading setting. A quote dialog, pre-filled from the clipboard, stores new quotes through
 * DBContext.
 */
package com.torrozo.novelbook.read_book_screen.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torrozo.novelbook.R;
import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.home_screen.model.ItemBook;
import com.torrozo.novelbook.list_quotes_screen.model.QuoteModel;
import com.torrozo.novelbook.read_book_screen.adapter.ListChapterAdapter;
import com.torrozo.novelbook.read_book_screen.adapter.ListFragmentChapterAdapter;
import com.torrozo.novelbook.read_book_screen.fragment.ReadBookFragment;
import com.torrozo.novelbook.read_book_screen.interf.OnItemChapterSelected;
import com.torrozo.novelbook.read_book_screen.model.ItemChapter;
import com.torrozo.novelbook.setting_screen.SettingActivity;
import com.torrozo.novelbook.setting_screen.model.ItemSetting;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ReadBookActivity extends AppCompatActivity implements View.OnClickListener, OnItemChapterSelected {
    /**
     * Built once in init and reused: the create-quote icon shows it, and saving or closing
     * dismisses it.
     */
    private Dialog dialogCreateQuote;

    @BindView(R.id.recycler_view_chapter)
    RecyclerView recyclerViewChapter;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.layout_banner)
    LinearLayout bannerLayout;

    @BindView(R.id.imv_book)
    RoundedImageView imvBook;

    @BindView(R.id.imv_close)
    ImageView imvClose;

    @BindView(R.id.imv_create_new_quote)
    ImageView imvCreateNewQuote;

    @BindView(R.id.imv_menu)
    ImageView imvMenu;

    @BindView(R.id.imv_setting)
    ImageView imvSetting;

    @BindView(R.id.txt_book_name)
    TextView txtBookName;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Book id from the intent; 0 is both the missing-extra default and the value that sends the
     * user back.
     */
    public int bookId;

    public DBContext dbContext;
    /**
     * Null until the background load in prepareData sets it, and stays null if the database has no
     * such book.
     */
    public ItemBook book;
    public ListChapterAdapter chapterAdapter;
    /**
     * Shared with chapterAdapter. It is only grown on the UI thread, and each index is the
     * matching pager position.
     */
    public List<ItemChapter> chapterList;
    /**
     * Filled on the worker thread before the pager adapter wrapping it is created on the UI
     * thread.
     */
    public List<Fragment> fragmentList;
    public ListFragmentChapterAdapter fragmentChapterAdapter;

    /**
     * Reloaded in every onResume and written back, tagged with bookId, in every onPause.
     */
    private ItemSetting itemSetting;

    public Bitmap bannerBitmap;
    private ImageView bannerImageView = null;

    // declaring strings for the admob, image url, link url banners
    private String str_BAdmob = "";
    /**
     * Read from the shared preferences in onCreate; empty when the key was never written.
     */
    public String str_BimgUrl = "";
    private String str_BlinkType = "";
    public String str_BlinkUrl = "";

    private Button btnSaveQuote;
    private EditText edtQuote;
    private ImageView imvBackgroundQuote;
    private ImageView imvCloseQuote;
    private Toast toast;


    /**
     * Pager position of the shown chapter and the row the drawer highlights. It starts at 0 and
     * follows onPageSelected.
     */
    public int currentChapterSelected;

    SharedPreferences sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Chapter pages restored after a rotation or a restart would have no chapter, so none are
        // restored: prepareData builds them afresh and reopens the stored bookmark.
        super.onCreate(null);
        // The layout must be set before init, whose ButterKnife.bind looks the bound views up in
        // it.
        setContentView(R.layout.activity_read_book_drawer);

        // Each banner string falls back to "" when its key has never been written.
        sharedPref = getSharedPreferences("englishnovelbooks", MODE_PRIVATE);
        str_BAdmob = sharedPref.getString("banner_admob", "");
        str_BimgUrl = sharedPref.getString("banner_img_url", "");
        str_BlinkUrl = sharedPref.getString("banner_link_url", "");
        str_BlinkType = sharedPref.getString("banner_link_type", "");
        // Order matters: init binds views and builds the dialog that addListener wires.
        // configRecyclerView gives the adapter chapterList before prepareData fills it.
        init();
        addListener();
        configRecyclerView();
        prepareData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so changes made in SettingActivity show on return.
        itemSetting = dbContext.getSetting();
        // Text sizes above 20 are reset to 14, e.g. 24 becomes 14 while 20 stays. The change is
        // stored only when onPause writes the setting.
        if (itemSetting.getTextSize() > 20.0f) {
            itemSetting.setTextSize(14.0f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With no book loaded yet, or none found, only the setting is saved.
        if (book != null) {
            dbContext.updateBook(book);
        }
        itemSetting.setBookId(bookId);
        dbContext.updateSetting(itemSetting);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and stays on the screen; only a second press leaves.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        super.onBackPressed();
        // Slides in the opposite direction to the transition used when opening settings.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    private void init() {
        ButterKnife.bind(this);
        dialogCreateQuote = new Dialog(this);
        // requestFeature must be called before setContentView or the window throws.
        dialogCreateQuote.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogCreateQuote.setContentView(R.layout.custom_dialog_create_quote);
        dialogCreateQuote.setCanceledOnTouchOutside(false);
        Window window = dialogCreateQuote.getWindow();
        // Starts from the window's current attributes so only width and height change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        // The dialog fills the width and wraps its height.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        imvCloseQuote = dialogCreateQuote.findViewById(R.id.imv_close_quote);
        imvBackgroundQuote = dialogCreateQuote.findViewById(R.id.imv_background);
        edtQuote = dialogCreateQuote.findViewById(R.id.edt_quote);
        btnSaveQuote = dialogCreateQuote.findViewById(R.id.btn_save);
        fragmentList = new ArrayList<>();
        chapterList = new ArrayList<>();
        dbContext = DBContext.getInstance(this);
        // With no extras, or with a "book_id" of 0, the screen asks to go back.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bookId = extras.getInt("book_id", 0);
            if (bookId == 0) {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
        // Starts at the first chapter; restoring the bookmark later moves it through
        // onPageSelected.
        currentChapterSelected = 0;
    }

    private void addListener() {
        imvClose.setOnClickListener(this);
        imvMenu.setOnClickListener(this);
        imvSetting.setOnClickListener(this);
        btnSaveQuote.setOnClickListener(this);
        imvCloseQuote.setOnClickListener(this);
        imvCreateNewQuote.setOnClickListener(this);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Sets both the visible row and the model flag, so a row rebound while the drawer
                // is open still shows the highlight.
                changeItemChapterSelected(currentChapterSelected, true);
                // The list is empty until the chapters have loaded, or for a book without any.
                if (currentChapterSelected < chapterList.size()) {
                    chapterList.get(currentChapterSelected).setSelected(true);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing clears both flags again, so the highlight only appears while the drawer
                // is open.
                changeItemChapterSelected(currentChapterSelected, false);
                if (currentChapterSelected < chapterList.size()) {
                    chapterList.get(currentChapterSelected).setSelected(false);
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager has no adapter until book is loaded, so this callback runs only with
                // book set. Swiping to page 3 makes the bookmark 3, saved in onPause.
                currentChapterSelected = position;
                book.setBookmark(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Cancels the previous toast so a new message replaces it instead of queueing behind it.
     */
    private void showToast(String _text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, _text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public ItemSetting getItemSetting() {
        return itemSetting;
    }

    /**
     * Changes only the row view's state; callers keep the ItemChapter flag in step themselves.
     */
    public void changeItemChapterSelected(int position, boolean selected) {
        // Returns null when the row at position is off screen; in that case only the model flag
        // carries the selection.
        View row = recyclerViewChapter.getLayoutManager().findViewByPosition(position);
        if (row != null) {
            row.setSelected(selected);
        }
    }

    private void configRecyclerView() {
        chapterAdapter = new ListChapterAdapter(chapterList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Tells the RecyclerView that item changes never resize the list itself.
        recyclerViewChapter.setHasFixedSize(true);
        recyclerViewChapter.setLayoutManager(linearLayoutManager);
        recyclerViewChapter.setAdapter(chapterAdapter);
    }

    private void prepareData() {
        // Database reads and HTML parsing run off the main thread; every view change is posted
        // back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                book = dbContext.getBookByBookId(bookId);
                // With no book found nothing further happens and the flipper keeps showing its
                // first child.
                if (book != null) {
                    List<ItemChapter> chaptersByBookId = dbContext.getChaptersByBookId(bookId);
                    // Filled here and handed to the adapter's list on the UI thread.
                    final List<ItemChapter> chapters = new ArrayList<>();
                    if (chaptersByBookId != null) {
                        chapters.addAll(chaptersByBookId);
                    }
                    for (ItemChapter itemChapter : chapters) {
                        // Jsoup wraps the chapter in a full HTML document; only the first title
                        // element's text is blanked. The stored content becomes that whole
                        // document.
                        Document document = Jsoup.parse(itemChapter.getContent());
                        Element title = document.select("title").first();
                        if (title != null) {
                            title.text("");
                        }
                        itemChapter.setContent(document.html());
                        ReadBookFragment readBookFragment = new ReadBookFragment();
                        readBookFragment.setChapter(itemChapter);
                        fragmentList.add(readBookFragment);
                    }
                    // Views and adapters may only be touched on the UI thread, so all of this is
                    // posted there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            txtBookName.setText(String.valueOf(book.getBookName()));
                            txtTitle.setText(String.valueOf(book.getBookName()));
                            // Created only now, once fragmentList holds every chapter fragment.
                            fragmentChapterAdapter = new ListFragmentChapterAdapter(getSupportFragmentManager(), fragmentList);
                            viewPager.setAdapter(fragmentChapterAdapter);
                            // The list grows here, followed at once by notifyDataSetChanged, so
                            // the adapter never sees an unannounced change.
                            chapterList.addAll(chapters);
                            chapterAdapter.notifyDataSetChanged();
                            // Opens the saved chapter. A nonzero bookmark fires onPageSelected,
                            // which updates currentChapterSelected.
                            viewPager.setCurrentItem(book.getBookmark());
                            // The cover URL is the root_image_url string resource followed by the
                            // book's icon name.
                            Glide.with(ReadBookActivity.this).load(getText(R.string.root_image_url) + book.getIconName()).into(imvBook);
                            // Switches to the flipper's second child only after pager, list and
                            // cover are in place.
                            viewFlipper.setDisplayedChild(1);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Whitespace-only input counts as empty, as the quote is saved trimmed.
                if (TextUtils.isEmpty(edtQuote.getText().toString().trim())) {
                    showToast("Please enter your quote!");
                    return;
                }
                QuoteModel quoteModel = new QuoteModel();
                // The id is the current time in milliseconds.
                quoteModel.setId(System.currentTimeMillis());
                quoteModel.setQuote(edtQuote.getText().toString().trim());
                // Quotes saved from this screen get the author "Unknown" and start not liked.
                quoteModel.setAuthor("Unknown");
                quoteModel.setLiked(false);
                dbContext.addNewQuote(quoteModel);
                dialogCreateQuote.dismiss();
                showToast("Your quote is saved!");
                return;

            case R.id.imv_close:
                onBackPressed();
                return;

            case R.id.imv_close_quote:
                dialogCreateQuote.dismiss();
                return;

            case R.id.imv_create_new_quote:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The quote field is cleared when the clipboard has no primary clip or the clip
                // has no items.
                if (!clipboardManager.hasPrimaryClip() || clipboardManager.getPrimaryClip().getItemCount() == 0) {
                    edtQuote.setText("");
                } else {
                    // The quote field is pre-filled from the last item of the primary clip; with
                    // no clip, or an item without text such as a URI, it starts empty.
                    edtQuote.setText(clipboardManager.getPrimaryClip().getItemAt(clipboardManager.getPrimaryClip().getItemCount() - 1).getText());
                }
                // The dialog opens with either the clipboard text or an empty field.
                dialogCreateQuote.show();
                return;

            case R.id.imv_menu:
                drawerLayout.openDrawer(Gravity.LEFT);
                return;
            case R.id.imv_setting:
                startActivity(new Intent(this, SettingActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemChapterSelected(int position) {
        // The old highlight is cleared only when moving to another chapter; choosing the current
        // one just highlights it again.
        if (currentChapterSelected != position) {
            changeItemChapterSelected(currentChapterSelected, false);
            chapterList.get(currentChapterSelected).setSelected(false);
        }
        chapterList.get(position).setSelected(true);
        changeItemChapterSelected(position, true);
        // currentChapterSelected is updated by onPageSelected, not here. When position is already
        // the current page no callback runs, and the field already matches.
        viewPager.setCurrentItem(position);
        drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
