/*
 * Fills SettingActivity's eight view fields by id from a view tree and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so it must run
 * after setContentView, as it does through ButterKnife.bind in SettingActivity.init. Each lookup
 * fails if its id is missing or the view is of a different type.
 */
package com.torrozo.novelbook.setting_screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;
import com.suke.widget.SwitchButton;
import com.warkiz.widget.IndicatorSeekBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view holds the content set by setContentView, so every id in activity_setting can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_font_size, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.itemBack = Utils.findRequiredViewAsType(source, R.id.item_back, "field 'itemBack'", LinearLayout.class);
    target.spinnerFont = Utils.findRequiredViewAsType(source, R.id.spinner_font, "field 'spinnerFont'", Spinner.class);
    target.spinnerFontQuote = Utils.findRequiredViewAsType(source, R.id.spinner_font_quote, "field 'spinnerFontQuote'", Spinner.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.txtQuote = Utils.findRequiredViewAsType(source, R.id.txt_quote, "field 'txtQuote'", TextView.class);
    target.txtTextSample = Utils.findRequiredViewAsType(source, R.id.txt_text_sample, "field 'txtTextSample'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above rejects any later unbind call.
    this.target = null;

    // All eight fields are nulled, so the activity no longer holds its views after unbinding.
    target.indicatorSeekBar = null;
    target.itemBack = null;
    target.spinnerFont = null;
    target.spinnerFontQuote = null;
    target.switchButton = null;
    target.txtQuote = null;
    target.txtTextSample = null;
    target.txtTitle = null;
  }
}
