/*
 * Binds CalendarTypeActivity's RecyclerView and EditText to its fields by resource id and clears
 * them again. Lookup is rooted at the decor view unless another root is given. unbind nulls the
 * held target first, so a second call throws.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class CalendarTypeActivity_ViewBinding implements Unbinder {
  private CalendarTypeActivity target;

  public CalendarTypeActivity_ViewBinding(CalendarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and type-checked, so a missing id or wrong view type throws during
   * binding.
   */
  public CalendarTypeActivity_ViewBinding(CalendarTypeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtNew = Utils.findRequiredViewAsType(source, R.id.dd_new, "field 'edtNew'", EditText.class);
  }

  @Override
  public void unbind() {
    CalendarTypeActivity target = this.target;
    // Reaching here with a null target means unbind already ran once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edtNew = null;
  }
}
