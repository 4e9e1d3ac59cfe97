package com.ixnolix.topup.extras;

import android.os.Bundle;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.auth.PinInputActivity;
import com.ixnolix.topup.auth.PinResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirm on the registration sheet: posts the sheet's details and the documents its
 * PinInputActivity encoded to the registration URL. PinResponseHandler reads the reply.
 */
public final class ConfirmRegistrationClickListener implements View.OnClickListener {
    public final RegistrationConfirmationBottomSheet sheet;
    public final Bundle args;

    public ConfirmRegistrationClickListener(RegistrationConfirmationBottomSheet sheet, Bundle args) {
        this.sheet = sheet;
        this.args = args;
    }

    @Override
    public void onClick(View view) {
        PinInputActivity activity = (PinInputActivity) sheet.requireActivity();
        // A null value leaves its key out, as for an image that was not picked.
        JSONObject body = new JSONObject();
        try {
            body.put("name", args.getString("name"));
            body.put("country", args.getString("country"));
            body.put("phone", args.getString("phone"));
            body.put("type", args.getString("type"));
            body.put("password", args.getString("password"));
            body.put("pin", args.getString("pin"));
            body.put("selfie", args.getString("selfie"));
            body.put("address", activity.address);
            body.put("doc_mode", activity.docMode);
            body.put("passport_number", activity.passportNumber);
            body.put("nid_front", activity.nidFrontBase64);
            body.put("nid_back", activity.nidBackBase64);
            body.put("passport", activity.passportBase64);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        activity.loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, activity.registerUrl, body, new PinResponseHandler(activity), new PinResponseHandler(activity));
        // Images take time to upload; a resend would only meet its own phone as taken.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        Volley.newRequestQueue(activity).add(request);
    }
}
