/*
 * Binds SignInActivity's sign-in form views by id onto its fields. Clicks on six of them (sign-in,
 * the two social buttons, the log-in text, the back image and the forgot-password text) all go to
 * the single onClick(View), which receives the tapped view so the activity can tell them apart.
 * The email and password fields and two plain texts are bound without listeners. unbind() nulls
 * every field, removes the six listeners and throws on a second call.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * These views are kept only so that unbind() can detach their click listeners.
   */
  private View btnSignInView;

  private View btnFbView;

  private View btnGoogleView;

  private View txtLogInView;

  private View imgBackView;

  private View txtForgotPasswordView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view is the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails at bind time with a message naming the field.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_SignIn, "field 'btnSignIn' and method 'onClick'");
    target.btnSignIn = Utils.castView(view, R.id.btn_SignIn, "field 'btnSignIn'", Button.class);
    btnSignInView = view;
    // The debouncing listener drops a click that follows another too quickly and passes the
    // clicked view p0 through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb, "field 'btnFbSignIn' and method 'onClick'");
    target.btnFbSignIn = Utils.castView(view, R.id.btn_fb, "field 'btnFbSignIn'", Button.class);
    btnFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "field 'btnGoogle' and method 'onClick'");
    target.btnGoogle = Utils.castView(view, R.id.btn_google, "field 'btnGoogle'", Button.class);
    btnGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_log_in, "field 'txtLogIn' and method 'onClick'");
    target.txtLogIn = Utils.castView(view, R.id.txt_log_in, "field 'txtLogIn'", TextView.class);
    txtLogInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtLogin and txtLogIn are separate fields bound to different ids; only txtLogIn takes
    // clicks.
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.text_view_Sign_up, "field 'txtLogin'", TextView.class);
    target.txtOr = Utils.findRequiredViewAsType(source, R.id.text_or, "field 'txtOr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backPress, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.backPress, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'txtForgotPassword' and method 'onClick'");
    target.txtForgotPassword = Utils.castView(view, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    txtForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Nulling target first turns a repeat unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtPassword = null;
    target.btnSignIn = null;
    target.btnFbSignIn = null;
    target.btnGoogle = null;
    target.txtLogIn = null;
    target.txtLogin = null;
    target.txtOr = null;
    target.imgBack = null;
    target.txtForgotPassword = null;

    // Listeners are removed through the saved views because the matching fields were already
    // nulled above.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    btnFbView.setOnClickListener(null);
    btnFbView = null;
    btnGoogleView.setOnClickListener(null);
    btnGoogleView = null;
    txtLogInView.setOnClickListener(null);
    txtLogInView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtForgotPasswordView.setOnClickListener(null);
    txtForgotPasswordView = null;
  }
}
