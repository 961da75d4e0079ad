/*
 * Binds the four views of NotificationSettingActivity to its fields by resource id and nulls them
 * again on unbind. The one-argument constructor searches the activity's decor view, so the content
 * layout must already be set.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  private NotificationSettingActivity target;

  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field in the message.
    target.txtNotiEmail = Utils.findRequiredViewAsType(source, R.id.noti_email, "field 'txtNotiEmail'", TextView.class);
    target.toggleEmail = Utils.findRequiredViewAsType(source, R.id.toggle_email, "field 'toggleEmail'", ToggleButton.class);
    target.txtNotiPhone = Utils.findRequiredViewAsType(source, R.id.noti_phm, "field 'txtNotiPhone'", TextView.class);
    target.togglePhn = Utils.findRequiredViewAsType(source, R.id.toggle_phone, "field 'togglePhn'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    NotificationSettingActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNotiEmail = null;
    target.toggleEmail = null;
    target.txtNotiPhone = null;
    target.togglePhn = null;
  }
}
