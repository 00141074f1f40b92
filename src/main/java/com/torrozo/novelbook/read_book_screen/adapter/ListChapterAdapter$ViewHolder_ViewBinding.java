/*
 * Connects a chapter-list row to its text view. The constructor finds txt_content in the row and
 * stores it in the holder's txtContent field, and unbind sets that field back to null.
 */
package com.torrozo.novelbook.read_book_screen.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class ListChapterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListChapterAdapter.ViewHolder target;

  @UiThread
  public ListChapterAdapter$ViewHolder_ViewBinding(ListChapterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListChapterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
  }
}
