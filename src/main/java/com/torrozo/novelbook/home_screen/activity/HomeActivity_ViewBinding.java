/*
 * Fills twenty-four view fields of HomeActivity from its layout by resource id: the banner, a
 * dialog with image and cancel and confirm buttons, the drawer and its menu items, search
 * controls, three recycler views and two view flippers. The two-argument constructor does every
 * lookup. unbind reverses them once by clearing the stored target and nulling each field, in the
 * same order as they were bound.
 */
package com.torrozo.novelbook.home_screen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Delegates with the decor view as the search root, so HomeActivity's layout must already be
    // set on its window when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup takes the search root, the resource id, a label naming the field for error
    // messages and the expected view class. A view missing from the layout, or of another class,
    // makes ButterKnife throw, which leaves the fields after it unset.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.layout_main_banner, "field 'bannerLayout'", LinearLayout.class);
    target.dialogImageView = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'dialogImageView'", ImageView.class);
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.full, "field 'dialogLayout'", RelativeLayout.class);
    target.dialogMediumLayout = Utils.findRequiredViewAsType(source, R.id.dialog_ads, "field 'dialogMediumLayout'", LinearLayout.class);
    // The fields dialog_cancel and dialog_confirm are assigned under these exact names, so
    // renaming them in HomeActivity means changing them here as well.
    target.dialog_cancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'dialog_cancel'", Button.class);
    target.dialog_confirm = Utils.findRequiredViewAsType(source, R.id.dialog_confirm, "field 'dialog_confirm'", Button.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.imvCloseSearch = Utils.findRequiredViewAsType(source, R.id.imv_close_search, "field 'imvCloseSearch'", ImageView.class);
    target.imvMenu = Utils.findRequiredViewAsType(source, R.id.imv_menu, "field 'imvMenu'", ImageView.class);
    target.imvSearch = Utils.findRequiredViewAsType(source, R.id.imv_search, "field 'imvSearch'", ImageView.class);
    target.itemAboutUs = Utils.findRequiredViewAsType(source, R.id.item_about_us, "field 'itemAboutUs'", LinearLayout.class);
    target.itemBookFavorites = Utils.findRequiredViewAsType(source, R.id.item_book_favorites, "field 'itemBookFavorites'", LinearLayout.class);
    target.itemFeedback = Utils.findRequiredViewAsType(source, R.id.item_feedback, "field 'itemFeedback'", LinearLayout.class);
    target.itemHistoryOfReading = Utils.findRequiredViewAsType(source, R.id.item_history_of_reading, "field 'itemHistoryOfReading'", LinearLayout.class);
    target.itemMyQuoteFavorites = Utils.findRequiredViewAsType(source, R.id.item_my_quote_favorites, "field 'itemMyQuoteFavorites'", LinearLayout.class);
    target.itemPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.item_privacy_policy, "field 'itemPrivacyPolicy'", LinearLayout.class);
    target.itemRating = Utils.findRequiredViewAsType(source, R.id.item_rating, "field 'itemRating'", LinearLayout.class);
    target.itemSetting = Utils.findRequiredViewAsType(source, R.id.item_setting, "field 'itemSetting'", LinearLayout.class);
    // recycler_view is also the id bound by the history screen, but each lookup searches only
    // beneath the root passed to this constructor.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recycler_view_category, "field 'recyclerViewCategory'", RecyclerView.class);
    target.recyclerViewQuote = Utils.findRequiredViewAsType(source, R.id.recycler_view_quote, "field 'recyclerViewQuote'", RecyclerView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewFlipperTitle = Utils.findRequiredViewAsType(source, R.id.view_flipper_title, "field 'viewFlipperTitle'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity; a null here means unbind already ran, and a repeat call throws.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments HomeActivity no longer references its views, and any later read of
    // these fields in it yields null.
    target.bannerLayout = null;
    target.dialogImageView = null;
    target.dialogLayout = null;
    target.dialogMediumLayout = null;
    target.dialog_cancel = null;
    target.dialog_confirm = null;
    target.drawerLayout = null;
    target.edtSearch = null;
    target.imvCloseSearch = null;
    target.imvMenu = null;
    target.imvSearch = null;
    target.itemAboutUs = null;
    target.itemBookFavorites = null;
    target.itemFeedback = null;
    target.itemHistoryOfReading = null;
    target.itemMyQuoteFavorites = null;
    target.itemPrivacyPolicy = null;
    target.itemRating = null;
    target.itemSetting = null;
    target.recyclerView = null;
    target.recyclerViewCategory = null;
    target.recyclerViewQuote = null;
    target.viewFlipper = null;
    target.viewFlipperTitle = null;
  }
}
