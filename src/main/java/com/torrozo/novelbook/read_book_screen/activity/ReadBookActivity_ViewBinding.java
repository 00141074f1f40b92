/*
 * Binds the views used by ReadBookActivity. A constructor looks up each of its twelve view fields
 * by id under a root view and assigns it to the activity. unbind later sets every field back to
 * null. The one-argument constructor uses the window's decor view as that root.
 */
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

    public ReadBookActivity_ViewBinding(ReadBookActivity target) {
        // The decor view holds the layout only after setContentView, so binding must come after
        // it, as in ReadBookActivity.init.
        this(target, target.getWindow().getDecorView());
    }

    public ReadBookActivity_ViewBinding(ReadBookActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name goes into that error message.
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'bannerLayout'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.imvBook = Utils.findRequiredViewAsType(source, R.id.imv_book, "field 'imvBook'", RoundedImageView.class);
        target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target.imvCreateNewQuote = Utils.findRequiredViewAsType(source, R.id.imv_create_new_quote, "field 'imvCreateNewQuote'", ImageView.class);
        target.imvMenu = Utils.findRequiredViewAsType(source, R.id.imv_menu, "field 'imvMenu'", ImageView.class);
        target.imvSetting = Utils.findRequiredViewAsType(source, R.id.imv_setting, "field 'imvSetting'", ImageView.class);
        target.recyclerViewChapter = Utils.findRequiredViewAsType(source, R.id.recycler_view_chapter, "field 'recyclerViewChapter'", RecyclerView.class);
        target.txtBookName = Utils.findRequiredViewAsType(source, R.id.txt_book_name, "field 'txtBookName'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is copied and then cleared, so a second unbind finds null and throws instead
        // of running twice.
        ReadBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every field drops the activity's references to its views after unbinding.
        target.bannerLayout = null;
        target.drawerLayout = null;
        target.imvBook = null;
        target.imvClose = null;
        target.imvCreateNewQuote = null;
        target.imvMenu = null;
        target.imvSetting = null;
        target.recyclerViewChapter = null;
        target.txtBookName = null;
        target.txtTitle = null;
        target.viewFlipper = null;
        target.viewPager = null;
    }
}
