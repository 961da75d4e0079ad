/*
 * Connects the activity's annotated fields and click handler to views under a given root. Each
 * required view is looked up by id and cast to its field's type. The sign-up button, the log-in
 * text and the back view forward their clicks to onClick through a debouncing listener. unbind
 * clears the fields and listeners, and it can run only once.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SignUpWithMailActivity_ViewBinding implements Unbinder {
  private SignUpWithMailActivity target;

  private View btnSignupView;
  private View txtLogInView;
  private View backPressView;

  /**
   * Binding an activity searches the whole window through its decor view.
   */
  public SignUpWithMailActivity_ViewBinding(SignUpWithMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup fails with an error naming the field if the view id is missing from the layout or the
   * view has the wrong type.
   */
  public SignUpWithMailActivity_ViewBinding(final SignUpWithMailActivity target, View source) {
    this.target = target;

    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.text_view_Sign_up, "field 'txtSignUp'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_Signup, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_Signup, "field 'btnSubmit'", Button.class);
    btnSignupView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not start two sign-ups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_log_in, "field 'txtLogIn' and method 'onClick'");
    target.txtLogIn = Utils.castView(view, R.id.txt_log_in, "field 'txtLogIn'", TextView.class);
    txtLogInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.txtCheckBox = Utils.findRequiredViewAsType(source, R.id.txtCheckBox, "field 'txtCheckBox'", TextView.class);
    target.chkTerm = Utils.findRequiredViewAsType(source, R.id.chkTerm, "field 'chkTerm'", CheckBox.class);
    // The back view has no field, so only its listener reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.backPress, "method 'onClick'");
    backPressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpWithMailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSignUp = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.btnSubmit = null;
    target.txtLogIn = null;
    target.rootView = null;
    target.txtCheckBox = null;
    target.chkTerm = null;

    // Removing the listeners stops the views from holding references to the activity.
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
    txtLogInView.setOnClickListener(null);
    txtLogInView = null;
    backPressView.setOnClickListener(null);
    backPressView = null;
  }
}
