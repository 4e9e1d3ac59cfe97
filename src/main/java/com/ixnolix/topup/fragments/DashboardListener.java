/*
 * Handles Volley callbacks and banking-grid taps for DashboardFragment, working on the fragment's
 * preferences, dialog and loading view. A logout reply with a true status clears every stored
 * preference and posts DashboardRunnable action 0 after 600 ms; a false status shows a toast. On
 * error, mode 0 pulls a message and a session error from the response body and shows the dialog on
 * 401 or a toast otherwise. It then posts DashboardRunnable action 1 after 100 ms, while the other
 * modes only dismiss loading and log.
 */
package com.ixnolix.topup.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.adapters.MobileBankingAdapter;
import com.ixnolix.topup.model.MBankingModel;
import com.ixnolix.topup.screens.MobileBanking;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves several roles. mode selects the behaviour in onErrorResponse, while onResponse handles a
 * logout response the same way in every mode. onItemClick (mode 3) opens a mobile-banking service.
 */
public final class DashboardListener implements Response.ErrorListener, Response.Listener, MobileBankingAdapter.OnMBankingClick {

    /**
     * Set by the caller: 0 for dashboard fetch errors and 3 for the banking adapter; only 0 has
     * its own error branch.
     */
    public final int mode;
    public final DashboardFragment fragment;

    public DashboardListener(DashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Unchecked cast: the replies are expected to come from JsonObjectRequest subclasses,
        // which deliver JSONObject.
        JSONObject obj = (JSONObject) response;

        try {
            if (obj.getBoolean("status")) {
                SharedPreferences.Editor editor = fragment.prefManager.editor;
                // clear() removes every key, including showNoticeDialog, so a later first fetch
                // shows the notice dialog again.
                editor.clear();
                editor.apply();
                // The new Handler is bound to the calling thread, which is Volley's main-thread
                // delivery, and runs DashboardRunnable action 0 after 600 ms.
                new Handler().postDelayed(new DashboardRunnable(fragment, 0), 600);
            } else {
                Toast.makeText(fragment.getContext(), "Logout Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
                String toastText;
                // A null networkResponse means no HTTP reply came back, such as on a timeout or no
                // connection, which takes the network-error branch.
                NetworkResponse networkResponse = error.networkResponse;
                String sessionError = "";
                String mainMessage = "An error occurred.";

                if (networkResponse != null) {
                    // Try parsing as JSON
                    try {
                        // Parsing stops at the first failure and keeps what was read before it: a
                        // non-JSON body leaves mainMessage at its default and sessionError unset.
                        String jsonResponse = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        mainMessage = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            JSONObject errors = jsonObject.getJSONObject("errors");
                            if (errors.has("session")) {
                                sessionError = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    // On 401 the dialog takes the message as its title and the session error as
                    // its body, and setCloseAction receives the activity and the loading view.
                    if(networkResponse.statusCode == 401) {
                        fragment.messageDialog.show();
                        fragment.messageDialog.setContent(mainMessage, sessionError);
                        fragment.messageDialog.setCloseAction(fragment.getActivity(), fragment.loading);
                        Toast.makeText(fragment.getContext(), sessionError, Toast.LENGTH_SHORT).show();
                    } else {
                        toastText = "Error: " +mainMessage;
                        Toast.makeText(fragment.getContext(), toastText, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    toastText = "Network error: " + error.getMessage();
                    Toast.makeText(fragment.getContext(), toastText, Toast.LENGTH_SHORT).show();
                }

                // Posted after every mode-0 error, whichever branch ran.
                new Handler().postDelayed(new DashboardRunnable(fragment, 1), 100);
                break;
            default:
                // Non-zero modes only dismiss loading and log the error, with no toast.
                fragment.loading.dismiss();
                Log.e("error", String.valueOf(error));
                break;
        }
    }

    /**
     * Opens the transfer screen of the tapped service; MobileBanking takes its title from "service".
     */
    @Override
    public void onItemClick(ArrayList<MBankingModel> items, int position) {
        Intent intent = new Intent(fragment.getContext(), MobileBanking.class);
        // position indexes the list the adapter passes in, which is the fragment's bankingList
        // when the adapter forwards its own list.
        intent.putExtra("service", items.get(position).name);
        fragment.startActivity(intent);
    }
}
