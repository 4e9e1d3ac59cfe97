package com.ixnolix.topup.auth;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixnolix.topup.extras.Helper;

/**
 * Mode 0 submits the selfie reset, mode 1 closes the screen, and any other mode opens the selfie
 * source dialog.
 */
public final class ForgotClickListener implements View.OnClickListener {
    public final int mode;
    public final ForgotActivity activity;

    public ForgotClickListener(ForgotActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ForgotActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                final ForgotActivity ctx = this.activity;
                // Collect inputs
                final String phone = (ctx.phoneInput.getText() == null) ? "" : ctx.phoneInput.getText().toString().trim();

                // Both checks run before returning, so a missing phone and a missing selfie are
                // reported together.
                boolean hasErr = false;
                if (phone.isEmpty()) {
                    ctx.phoneInput.setError("Enter your account phone number");
                    ctx.phoneInput.requestFocus();
                    hasErr = true;
                }
                if (ctx.selfieUri == null) {
                    Toast.makeText(ctx, "Please take a selfie", Toast.LENGTH_SHORT).show();
                    hasErr = true;
                }
                if (hasErr) return;

                Helper.hideKeyboard(ctx);
                // The button stays disabled until the upload callback re-enables it, which blocks
                // duplicate submissions.
                ctx.submitButton.setEnabled(false);
                ctx.loadingDialog.show();

                RequestQueue queue = Volley.newRequestQueue(ctx);
                // The trimmed phone is passed both to the request and to its listener object.
                Request<NetworkResponse> request = new ForgotActivity.SelfieUploadRequest(
                        ctx, ctx.serverUrl,
                        new ForgotResponseListener(ctx, phone, 4),
                        new ForgotUploadCallback(ctx), phone
                );

                request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
                queue.add(request);
            }
            break;
            case 1: {
                activity.finish();
            }
            break;
            default: {
                // Ask for the selfie source
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setTitle("Choose Selfie Source");
                // Only one item is offered, so the listener always sees index 0.
                String[] items = {"Take Photo"};
                ImageSourceDialogListener listener = new ImageSourceDialogListener(activity, 1);
                builder.setItems(items, listener);
                builder.setNegativeButton("Cancel", null);
                builder.setCancelable(false);
                builder.create().show();
            }
            break;
        }
    }
}
