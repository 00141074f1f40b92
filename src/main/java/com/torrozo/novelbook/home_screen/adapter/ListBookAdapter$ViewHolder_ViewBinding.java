/*
 * Fills the three view fields of a ListBookAdapter row holder from its inflated row, and clears
 * them again. The constructor looks up each view by id and type. unbind drops the holder reference
 * before nulling the fields, so a second unbind call throws.
 */
package com.torrozo.novelbook.home_screen.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torrozo.novelbook.R;

public class ListBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListBookAdapter.ViewHolder target;

  @UiThread
  public ListBookAdapter$ViewHolder_ViewBinding(ListBookAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or holds a view of
    // another type.
    target.imvBook = Utils.findRequiredViewAsType(source, R.id.imv_book, "field 'imvBook'", RoundedImageView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtBookTitle = Utils.findRequiredViewAsType(source, R.id.txt_book_name, "field 'txtBookTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ListBookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBook = null;
    target.txtAuthor = null;
    target.txtBookTitle = null;
  }
}
