/*
 * Shows the quotes of one category, or the liked quotes, in a RecyclerView, and lets each quote be
 * shared as an image. onCreate reads banner values from the "englishnovelbooks" preferences. init
 * then binds the views and reads the intent extras, and the recycler is wired to an empty list;
 * init must come first because it supplies dbContext to the adapter. Each onStart loads quotes on
 * a background thread when the list is empty, then switches the ViewFlipper between the list and a
 * no-data page on the UI thread. The adapter calls back through OnItemShareQuote to send a stored
 * image file through a share chooser.
 */
package com.torrozo.novelbook.list_quotes_screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.list_quotes_screen.adapter.ListQuoteAdapter;
import com.torrozo.novelbook.list_quotes_screen.interf.OnItemShareQuote;
import com.torrozo.novelbook.list_quotes_screen.model.QuoteModel;
import com.torrozo.novelbook.setting_screen.SettingActivity;
import com.torrozo.novelbook.util.Constant;
import com.torrozo.novelbook.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListQuotesActivity extends AppCompatActivity implements View.OnClickListener, OnItemShareQuote {
    @BindView(R.id.item_back)
    LinearLayout itemBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.imv_format_text)
    ImageView imvFormatText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    /**
     * Intent extra keys for the category id, the liked flag and the screen title, all read in
     * init.
     */
    public static final String QUOTE_CATE = "quote_cate";
    public static final String QUOTE_LIKED = "quote_liked";
    public static final String QUOTE_TITLE = "quote_title";

    private String title;
    /**
     * Both default to 0 when absent; a non-zero liked selects the liked-quotes query instead of
     * the category query.
     */
    public int quoteCateId, liked;
    /**
     * The adapter renders from this same list object, so the list is filled in place rather than
     * replaced.
     */
    public List<QuoteModel> quoteModelList;
    public ListQuoteAdapter quoteAdapter;
    public DBContext dbContext;
    private Toast toast;
    @BindView(R.id.layout_banner)
    LinearLayout bannerLayout;
    public String str_BimgUrl = "";
    public String str_BlinkUrl = "";
    private String str_BlinkType = "";
    private String str_BAdmob = "";
    private ImageView bannerImageView = null;
    public Bitmap bannerBitmap;
    @BindView(R.id.imv_change_background)
    ImageView imvChangeBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_quotes);

        // Private mode keeps the preferences file to this app; missing keys give empty strings.
        sharedPref = getSharedPreferences("englishnovelbooks", Context.MODE_PRIVATE);
        str_BAdmob = sharedPref.getString("banner_admob", "");
        str_BimgUrl = sharedPref.getString("banner_img_url", "");
        str_BlinkUrl = sharedPref.getString("banner_link_url", "");
        str_BlinkType = sharedPref.getString("banner_link_type", "");

        init();
        addListener();
        configRecyclerViewQuotes();
    }

    @Override
    public void onStart() {
        super.onStart();
        prepareData();
        // onStart also runs on every return to the screen, for example after SettingActivity. Data
        // loads only once, but refreshFont is called before the notify, so rows rebound by the
        // notify use whatever font state it sets.
        quoteAdapter.refreshFont();
        quoteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super starts finishing the activity, so the exit slides right, mirroring the
        // slide-left used when opening settings.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        // Must run before configRecyclerViewQuotes, which passes dbContext to the adapter.
        ButterKnife.bind(this);
        dbContext = DBContext.getInstance(this);
        fileUtil = FileUtil.getInst();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Example: extras holding only quote_cate 5 give quoteCateId 5, liked 0 and title
            // "Unknown".
            quoteCateId = b.getInt(QUOTE_CATE, 0);
            liked = b.getInt(QUOTE_LIKED, 0);
            title = b.getString(QUOTE_TITLE, "Unknown");
        } else {
            // Without extras the screen is closed through onBackPressed, and the fields keep their
            // defaults.
            onBackPressed();
        }
        txtTitle.setText(title);
    }

    private void addListener() {
        itemBack.setOnClickListener(this);
        imvFormatText.setOnClickListener(this);
        imvChangeBackground.setOnClickListener(this);
    }

    private void configRecyclerViewQuotes() {
        quoteModelList = new ArrayList<>();
        quoteAdapter = new ListQuoteAdapter(this, quoteModelList, dbContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(quoteAdapter);
    }

    private void prepareData() {
        // The database read runs off the UI thread; only the list and the views are touched inside
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A non-empty list means data is already loaded, so later onStart calls skip the
                // query.
                if (quoteModelList.size() == 0) {
                    List<QuoteModel> tmpList;
                    if (liked == 0) {
                        tmpList = dbContext.getQuotesByCategoryId(quoteCateId);
                    } else {
                        tmpList = dbContext.getQuotesLiked(liked);
                    }
                    // A null result leaves the flipper on the page it was already showing.
                    if (tmpList != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Changed only on the UI thread; a second load replaces the first.
                                quoteModelList.clear();
                                quoteModelList.addAll(tmpList);
                                quoteAdapter.notifyDataSetChanged();
                                // Example: a category with 0 quotes shows the MODE_NO_DATA child
                                // instead of the list.
                                if (quoteModelList.size() != 0) {
                                    viewFlipper.setDisplayedChild(Constant.MODE_DISPLAY);
                                } else {
                                    viewFlipper.setDisplayedChild(Constant.MODE_NO_DATA);
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Back closes with the slide animation, and the format icon opens SettingActivity sliding
        // in from the right. The background icon only redraws the rows.
        int id = v.getId();
        if (id == R.id.item_back) {
            onBackPressed();
        } else if (id == R.id.imv_format_text) {
            startActivity(new Intent(this, SettingActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (id == R.id.imv_change_background) {
            quoteAdapter.notifyDataSetChanged();
        }
    }

    private void showToast(String text) {
        // Cancelling the previous toast makes rapid messages replace each other rather than queue.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    private Intent getSharingIntent(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        i.putExtra(Intent.EXTRA_TEXT, "English Story Book");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return i;
    }

    /**
     * Set in init and used to find saved quote images for sharing.
     */
    private FileUtil fileUtil;
    SharedPreferences sharedPref;

    @Override
    public void onItemShareQuote(int position) {
        // Out-of-range positions and null entries do nothing.
        if (position < quoteModelList.size()) {
            QuoteModel data = quoteModelList.get(position);
            if (data != null) {
                // The image is looked up by quote id, for example id 42 gives the name "img42". It
                // is sent only if that file already exists.
                File file = fileUtil.getFileByName("img" + data.getId());
                if (file.exists()) {
                    Intent i = getSharingIntent(file);
                    startActivity(Intent.createChooser(i, getResources().getText(R.string.send_to)));
                } else {
                    showToast("File not found!");
                }
            }
        }
    }
}
