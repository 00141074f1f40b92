package com.torrozo.novelbook.read_book_screen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torrozo.novelbook.R;

public class ReadBookActivity_ViewBinding implements Unbinder {
    private ReadBookActivity target;

    public ReadBookActivity_ViewBinding(ReadBookActivity readBookActivity) {
        // Looks up views from the window's decor view, so it must run after setContentView.
        this(readBookActivity, readBookActivity.getWindow().getDecorView());
    }

    public ReadBookActivity_ViewBinding(ReadBookActivity readBookActivity, View view) {
        this.target = readBookActivity;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the stated class; the quoted field name appears in that message.
        readBookActivity.bannerLayout = Utils.findRequiredViewAsType(view, R.id.layout_banner, "field 'bannerLayout'", LinearLayout.class);
        readBookActivity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        readBookActivity.imvBook = Utils.findRequiredViewAsType(view, R.id.imv_book, "field 'imvBook'", RoundedImageView.class);
        readBookActivity.imvClose = Utils.findRequiredViewAsType(view, R.id.imv_close, "field 'imvClose'", ImageView.class);
        readBookActivity.imvCreateNewQuote = Utils.findRequiredViewAsType(view, R.id.imv_create_new_quote, "field 'imvCreateNewQuote'", ImageView.class);
        readBookActivity.imvMenu = Utils.findRequiredViewAsType(view, R.id.imv_menu, "field 'imvMenu'", ImageView.class);
        readBookActivity.imvSetting = Utils.findRequiredViewAsType(view, R.id.imv_setting, "field 'imvSetting'", ImageView.class);
        readBookActivity.recyclerViewChapter = Utils.findRequiredViewAsType(view, R.id.recycler_view_chapter, "field 'recyclerViewChapter'", RecyclerView.class);
        readBookActivity.txtBookName = Utils.findRequiredViewAsType(view, R.id.txt_book_name, "field 'txtBookName'", TextView.class);
        readBookActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        readBookActivity.viewFlipper = Utils.findRequiredViewAsType(view, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        readBookActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ReadBookActivity readBookActivity = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (readBookActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        readBookActivity.bannerLayout = null;
        readBookActivity.drawerLayout = null;
        readBookActivity.imvBook = null;
        readBookActivity.imvClose = null;
        readBookActivity.imvCreateNewQuote = null;
        readBookActivity.imvMenu = null;
        readBookActivity.imvSetting = null;
        readBookActivity.recyclerViewChapter = null;
        readBookActivity.txtBookName = null;
        readBookActivity.txtTitle = null;
        readBookActivity.viewFlipper = null;
        readBookActivity.viewPager = null;
    }
}
