/*
 * Binds the verification screen's views to the activity fields and routes clicks on the resend,
 * verify and back views to the activity's onClick. The constructor looks up each view under a root
 * view and keeps its own references to the clickable ones. unbind clears both the activity fields
 * and those listeners, and it may be called only once.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class EmailVerificationActivity_ViewBinding implements Unbinder {
  private EmailVerificationActivity target;

  private View btnResendView;
  private View btnVerifyView;
  private View backView;

  public EmailVerificationActivity_ViewBinding(EmailVerificationActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EmailVerificationActivity_ViewBinding(final EmailVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once, naming the quoted field, when the id is missing from the
    // layout.
    target.txtEmailVerification = Utils.findRequiredViewAsType(source, R.id.text_email_verification, "field 'txtEmailVerification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResendEmail' and method 'onClick'");
    target.btnResendEmail = Utils.castView(view, R.id.btn_resend, "field 'btnResendEmail'", Button.class);
    btnResendView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, which
    // prevents the same request from being sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerifyEmail' and method 'onClick'");
    target.btnVerifyEmail = Utils.castView(view, R.id.btn_verify, "field 'btnVerifyEmail'", TextView.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EmailVerificationActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmailVerification = null;
    target.btnResendEmail = null;
    target.btnVerifyEmail = null;

    btnResendView.setOnClickListener(null);
    btnResendView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
