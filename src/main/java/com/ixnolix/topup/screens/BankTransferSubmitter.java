package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ixnolix.topup.extras.Helper;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankTransferSubmitter implements Y0.a_2, v0.l_2, v0.m_2 {
    public final int kind;
    public final BankTransfer bankTransfer;

    public BankTransferSubmitter(BankTransfer bankTransfer, int kind) {
        this.kind = kind;
        this.bankTransfer = bankTransfer;
    }

    @Override
    public final void c(v0.o_2 error) {
        BankTransfer bankTransfer = this.bankTransfer;
        switch (this.kind) {
            case 1: {
                int value = BankTransfer.DEFAULT_VALUE;
                v0.g_2 response = error.f;
                if (response != null) {
                    String message = "An error occurred.";
                    String session = "";
                    try {
                        String body = new String(response.b, StandardCharsets.UTF_8);
                        JSONObject json = new JSONObject(body);
                        message = json.optString("message", "An error occurred.");
                        if (json.has("errors")) {
                            JSONObject errors = json.getJSONObject("errors");
                            if (errors.has("session")) {
                                session = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (response.a == 401) {
                        bankTransfer.responseMsg.show();
                        bankTransfer.responseMsg.c(message, session);
                        bankTransfer.responseMsg.b(bankTransfer, bankTransfer.loading);
                        Toast.makeText(bankTransfer, session, 0).show();
                    } else {
                        Toast.makeText(bankTransfer, "Error: " + message, 0).show();
                    }
                } else {
                    Toast.makeText(bankTransfer, "Network error: " + error.getMessage(), 0).show();
                }
                new Handler().postDelayed(new BankTransferDismisser(bankTransfer, 1), 100L);
                return;
            }
            default: {
                int value = BankTransfer.DEFAULT_VALUE;
                Toast.makeText(bankTransfer, "Network error: " + error.getMessage(), 0).show();
                new Handler().postDelayed(new BankTransferDismisser(bankTransfer, 2), 100L);
                return;
            }
        }
    }

    @Override
    public final void a() {
        BankTransfer bankTransfer = this.bankTransfer;
        String accountName = A1.c_2.f(bankTransfer.digitOne);
        String district = A1.c_2.f(bankTransfer.digitTwo);
        String accountNumber = A1.c_2.f(bankTransfer.digitThree);
        String reference = A1.c_2.f(bankTransfer.digitFour);
        String amount = A1.c_2.f(bankTransfer.digitFive);
        if (accountName.isEmpty()) {
            bankTransfer.digitOne.setError("Required...");
            bankTransfer.digitOne.requestFocus();
        } else if (district.isEmpty()) {
            bankTransfer.digitTwo.setError("Required...");
            bankTransfer.digitTwo.requestFocus();
        } else if (accountNumber.isEmpty()) {
            bankTransfer.digitThree.setError("Required...");
            bankTransfer.digitThree.requestFocus();
        } else {
            String pin = bankTransfer.pinCode;
            if (pin == null) {
                Toast.makeText(bankTransfer, "Enter your pin", 0).show();
            } else if (!pin.equalsIgnoreCase(bankTransfer.preferences.b())) {
                Toast.makeText(bankTransfer, "Your pin is wrong...", 0).show();
            } else {
                Helper.hideKeyboard(bankTransfer);
                bankTransfer.loading.show();
                JSONObject body = new JSONObject();
                try {
                    body.put("bank_name", bankTransfer.selectedBank);
                    body.put("ac_name", accountName);
                    body.put("ac_number", accountNumber);
                    body.put("district_name", district);
                    body.put("reference", reference);
                    body.put("amount", amount);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                v0.j_2 request = new BankTransfer$3(bankTransfer, bankTransfer.bankCodes, body, new BankTransferSubmitter(bankTransfer, 2), new BankTransferSubmitter(bankTransfer, 3));
                v0.k_2 queue = s4.d_2.B(bankTransfer);
                request.p = new D0.h(10000, 1);
                queue.a(request);
            }
        }
    }

    @Override
    public final void d(Object result) {
        JSONObject json = (JSONObject) result;
        int value = BankTransfer.DEFAULT_VALUE;
        BankTransfer bankTransfer = this.bankTransfer;
        try {
            if (json.getBoolean("status")) {
                String string = json.getString("message");
                bankTransfer.digitOne.setText("");
                bankTransfer.digitThree.setText("");
                bankTransfer.digitTwo.setText("");
                bankTransfer.digitFour.setText("");
                bankTransfer.digitFive.setText("");
                bankTransfer.digitSix.setText("");
                bankTransfer.digitSeven.setText("");
                bankTransfer.digitEight.setText("");
                bankTransfer.digitNine.setText("");
                new Handler().postDelayed(new BankTransferToast(bankTransfer, string, 1), 0L);
            } else {
                String errors = json.getString("errors");
                bankTransfer.digitFive.setError(errors);
                new Handler().postDelayed(new BankTransferToast(bankTransfer, errors, 0), 0L);
            }
            new Handler().postDelayed(new BankTransferDismisser(bankTransfer, 0), 0L);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
        }
    }
}
