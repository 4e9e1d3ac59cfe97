package com.ixnolix.topup.fragments;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ixnolix.topup.adapters.MobileBankingAdapter;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import v0.g_2;
import v0.l_2;
import v0.m_2;
import v0.o_2;

/**
 * Serves several roles. mode selects the behaviour in c, while d handles a logout response the
 * same way in every mode.
 */
public final class DashboardListener implements l_2, m_2, MobileBankingAdapter.OnMBankingClick {

    public final int mode;
    public final DashboardFragment fragment;

    public DashboardListener(DashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void d(Object response) {
        JSONObject obj = (JSONObject) response;

        try {
            if (obj.getBoolean("status")) {
                SharedPreferences.Editor editor = fragment.prefManager.editor;
                // Clears every stored preference, including showNoticeDialog, then runs
                // DashboardRunnable mode 0 after 600 ms.
                editor.clear();
                editor.apply();
                new Handler().postDelayed(new DashboardRunnable(fragment, 0), 600);
            } else {
                Toast.makeText(fragment.m(), "Logout Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c(o_2 error) {
        // Mode 0 is the dashboard request's error path. Every other mode only dismisses loading
        // and logs.
        switch (mode) {
            case 0:
                String staticResponse;
                g_2 networkResponse = error.f;
                String message = "";
                String mainMessage = "An error occurred.";

                if (networkResponse != null) {
                    // Try parsing as JSON
                    try {
                        // The body is read as UTF-8 JSON. If parsing fails, the default message
                        // and an empty session message are kept.
                        String jsonResponse = new String(networkResponse.b, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        mainMessage = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            JSONObject errors = jsonObject.getJSONObject("errors");
                            if (errors.has("session")) {
                                message = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    // The 401 branch shows the dialog with the top message and the session error.
                    // Any other code gets a toast with the top message.
                    if(networkResponse.a == 401) {
                        fragment.messageDialog.show();
                        fragment.messageDialog.setContent(mainMessage, message);
                        fragment.messageDialog.setCloseAction(fragment.k(), fragment.loading);
                        Toast.makeText(fragment.m(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        staticResponse = "Error: " +mainMessage;
                        Toast.makeText(fragment.m(), staticResponse, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    staticResponse = "Network error: " + error.getMessage();
                    Toast.makeText(fragment.m(), staticResponse, Toast.LENGTH_SHORT).show();
                }

                // Runs on every mode 0 path, 100 ms after the message.
                new Handler().postDelayed(new DashboardRunnable(fragment, 1), 100);
                break;
            default:
                fragment.loading.dismiss();
                Log.e("error", String.valueOf(error));
                break;
        }
    }
}
