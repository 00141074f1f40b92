/*
 * Runs the home screen: a side drawer listing book categories, quote categories and menu entries,
 * a book list with live search, a quote-of-the-day dialog, a privacy-policy dialog, an exit
 * overlay and interstitial ads. onCreate reads ad and promo settings from shared preferences,
 * binds views, builds the dialogs, wires listeners and empty adapters, then onStart loads a random
 * quote and onResume fills the lists from DBContext on worker threads that post results back with
 * runOnUiThread. Drawer clicks only record actionId and close the drawer; onDrawerClosed then runs
 * the recorded action and resets actionId to 0. The book, category and quote lists are shared
 * between these listeners and the worker threads.
 */
package com.torrozo.novelbook.home_screen.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.torrozo.novelbook.DialogUpdate;
import com.torrozo.novelbook.R;
import com.torrozo.novelbook.about_us_screen.AboutUsActivity;
import com.torrozo.novelbook.book_favorites_screen.BookFavoritesActivity;
import com.torrozo.novelbook.book_info_screen.BookInfoActivity;
import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.history_of_reading_screen.HistoryOfReadingActivity;
import com.torrozo.novelbook.home_screen.adapter.ListBookAdapter;
import com.torrozo.novelbook.home_screen.adapter.ListCategoryBookAdapter;
import com.torrozo.novelbook.home_screen.adapter.ListCategoryQuoteAdapter;
import com.torrozo.novelbook.home_screen.interf.OnItemBookSelected;
import com.torrozo.novelbook.home_screen.interf.OnItemCategorySelected;
import com.torrozo.novelbook.home_screen.model.ItemBook;
import com.torrozo.novelbook.home_screen.model.ItemCategoryBook;
import com.torrozo.novelbook.home_screen.model.ItemCategoryQuote;
import com.torrozo.novelbook.list_quotes_screen.ListQuotesActivity;
import com.torrozo.novelbook.list_quotes_screen.model.QuoteModel;
import com.torrozo.novelbook.setting_screen.SettingActivity;
import com.torrozo.novelbook.setting_screen.model.ItemSetting;
import com.torrozo.novelbook.util.Constant;
import com.torrozo.novelbook.util.FileUtil;
import com.torrozo.novelbook.util.FontUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own click listener and its own category and book callback, so one onClick
 * switch handles every view and the adapters report selections through onItemCategorySelected and
 * onItemBookSelected.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, OnItemCategorySelected, OnItemBookSelected {

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Child indexes of viewFlipperTitle: 0 shows the title bar and 1 shows the search field.
     */
    private static final int MODE_TITLE = 0;
    private static final int MODE_SEARCH = 1;
    /**
     * These two codes share the actionId slot with menu view ids and also serve as the type
     * argument in onItemCategorySelected.
     */
    public static final int ITEM_CATEGORY_SELECTED = 111;
    public static final int ITEM_CATEGORY_QUOTE_SELECTED = 222;
    /**
     * Static so the static loadInterstitialAd and showInterstitialAd can reach it without an
     * instance; it is assigned only in initInterstitialAd, so those calls rely on onCreate having
     * run first.
     */
    private static InterstitialAd interstitialAd;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.imv_menu)
    ImageView imvMenu;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.imv_close_search)
    ImageView imvCloseSearch;
    @BindView(R.id.view_flipper_title)
    ViewFlipper viewFlipperTitle;
    @BindView(R.id.recycler_view_category)
    RecyclerView recyclerViewCategory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_quote)
    RecyclerView recyclerViewQuote;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    /**
     * Each adapter keeps the list instance created in its configRecyclerView method; the code
     * clears and refills those same lists and then notifies, rather than replacing them.
     */
    public ListCategoryBookAdapter categoryBookAdapter;
    public ListBookAdapter bookAdapter;

    ProgressDialog progressDialog;
    public List<ItemCategoryBook> categoryBookList;
    public List<ItemBook> bookList;
    /**
     * Last selection from the drawer or the book list; onDrawerClosed reads categoryBook, and
     * onItemBookSelected falls back on itemBook when a position is out of range.
     */
    public ItemCategoryBook categoryBook;
    public ItemBook itemBook;

    /**
     * Pending drawer action: 0 means none, otherwise a menu view id or ITEM_CATEGORY_SELECTED or
     * ITEM_CATEGORY_QUOTE_SELECTED, set just before the drawer closes and consumed in
     * onDrawerClosed.
     */
    public int actionId;
    @BindView(R.id.item_setting)
    LinearLayout itemSetting;
    @BindView(R.id.item_history_of_reading)
    LinearLayout itemHistoryOfReading;
    @BindView(R.id.item_book_favorites)
    LinearLayout itemBookFavorites;
    @BindView(R.id.item_my_quote_favorites)
    LinearLayout itemMyQuoteFavorites;
    @BindView(R.id.item_feedback)
    LinearLayout itemFeedback;
    @BindView(R.id.item_rating)
    LinearLayout itemRating;
    @BindView(R.id.item_about_us)
    LinearLayout itemAboutUs;
    @BindView(R.id.item_privacy_policy)
    LinearLayout itemPrivacyPolicy;

    private LinearLayout itemShare, itemCopy, itemLike;
    public LinearLayout itemSave;
    private Toast toast;
    public DBContext dbContext;
    public FileUtil fileUtil;
    public QuoteModel quoteModel;
    public ItemSetting setting;
    public FontUtil fontUtil;
    public Dialog dialogQuote;
    public Dialog dialogPrivacyPolicy;
    private Dialog dialogConfirmQuit;
    private ImageView imvClose, imvClosePrivacyPolicy;
    public ImageView imvQuoteBackground;
    public TextView txtQuote;
    public TextView txtLike;
    public ImageView imvHeart;
    public WebView webViewPrivacy;
    private RelativeLayout layoutQuoteContainer;
    public Bitmap bannerBitmap;
    public Bitmap dialogBitmap;
    /**
     * Position of the chosen quote category; position 0 is the quote-of-the-day entry, which opens
     * dialogQuote instead of the quote list.
     */
    public int cateQuotePosition;
    public List<ItemCategoryQuote> categoryQuoteList;
    public ListCategoryQuoteAdapter categoryQuoteAdapter;
    public ItemCategoryQuote categoryQuote;
    private Button btnNo, btnYes;

    public Handler mHandler;
    SharedPreferences sharedPref;
    /**
     * Each value is read in onCreate with an empty-string default, so a missing key leaves ""
     * rather than null.
     */
    private String str_IAdmob = "";//interstitial_admob
    private String str_BAdmob = "";//banner_admob
    private String str_DAdmob = "";//dialog_admob
    public String str_BimgUrl = "";//banner_img_url
    public String str_BlinkUrl = "";//banner_link_url
    private String str_BlinkType = "";//banner_link_type
    public String str_DimgUrl = "";//dialog_img_url
    public String str_DlinkUrl = "";//dialog_link_url
    private String str_DlinkType = "";//dialog_link_type
    private String str_playImg = "";//dialog_play_img
    private String str_playUrl = "";//dialog_play_url
    private String str_playType = "";//dialog_play_type

    @BindView(R.id.layout_main_banner)
    LinearLayout bannerLayout;
    private ImageView bannerImageView = null;

    @BindView(R.id.full)
    RelativeLayout dialogLayout;
    @BindView(R.id.dialog_ads)
    LinearLayout dialogMediumLayout;
    @BindView(R.id.dialog_image)
    ImageView dialogImageView;
    @BindView(R.id.dialog_cancel)
    Button dialog_cancel;
    @BindView(R.id.dialog_confirm)
    Button dialog_confirm;

    private long finishTick = 0;
    public boolean backPressBtn = false;

    /**
     * Most recently started search; its UI callback compares itself to this field by identity so
     * only the newest search updates the list.
     */
    private Thread threadSearch;
    private RewardedVideoAd rewardedVideoAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_drawer);
        progressDialog = new ProgressDialog(this);
        // Private preferences file holding the ad ids and promo image and link settings read
        // below.
        sharedPref = getSharedPreferences("englishnovelbooks", MODE_PRIVATE);
        str_IAdmob = sharedPref.getString("interstitial_admob", "");//전면
        str_BAdmob = sharedPref.getString("banner_admob", "");//배너
        str_DAdmob = sharedPref.getString("dialog_admob", "");//팝업

        str_BimgUrl = sharedPref.getString("banner_img_url", "");//배너이미지
        str_BlinkUrl = sharedPref.getString("banner_link_url", "");
        str_BlinkType = sharedPref.getString("banner_link_type", "");
        str_DimgUrl = sharedPref.getString("dialog_img_url", "");
        str_DlinkUrl = sharedPref.getString("dialog_link_url", "");
        str_DlinkType = sharedPref.getString("dialog_link_type", "");
        str_playImg = sharedPref.getString("dialog_play_img", "");
        str_playUrl = sharedPref.getString("dialog_play_url", "");
        str_playType = sharedPref.getString("dialog_play_type", "");
        dialogLayout = findViewById(R.id.full);
        // Raises the full-screen overlay above its sibling views so it covers the home content
        // when shown.
        dialogLayout.bringToFront();
        dialogMediumLayout = findViewById(R.id.dialog_ads);
        dialogImageView = findViewById(R.id.dialog_image);
        dialog_cancel = findViewById(R.id.dialog_cancel);
        dialog_confirm = findViewById(R.id.dialog_confirm);
        // Cancel only hides the overlay; the activity keeps running.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLayout.setVisibility(View.GONE);
            }
        });
        // Confirm finishes the activity and sends the task to the background.
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressBtn = false;
                finish();
                moveTaskToBack(true); // exit the app
            }
        });

        initBook();
        addListener();
        configRecyclerViewBook();
        configRecyclerViewCategoryBook();
        configRecycleViewCategoryQuote();


        requestConsentPrivacy();
        // The update dialog is launched only when a play URL is stored; its result is handled in
        // onActivityResult with request code 1212.
        if (!str_playUrl.equals("")) {
            verChk();
        }
        // The ad object must exist before onResume, which calls loadInterstitialAd; onCreate
        // always precedes onResume, so it does.
        initInterstitialAd();

    }

    @Override
    public void onStart() {
        super.onStart();
        prepareQuote();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
        prepareData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds views, builds three dialogs that each have no title bar, full width, content height
     * and no dismissal on outside touch, gets the database, file and font helpers, and reopens the
     * last book if the stored setting names one.
     */
    private void initBook() {

        ButterKnife.bind(this);
        dialogQuote = new Dialog(this);
        // requestFeature has to run before setContentView, otherwise the window throws because
        // content was already added.
        dialogQuote.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogQuote.setContentView(R.layout.custom_dialog_quote);
        dialogQuote.setCanceledOnTouchOutside(false);
        Window window = dialogQuote.getWindow();
        // Copying the current attributes first keeps every other window setting and changes only
        // width and height.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        imvClose = dialogQuote.findViewById(R.id.imv_close);
        imvQuoteBackground = dialogQuote.findViewById(R.id.imv_background);
        txtQuote = dialogQuote.findViewById(R.id.txt_quote);
        itemLike = dialogQuote.findViewById(R.id.item_like);
        itemSave = dialogQuote.findViewById(R.id.item_save);
        itemCopy = dialogQuote.findViewById(R.id.item_copy);
        itemShare = dialogQuote.findViewById(R.id.item_share);
        imvHeart = dialogQuote.findViewById(R.id.imv_heart);
        txtLike = dialogQuote.findViewById(R.id.txt_like);
        layoutQuoteContainer = dialogQuote.findViewById(R.id.layout_quote_container);

        dialogPrivacyPolicy = new Dialog(this);
        dialogPrivacyPolicy.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogPrivacyPolicy.setContentView(R.layout.custom_dialog_privacy_policy);
        dialogPrivacyPolicy.setCanceledOnTouchOutside(false);
        Window windowPriPol = dialogPrivacyPolicy.getWindow();
        WindowManager.LayoutParams wlp2 = new WindowManager.LayoutParams();
        wlp2.copyFrom(windowPriPol.getAttributes());
        wlp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowPriPol.setAttributes(wlp2);
        imvClosePrivacyPolicy = dialogPrivacyPolicy.findViewById(R.id.imv_close_privacy_policy);
        webViewPrivacy = dialogPrivacyPolicy.findViewById(R.id.web_view);
        dialogConfirmQuit = new Dialog(this);
        dialogConfirmQuit.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmQuit.setContentView(R.layout.custom_dialog_confirm_quit_app);
        dialogConfirmQuit.setCanceledOnTouchOutside(false);
        Window window2 = dialogConfirmQuit.getWindow();
        WindowManager.LayoutParams wlp3 = new WindowManager.LayoutParams();
        wlp3.copyFrom(window2.getAttributes());
        wlp3.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp3.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window2.setAttributes(wlp3);
        btnNo = dialogConfirmQuit.findViewById(R.id.btn_no);
        btnYes = dialogConfirmQuit.findViewById(R.id.btn_yes);
        dbContext = DBContext.getInstance(this);
        fileUtil = FileUtil.getInst();
        fontUtil = FontUtil.getInst(this);
        actionId = 0;

        // A non-zero stored book id opens BookInfoActivity with read_now true; an id of 0 leaves
        // the home screen as it is.
        ItemSetting storedSetting = dbContext.getSetting();
        if (storedSetting.getBookId() != 0) {
            goToBookInfo(storedSetting.getBookId(), true);
        }
    }

    /**
     * Builds a consent form pointing at the privacy URL from resources, offering personalized,
     * non-personalized and ad-free choices, and starts loading it; the listener callbacks take no
     * action.
     */
    private void requestConsentPrivacy() {
        URL privacyUrl = null;
        try {
            // On a malformed URL the stack trace is printed and privacyUrl stays null when handed
            // to the builder.
            privacyUrl = new URL(getText(R.string.privacy_url).toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ConsentForm form = new ConsentForm.Builder(HomeActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    }


                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        form.load();

    }

    /**
     * Reads a random quote and the settings on a worker thread, then fills the quote dialog on the
     * UI thread with the text, a random background, the like state and the chosen font.
     */
    private void prepareQuote() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                quoteModel = dbContext.getRandomQuote();
                setting = dbContext.getSetting();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // If either read returns null, the dialog keeps whatever it showed before.
                        if (quoteModel != null && setting != null) {
                            txtQuote.setText(String.valueOf(quoteModel.getQuote()));
                            Random random = new Random();
                            int rand = random.nextInt(50);
                            Glide.with(HomeActivity.this).load(Uri.parse("file:///android_asset/img/quote/img" + rand + ".jpg")).into(imvQuoteBackground);
                            if (quoteModel.isLiked() == true) {
                                txtLike.setText(R.string.str_liked);
                                Glide.with(HomeActivity.this).load(R.drawable.ic_heart_selected).into(imvHeart);
                            } else {
                                txtLike.setText(R.string.str_like);
                                Glide.with(HomeActivity.this).load(R.drawable.ic_heart_normal).into(imvHeart);
                            }
                            txtQuote.setTypeface(fontUtil.getTyfaceByPosition(setting.getQuoteFont()));


                        }


                    }
                });
            }
        }).start();
    }


    /**
     * Every clickable view, including those inside the dialogs, goes to the single onClick switch.
     */
    private void addListener() {
        imvMenu.setOnClickListener(this);
        imvSearch.setOnClickListener(this);
        itemSetting.setOnClickListener(this);
        itemFeedback.setOnClickListener(this);
        itemRating.setOnClickListener(this);
        itemAboutUs.setOnClickListener(this);
        imvCloseSearch.setOnClickListener(this);
        itemPrivacyPolicy.setOnClickListener(this);
        imvClosePrivacyPolicy.setOnClickListener(this);
        itemHistoryOfReading.setOnClickListener(this);
        itemBookFavorites.setOnClickListener(this);
        itemMyQuoteFavorites.setOnClickListener(this);
        imvClose.setOnClickListener(this);
        itemLike.setOnClickListener(this);
        itemSave.setOnClickListener(this);
        itemCopy.setOnClickListener(this);
        itemShare.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke lowercases the whole field and starts a new search, so clearing
                // the field also runs a search with an empty key.
                String key = s.toString().toLowerCase();
                searchBook(key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The search key only hides the keyboard, because the search already ran as the text
        // changed; returning false for other actions leaves them to default handling.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard();
                    handled = true;
                }
                return handled;
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            // Clicks only record actionId and close the drawer; the recorded action runs here,
            // once the drawer is fully closed.
            @Override
            public void onDrawerClosed(View drawerView) {
                switch (actionId) {
                    case R.id.item_history_of_reading: {
                        startActivity(new Intent(HomeActivity.this, HistoryOfReadingActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                    }
                    case R.id.item_book_favorites: {
                        startActivity(new Intent(HomeActivity.this, BookFavoritesActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                    }
                    case R.id.item_my_quote_favorites: {
                        Intent intent = new Intent(HomeActivity.this, ListQuotesActivity.class);
                        intent.putExtra("quote_cate", 0);
                        intent.putExtra("quote_title", getString(R.string.str_my_quote_favorites));
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                    }
                    case R.id.item_setting: {
                        startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                    }
                    case R.id.item_rating: {
                        redirectToStore();
                        break;
                    }
                    case R.id.item_feedback: {
                        sendFeedbackAction();
                        break;
                    }
                    case R.id.item_about_us: {
                        startActivity(new Intent(HomeActivity.this, AboutUsActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                    }
                    case ITEM_CATEGORY_SELECTED: {
                        // Category id 3 reloads every book: clearing bookList makes prepareData's
                        // empty check fetch all books again; any other id filters by that
                        // category.
                        if (categoryBook.getCateId() != 3) {
                            filterBookByCategoryId(categoryBook.getCateId());
                        } else {
                            bookList.clear();
                            prepareData();
                        }
                        break;
                    }
                    case ITEM_CATEGORY_QUOTE_SELECTED: {
                        // Position 0 is the quote-of-the-day entry; the dialog opens only once a
                        // quote has been loaded.
                        if (cateQuotePosition == 0) {
                            if (quoteModel != null) dialogQuote.show();
                        } else {
                            Intent intent = new Intent(HomeActivity.this, ListQuotesActivity.class);
                            intent.putExtra("quote_cate", categoryQuote.getId());
                            // prepareData appends the favorites entry with id 0, and position 0
                            // was handled above, so id 0 here sends quote_liked 1; any other id
                            // sends 0.
                            intent.putExtra("quote_liked", categoryQuote.getId() == 0 ? 1 : 0);
                            intent.putExtra("quote_title", categoryQuote.getName());
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                        break;
                    }
                    case R.id.item_privacy_policy: {
                        dialogPrivacyPolicy.show();
                        break;
                    }
                }
                // Resetting ensures a later close without a recorded click, such as a swipe,
                // triggers nothing.
                actionId = 0;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

        });
    }

    /**
     * Cancelling the previous toast keeps rapid messages from queueing one after another.
     */
    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The list starts empty here and is filled later by prepareData, filterBookByCategoryId or
     * searchBook.
     */
    private void configRecyclerViewBook() {
        bookList = new ArrayList<>();
        bookAdapter = new ListBookAdapter(bookList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(bookAdapter);
    }

    private void configRecyclerViewCategoryBook() {
        categoryBookList = new ArrayList<>();
        categoryBookAdapter = new ListCategoryBookAdapter(categoryBookList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when item content
        // changes.
        recyclerViewCategory.setHasFixedSize(true);
        recyclerViewCategory.setLayoutManager(layoutManager);
        recyclerViewCategory.setAdapter(categoryBookAdapter);
    }

    private void configRecycleViewCategoryQuote() {
        categoryQuoteList = new ArrayList<>();
        categoryQuoteAdapter = new ListCategoryQuoteAdapter(categoryQuoteList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewQuote.setHasFixedSize(true);
        recyclerViewQuote.setLayoutManager(layoutManager);
        recyclerViewQuote.setAdapter(categoryQuoteAdapter);

    }

    /**
     * On a worker thread, fills each of the three lists only if it is empty: book categories
     * sorted by order, quote categories framed by two fixed entries, and all books with author
     * names. Each fill posts its adapter notification to the UI thread.
     */
    public void prepareData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (categoryBookList.size() == 0) {
                    List<ItemCategoryBook> cataBook = dbContext.getAllCategoriesBook();
                    if (cataBook != null) {
                        categoryBookList.addAll(cataBook);
                        Collections.sort(categoryBookList, new Comparator<ItemCategoryBook>() {
                            @Override
                            public int compare(ItemCategoryBook o1, ItemCategoryBook o2) {
                                // Ascending order; for example orders 2 and 5 give -3, so order 2
                                // comes first.
                                return o1.getOrder() - o2.getOrder();
                            }
                        });

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                categoryBookAdapter.notifyDataSetChanged();

                            }
                        });
                    }
                }

                if (categoryQuoteList.size() == 0) {
                    // The quote-of-the-day entry takes position 0 and the favorites entry goes
                    // last, both with id 0, with the database categories in between.
                    categoryQuoteList.add(new ItemCategoryQuote(0,getString(R.string.str_my_quote_of_the_day)));
                    categoryQuoteList.addAll(dbContext.getAllCategoryQuotes());
                    categoryQuoteList.add(new ItemCategoryQuote(0,getString(R.string.str_my_favorites)));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            categoryQuoteAdapter.notifyDataSetChanged();
                        }
                    });

                }


                if (bookList.size() == 0) {
                    List<ItemBook> bookL = dbContext.getAllBooks();
                    if (bookL != null) {
                        for (ItemBook itemBook : bookL) {
                            // One author lookup per book, so a list of N books costs N extra
                            // queries.
                            String authorName = dbContext.getAuthorNameById(itemBook.getAuthorId());
                            itemBook.setAuthorName(authorName);
                        }

                        bookList.addAll(bookL);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                bookAdapter.notifyDataSetChanged();
                                // The flipper shows the list when there are books and the no-data
                                // page otherwise.
                                if (bookList.size() != 0) viewFlipper.setDisplayedChild(Constant.MODE_DISPLAY);
                                else viewFlipper.setDisplayedChild(Constant.MODE_NO_DATA);
                                // The privacy page is loaded into the dialog's web view only after
                                // the books have loaded.
                                webViewPrivacy.loadUrl("file:///android_asset/privacy_policy.html");
                            }
                        });


                    }
                }

            }
        }).start();
    }

    /**
     * Shows the loading page at once on the UI thread, then queries the category on a worker
     * thread; a null result leaves the list empty and ends on the no-data page.
     */
    public void filterBookByCategoryId(final int cateId) {
        viewFlipper.setDisplayedChild(Constant.MODE_LOADING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                bookList.clear();
                List<ItemBook> bookL = dbContext.getBooksByCategoryId(cateId);
                if (bookL != null) {
                    for (ItemBook itemBook : bookL) {
                        String authorName = dbContext.getAuthorNameById(itemBook.getAuthorId());
                        itemBook.setAuthorName(authorName);
                    }

                    bookList.addAll(bookL);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bookAdapter.notifyDataSetChanged();
                        if (bookList.size() != 0) viewFlipper.setDisplayedChild(Constant.MODE_DISPLAY);
                        else viewFlipper.setDisplayedChild(Constant.MODE_NO_DATA);

                    }
                });
            }
        }).start();
    }

    public void searchBook(final String name) {


        // A new keystroke interrupts a still-running earlier search before starting its own. The
        // query itself does not stop, so only the newest search may show its result.
        if ((threadSearch != null) && threadSearch.isAlive()) {
            threadSearch.interrupt();
        }

        threadSearch = new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread captures itself so the UI callback can check whether a newer search
                // has replaced it.
                final Thread search = Thread.currentThread();
                final List<ItemBook> list = dbContext.getBookBySearchName(name);
                if (list != null) {
                    for (ItemBook itemBook : list) {
                        String authorName = dbContext.getAuthorNameById(itemBook.getAuthorId());
                        itemBook.setAuthorName(authorName);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, typing "a" then "ab" quickly starts threads A and B; if A
                        // finishes after B started, threadSearch is B, so A's result is dropped.
                        if (search != threadSearch) return;
                        // The adapter's list changes only on the UI thread.
                        bookList.clear();
                        if (list != null) bookList.addAll(list);
                        bookAdapter.notifyDataSetChanged();
                        if (bookList.size() != 0) {
                            viewFlipper.setDisplayedChild(Constant.MODE_DISPLAY);
                        } else {
                            viewFlipper.setDisplayedChild(Constant.MODE_NO_DATA);
                        }
                    }
                });
                Thread.currentThread().interrupt();
            }
        });
        threadSearch.start();
    }

    public void redirectToStore() {
        // Opens this app's store page with ACTION_VIEW in a new task.
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torrozo.novelbook"));
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myAppLinkToMarket);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void sendFeedbackAction() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to mail-capable apps; when none exists the
        // chooser start throws and a toast is shown instead.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_feedback)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_from));
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_feedback)));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hide Android Soft Keyboard
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when it is accepting text and a view has focus, since hiding
        // needs that view's window token.
        if (inputManager != null && inputManager.isAcceptingText() && getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // One dispatch for every registered view, keyed on the view id.
        switch (v.getId()) {
            case R.id.imv_menu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.imv_search: {
                viewFlipperTitle.setDisplayedChild(MODE_SEARCH);
                break;
            }
            case R.id.imv_close: {
                // Closing the quote dialog loads a new random quote for its next opening.
                dialogQuote.dismiss();
                prepareQuote();
                break;
            }
            case R.id.imv_close_search: {
                hideSoftKeyboard();
                // Clearing the text fires onTextChanged, which runs searchBook with an empty key
                // before the title bar returns.
                edtSearch.setText("");
                viewFlipperTitle.setDisplayedChild(MODE_TITLE);
                break;
            }
            case R.id.imv_close_privacy_policy: {
                dialogPrivacyPolicy.dismiss();
                break;
            }
            case R.id.item_like: {
                // Flips the like flag, writes it to the database, then updates the label and heart
                // icon to match.
                quoteModel.setLiked(!quoteModel.isLiked());
                dbContext.updateQuote(quoteModel);
                if (quoteModel.isLiked() == true) {
                    txtLike.setText(R.string.str_liked);
                    Glide.with(this).load(R.drawable.ic_heart_selected).into(imvHeart);
                } else {
                    txtLike.setText(R.string.str_like);
                    Glide.with(this).load(R.drawable.ic_heart_normal).into(imvHeart);
                }
                break;
            }
            case R.id.item_save: {
                if (quoteModel != null) {
                    // Save stays disabled until saveImageThread's UI callback re-enables it, which
                    // stops a second save while one is running.
                    itemSave.setEnabled(false);
                    // The file is named after the quote id, for example quote 42 becomes
                    // img42.jpg, so saving the same quote again reuses that name.
                    saveImageThread(fileUtil.screenShot(layoutQuoteContainer),
                            "img" + quoteModel.getId() + ".jpg", false);
                }
                break;
            }
            case R.id.item_copy: {
                if (quoteModel != null) {
                    copyToClipboard(quoteModel.getQuote());
                    showToast("Quote Copied to Clipboard!");
                }
                break;
            }
            case R.id.item_share: {
                // Sharing writes the same screenshot file first and then opens the chooser with
                // it.
                if (quoteModel != null) {
                    saveImageThread(fileUtil.screenShot(layoutQuoteContainer),
                            "img" + quoteModel.getId() + ".jpg", true);
                }
                break;
            }
            case R.id.item_setting:
            case R.id.item_history_of_reading:
            case R.id.item_book_favorites:
            case R.id.item_my_quote_favorites:
            case R.id.item_rating:
            case R.id.item_feedback:
            case R.id.item_about_us:
            // Menu entries only record their id and close the drawer; onDrawerClosed performs the
            // action.
            case R.id.item_privacy_policy: {
                actionId = v.getId();
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            }
            case R.id.btn_no: {
                dialogConfirmQuit.dismiss();
                break;
            }
            case R.id.btn_yes: {
                dialogConfirmQuit.dismiss();
                finish();
                break;
            }

        }
    }


    /**
     * Writes the bitmap on a worker thread, then on the UI thread re-enables save and either shows
     * a toast or opens the share chooser; a null bitmap starts nothing.
     */
    private void saveImageThread(final Bitmap bitmap, final String fileName, final boolean share) {
        if (bitmap != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final File file = fileUtil.saveBitmap(bitmap, fileName);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            itemSave.setEnabled(true);
                            if (!share) {
                                showToast("Saved!");
                            } else {
                                if (file.exists()) {
                                    startActivity(Intent.createChooser(getSharingIntent(file), getResources().getText(R.string.send_to)));

                                } else showToast("File not found!");
                            }
                        }
                    });
                }
            }).start();
        }

    }

    public Intent getSharingIntent(File file) {
        // Build the Intent
        Uri photoURI = null; //Uri it will be retrieved differently depending on the OS version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        else
            photoURI = Uri.fromFile(file);

        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("image/jpeg");
        waIntent.putExtra(Intent.EXTRA_TEXT, "English Story Book");
        waIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // The read grant lets the receiving app open the content URI.
        waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        return waIntent;
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("English Story Book", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Stays true for 2000 ms after the first back press; a second press in that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; after that, the first press arms the exit and a second
        // press within 2 s exits. For example, presses at 0 s and 1.5 s exit, but a press at 2.5 s
        // only arms it again.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT))//check if the drawer is open
        {
            drawerLayout.closeDrawer(Gravity.LEFT);//drawer is open, close it
        } else if (doubleBackToExitPressedOnce) {
            // After the default back handling, the launcher home screen is also started in a new
            // task.
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            return;
        } else {

            this.doubleBackToExitPressedOnce = true;
            toast(R.string.press_back_again);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    /**
     * Type ITEM_CATEGORY_SELECTED reads from the book category list and any other type from the
     * quote category list; the selection is stored and the drawer closed, and onDrawerClosed then
     * acts on it.
     */
    @Override
    public void onItemCategorySelected(int position, int type) {
        if (type == ITEM_CATEGORY_SELECTED) {
            if (position < categoryBookList.size()) {
                categoryBook = categoryBookList.get(position);
                if (categoryBook != null) {
                    actionId = ITEM_CATEGORY_SELECTED;
                    drawerLayout.closeDrawer(Gravity.LEFT);

                }
            }
        } else {
            if (position < categoryQuoteList.size()) {
                categoryQuote = categoryQuoteList.get(position);
                if (categoryQuote != null) {
                    actionId = ITEM_CATEGORY_QUOTE_SELECTED;
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    cateQuotePosition = position;
                }
            }
        }
    }

    @Override
    public void onItemBookSelected(int position) {

        // An out-of-range position, such as NO_POSITION (-1) during a reload, reopens the last
        // selected book, if there is one.
        if (position >= 0 && position < bookList.size()) {
            itemBook = bookList.get(position);
            if (itemBook != null) {
                goToBookInfo(itemBook.getBookId(), false);
                // The interstitial is shown only when already loaded; onResume requests the next
                // one after returning.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        } else if (itemBook != null) {
            goToBookInfo(itemBook.getBookId(), false);
        }


    }

    /**
     * read_now tells BookInfoActivity whether to go straight to reading; initBook passes true for
     * the stored last book and book taps pass false.
     */
    public void goToBookInfo(int bookId, boolean readNow) {

        Intent intent = new Intent(HomeActivity.this, BookInfoActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("read_now", readNow);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Passes the stored promo image, URL and type to DialogUpdate under request code 1212.
     */
    public void verChk() {
        Intent intent = new Intent(HomeActivity.this, DialogUpdate.class);

        intent.putExtra("playImg", this.str_playImg);
        intent.putExtra("playUrl", this.str_playUrl);
        intent.putExtra("playType", this.str_playType);
        startActivityForResult(intent, 1212);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1212) {
            // RESULT_OK from the update dialog finishes this activity; any other result leaves it
            // running.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void initInterstitialAd() {
        // The ads SDK is initialized with the app id from resources before the ad object is
        // created; the ad is not loaded here, and the first load happens in onResume.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
    }

    public static void loadInterstitialAd() {
        // Skipping while an ad is loading or already loaded avoids duplicate requests on every
        // resume.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("3FA99F40F19D6988B87E643330953090")
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * When no ad is ready, a load is started so a later call can show it.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * Shows a custom layout toast centered horizontally for the long duration; no reference is
     * kept, so unlike showToast it does not cancel earlier toasts.
     */
    public void toast(Integer text) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, findViewById(R.id.toast_layout_root));
        TextView tvMsg = layout.findViewById(R.id.text);
        tvMsg.setText(text);
        Toast mToast = new Toast(getApplicationContext());
        mToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(layout);
        mToast.show();
    }
}
