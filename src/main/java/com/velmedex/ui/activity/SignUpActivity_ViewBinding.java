/*
 * Connects SignUpActivity's annotated fields to views in its layout and sends taps on four of them
 * to its onClick. The constructor looks up each view by ID and fails if a required view is absent
 * or of the wrong type. It also keeps the four clickable views so that unbind can detach their
 * listeners. unbind may run only once; it nulls the activity's fields and the listeners and throws
 * if called again.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.velmedex.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view7f09006f;

  private View view7f090072;

  private View view7f090073;

  private View view7f090319;

  /**
   * Uses the window's decor view as the root, so the layout must already be set for the lookups to
   * find their views.
   */
  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.txtSignUP = Utils.findRequiredViewAsType(source, R.id.text_view_Sign_up, "field 'txtSignUP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Signup, "field 'btnSignUpMail' and method 'onClick'");
    target.btnSignUpMail = Utils.castView(view, R.id.btn_Signup, "field 'btnSignUpMail'", Button.class);
    view7f09006f = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtOr = Utils.findRequiredViewAsType(source, R.id.text_or, "field 'txtOr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fb, "field 'btnFb' and method 'onClick'");
    target.btnFb = Utils.castView(view, R.id.btn_fb, "field 'btnFb'", Button.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "field 'btnGoogle' and method 'onClick'");
    target.btnGoogle = Utils.castView(view, R.id.btn_google, "field 'btnGoogle'", Button.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chkTerm = Utils.findRequiredViewAsType(source, R.id.chkTerm, "field 'chkTerm'", CheckBox.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.button_facebook_login, "field 'loginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.txt_log_in, "field 'txtLogIn' and method 'onClick'");
    target.txtLogIn = Utils.castView(view, R.id.txt_log_in, "field 'txtLogIn'", TextView.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtCheckBox = Utils.findRequiredViewAsType(source, R.id.txtCheckBox, "field 'txtCheckBox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws here, before it can reach the view fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSignUP = null;
    target.btnSignUpMail = null;
    target.txtOr = null;
    target.btnFb = null;
    target.btnGoogle = null;
    target.chkTerm = null;
    target.loginButton = null;
    target.txtLogIn = null;
    target.txtCheckBox = null;

    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
  }
}
