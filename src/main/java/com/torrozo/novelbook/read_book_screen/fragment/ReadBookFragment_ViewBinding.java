/*
 * Fills the reading fragment's scrollView and txtContent fields by id from the inflated layout.
 * Each lookup fails if its view is missing or is of another type. unbind sets both fields back to
 * null and throws when called a second time, because target is cleared on the first call.
 */
package com.torrozo.novelbook.read_book_screen.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

public class ReadBookFragment_ViewBinding implements Unbinder {
  private ReadBookFragment target;

  @UiThread
  public ReadBookFragment_ViewBinding(ReadBookFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.txtContent = null;
  }
}
