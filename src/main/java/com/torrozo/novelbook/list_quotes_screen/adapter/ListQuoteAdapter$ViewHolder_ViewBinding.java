/*
 * Links the ten view fields of a quote-list view holder to the child views of one item layout, and
 * later clears them. The constructor looks up each id under the source view with its expected type
 * and stores the result on the holder. unbind nulls the same ten fields and drops the holder
 * reference, so each binding can be cleared only once.
 */
package com.torrozo.novelbook.list_quotes_screen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class ListQuoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ListQuoteAdapter.ViewHolder target;

  public ListQuoteAdapter$ViewHolder_ViewBinding(ListQuoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing under source or has
    // another view type, so a layout that lacks any of these ids fails here rather than later.
    target.imvBackground = Utils.findRequiredViewAsType(source, R.id.imv_background, "field 'imvBackground'", ImageView.class);
    target.imvDelete = Utils.findRequiredViewAsType(source, R.id.imv_delete, "field 'imvDelete'", ImageView.class);
    target.imvHeart = Utils.findRequiredViewAsType(source, R.id.imv_heart, "field 'imvHeart'", ImageView.class);
    target.itemCopy = Utils.findRequiredViewAsType(source, R.id.item_copy, "field 'itemCopy'", LinearLayout.class);
    target.itemLike = Utils.findRequiredViewAsType(source, R.id.item_like, "field 'itemLike'", LinearLayout.class);
    target.itemSave = Utils.findRequiredViewAsType(source, R.id.item_save, "field 'itemSave'", LinearLayout.class);
    target.itemShare = Utils.findRequiredViewAsType(source, R.id.item_share, "field 'itemShare'", LinearLayout.class);
    target.layoutQuoteContainer = Utils.findRequiredViewAsType(source, R.id.layout_quote_container, "field 'layoutQuoteContainer'", RelativeLayout.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
    target.txtQuote = Utils.findRequiredViewAsType(source, R.id.txt_quote, "field 'txtQuote'", TextView.class);
  }

  @Override
  public void unbind() {
    ListQuoteAdapter.ViewHolder target = this.target;
    // The reference is read and cleared before the fields are nulled, so a repeated call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBackground = null;
    target.imvDelete = null;
    target.imvHeart = null;
    target.itemCopy = null;
    target.itemLike = null;
    target.itemSave = null;
    target.itemShare = null;
    target.layoutQuoteContainer = null;
    target.txtLike = null;
    target.txtQuote = null;
  }
}
