/*
 * Connects BusinessProfileActivity's annotated fields to views in its layout and routes image taps
 * to its OnClick method, in the form ButterKnife.bind expects to find. The constructor looks up
 * every view under a root view, which defaults to the window's decor view. unbind later clears
 * those fields and the click listener.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class BusinessProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as already cleared.
   */
  private BusinessProfileActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's imageView field has been
   * nulled.
   */
  private View viewImageView;

  @UiThread
  public BusinessProfileActivity_ViewBinding(BusinessProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessProfileActivity_ViewBinding(final BusinessProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type, so the layout must keep these ids and types.
    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtChooseProfileImage = Utils.findRequiredViewAsType(source, R.id.txt_choose_profile_image, "field 'txtChooseProfileImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'OnClick'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    viewImageView = view;
    // The debouncing listener drops taps that come in quick succession, so one burst of taps opens
    // the image picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.text_business_name, "field 'txtBusinessName'", TextView.class);
    target.edtBusinessName = Utils.findRequiredViewAsType(source, R.id.edt_business_name, "field 'edtBusinessName'", EditText.class);
    target.txtBusinessEmail = Utils.findRequiredViewAsType(source, R.id.text_business_email, "field 'txtBusinessEmail'", TextView.class);
    target.edtBusinessEmail = Utils.findRequiredViewAsType(source, R.id.edt_business_email, "field 'edtBusinessEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessProfileActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwipe = null;
    target.progressBar = null;
    target.txtChooseProfileImage = null;
    target.imageView = null;
    target.txtBusinessName = null;
    target.edtBusinessName = null;
    target.txtBusinessEmail = null;
    target.edtBusinessEmail = null;

    viewImageView.setOnClickListener(null);
    viewImageView = null;
  }
}
