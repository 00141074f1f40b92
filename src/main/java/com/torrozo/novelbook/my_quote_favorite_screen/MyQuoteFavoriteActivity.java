/*
 * Screen that binds its views, sets its title from a string resource and gets the shared database
 * instance. Both the back item and the system back button leave it through onBackPressed, so each
 * path closes the screen with the same slide-right transition.
 */
package com.torrozo.novelbook.my_quote_favorite_screen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.database.DBContext;

public class MyQuoteFavoriteActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.item_back)
    LinearLayout itemBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled in init. Its value comes from DBContext.getInstance called with this activity.
     */
    private DBContext dbContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quote_favorite);

        // init must run before addListener, because itemBack stays null until ButterKnife.bind has
        // run.
        init();
        addListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has begun finishing the activity, so this slide pair
        // replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void init() {
        ButterKnife.bind(this);
        txtTitle.setText(getString(R.string.str_my_quote_favorites));
        dbContext = DBContext.getInstance(this);
    }

    private void addListener() {
        itemBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_back:
                // Routes through onBackPressed so the back item gets the same exit animation as
                // the system back button.
                onBackPressed();
                break;
        }
    }
}
