/*
 * Assigns the row's cover image and title views, found in the inflated row view, to the
 * ViewHolder's fields; unbind nulls them. A second unbind throws IllegalStateException.
 */
package com.torrozo.novelbook.book_info_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class ListBookSameAuthorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListBookSameAuthorAdapter.ViewHolder target;

  public ListBookSameAuthorAdapter$ViewHolder_ViewBinding(ListBookSameAuthorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row layout with these types, or binding fails.
    target.imvBook = Utils.findRequiredViewAsType(source, R.id.imv_book, "field 'imvBook'", ImageView.class);
    target.txtBookTitle = Utils.findRequiredViewAsType(source, R.id.txt_book_title, "field 'txtBookTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ListBookSameAuthorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBook = null;
    target.txtBookTitle = null;
  }
}
