/*
 * Connects GalleryDetailActivity's bound fields and its onClick handler to views found under a
 * given root, and clears them again. The one-argument constructor uses the activity window's decor
 * view as that root. The two-argument constructor looks up each id, casts it to the field's type
 * and gives the image_add, YouTube and gallery views a debouncing click listener that calls
 * target.onClick. unbind nulls every field and listener and may run only once.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velmedex.R;

public class GalleryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private GalleryDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View imgAddView;
  private View floatBtnYouTubeView;
  private View floatBtnGalleryView;

  public GalleryDetailActivity_ViewBinding(GalleryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryDetailActivity_ViewBinding(final GalleryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain view first, because it serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.image_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.image_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // The debouncing listener ignores a quick repeat click, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.text_details, "field 'txtDetails'", TextView.class);
    target.layoutFloatingButton = Utils.findRequiredViewAsType(source, R.id.layoutFloatingButton, "field 'layoutFloatingButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.floatBtnYouTube, "field 'floatBtnYouTube' and method 'onClick'");
    target.floatBtnYouTube = Utils.castView(view, R.id.floatBtnYouTube, "field 'floatBtnYouTube'", FloatingActionButton.class);
    floatBtnYouTubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatBtnGallery, "field 'floatBtnGallery' and method 'onClick'");
    target.floatBtnGallery = Utils.castView(view, R.id.floatBtnGallery, "field 'floatBtnGallery'", FloatingActionButton.class);
    floatBtnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GalleryDetailActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.imgAdd = null;
    target.txtDetails = null;
    target.layoutFloatingButton = null;
    target.floatBtnYouTube = null;
    target.floatBtnGallery = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.emptyView = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    floatBtnYouTubeView.setOnClickListener(null);
    floatBtnYouTubeView = null;
    floatBtnGalleryView.setOnClickListener(null);
    floatBtnGalleryView = null;
  }
}
