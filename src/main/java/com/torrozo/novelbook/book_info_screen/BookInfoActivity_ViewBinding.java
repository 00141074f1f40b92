/*
 * Looks up each of BookInfoActivity's annotated views by id and assigns them to its fields; unbind
 * nulls them again. The one-argument constructor uses the window's decor view as the root for the
 * lookups. Each lookup requires the view to exist and, for all but the divider, to have the
 * expected type. The quoted field text is used in the error when it does not.
 */
package com.torrozo.novelbook.book_info_screen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torrozo.novelbook.R;

public class BookInfoActivity_ViewBinding implements Unbinder {
  private BookInfoActivity target;

  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    // The decor view is the window's top view, so every view in the activity layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public BookInfoActivity_ViewBinding(BookInfoActivity target, View source) {
    this.target = target;

    target.btnReadBook = Utils.findRequiredViewAsType(source, R.id.btn_read_book, "field 'btnReadBook'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.imvBook = Utils.findRequiredViewAsType(source, R.id.imv_book, "field 'imvBook'", RoundedImageView.class);
    target.imvFavorite = Utils.findRequiredViewAsType(source, R.id.imv_favorite, "field 'imvFavorite'", ImageView.class);
    target.itemBack = Utils.findRequiredViewAsType(source, R.id.item_back, "field 'itemBack'", LinearLayout.class);
    target.recyclerViewSameAuthor = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewSameAuthor'", RecyclerView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtAuthorTitle = Utils.findRequiredViewAsType(source, R.id.txt_author_title, "field 'txtAuthorTitle'", TextView.class);
    target.txtBookName = Utils.findRequiredViewAsType(source, R.id.txt_book_name, "field 'txtBookName'", TextView.class);
    target.txtChapter = Utils.findRequiredViewAsType(source, R.id.txt_chapter, "field 'txtChapter'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtReference = Utils.findRequiredViewAsType(source, R.id.txt_reference, "field 'txtReference'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtView = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'txtView'", TextView.class);
    // The divider is only used for visibility, so it is fetched as a plain View with no type
    // check.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    BookInfoActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, so later calls fail fast instead of clearing fields
    // again.
    this.target = null;

    target.btnReadBook = null;
    target.btnShare = null;
    target.imvBook = null;
    target.imvFavorite = null;
    target.itemBack = null;
    target.recyclerViewSameAuthor = null;
    target.txtAuthor = null;
    target.txtAuthorTitle = null;
    target.txtBookName = null;
    target.txtChapter = null;
    target.txtDescription = null;
    target.txtReference = null;
    target.txtTitle = null;
    target.txtView = null;
    target.viewDivider = null;
  }
}
