/*
 * Looks up the splash image view once, stores it in the activity's field and clears that field
 * again on unbind.
 */
package com.torrozo.novelbook.splash_screen;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrozo.novelbook.R;

/**
 * Binds imv_image for SplashActivity; ButterKnife.bind finds this class by name.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no view given, the window's decor view is the root searched for imv_image.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imvImageSplash = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImageSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImageSplash = null;
  }
}
