/*
 * Binds the category-name TextView of a ListCategoryBookAdapter row holder and releases it. unbind
 * nulls the stored target first, so calling it a second time throws IllegalStateException instead
 * of clearing twice.
 */
package com.torrozo.novelbook.home_screen.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class ListCategoryBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListCategoryBookAdapter.ViewHolder target;

  @UiThread
  public ListCategoryBookAdapter$ViewHolder_ViewBinding(ListCategoryBookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no txt_cate_name TextView.
    target.txtCateName = Utils.findRequiredViewAsType(source, R.id.txt_cate_name, "field 'txtCateName'", TextView.class);
  }

  @Override
  public void unbind() {
    ListCategoryBookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCateName = null;
  }
}
