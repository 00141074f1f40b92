/*
 * Connects the four view fields of MyQuoteFavoriteActivity to views found by id, and clears them
 * on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root.
 */
package com.torrozo.novelbook.my_quote_favorite_screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class MyQuoteFavoriteActivity_ViewBinding implements Unbinder {
  private MyQuoteFavoriteActivity target;

  public MyQuoteFavoriteActivity_ViewBinding(MyQuoteFavoriteActivity target) {
    // The decor view holds the whole window, so setContentView must already have run for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyQuoteFavoriteActivity_ViewBinding(MyQuoteFavoriteActivity target, View source) {
    this.target = target;

    target.itemBack = Utils.findRequiredViewAsType(source, R.id.item_back, "field 'itemBack'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    MyQuoteFavoriteActivity target = this.target;
    // A second unbind call throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBack = null;
    target.recyclerView = null;
    target.txtTitle = null;
    target.viewFlipper = null;
  }
}
