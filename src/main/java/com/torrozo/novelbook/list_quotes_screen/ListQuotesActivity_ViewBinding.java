/*
 * Finds the activity's seven required views by id, assigns them to its fields, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it works only after
 * setContentView has run; before that, the required lookups throw. unbind clears the target
 * reference first, so a second call throws IllegalStateException.
 */
package com.torrozo.novelbook.list_quotes_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class ListQuotesActivity_ViewBinding implements Unbinder {
  private ListQuotesActivity target;

  @UiThread
  public ListQuotesActivity_ViewBinding(ListQuotesActivity target) {
    // The decor view holds the whole layout set by setContentView, so every bound id is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListQuotesActivity_ViewBinding(ListQuotesActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'bannerLayout'", LinearLayout.class);
    target.imvChangeBackground = Utils.findRequiredViewAsType(source, R.id.imv_change_background, "field 'imvChangeBackground'", ImageView.class);
    target.imvFormatText = Utils.findRequiredViewAsType(source, R.id.imv_format_text, "field 'imvFormatText'", ImageView.class);
    target.itemBack = Utils.findRequiredViewAsType(source, R.id.item_back, "field 'itemBack'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the views, which marks the binding as
    // spent.
    ListQuotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
    target.imvChangeBackground = null;
    target.imvFormatText = null;
    target.itemBack = null;
    target.recyclerView = null;
    target.txtTitle = null;
    target.viewFlipper = null;
  }
}
