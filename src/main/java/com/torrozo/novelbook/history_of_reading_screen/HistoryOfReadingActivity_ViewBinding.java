/*
 * Copies four views from a HistoryOfReadingActivity layout into its fields by resource id. unbind
 * later nulls those fields and drops the stored activity, and a second unbind throws.
 */
package com.torrozo.novelbook.history_of_reading_screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class HistoryOfReadingActivity_ViewBinding implements Unbinder {
  private HistoryOfReadingActivity target;

  public HistoryOfReadingActivity_ViewBinding(HistoryOfReadingActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryOfReadingActivity_ViewBinding(HistoryOfReadingActivity target, View source) {
    this.target = target;

    target.itemBack = Utils.findRequiredViewAsType(source, R.id.item_back, "field 'itemBack'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    HistoryOfReadingActivity target = this.target;
    // A null target means the bindings were already cleared, so each instance can unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBack = null;
    target.recyclerView = null;
    target.txtTitle = null;
    target.viewFlipper = null;
  }
}
