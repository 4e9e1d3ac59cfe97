package com.ixnolix.topup.addmoney;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.codecollection.bdautopay.bdautopay;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.MobileGatewayAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.MobileGateway;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.TextUtil;

/**
 * First tab of the add-money screen: automatic payment through the BDAutoPay view (a completed
 * payment is then credited by the server), and the mobile-wallet gateways, a tap on which opens
 * AddmoneyActivity.
 */
public class AddMoney extends Fragment implements bdautopay.OnPaymentListener {
    public RecyclerView recyclerView;
    public MobileGatewayAdapter adapter;
    public final ArrayList<MobileGateway> gateways = new ArrayList<>();
    public Loading loadingDialog;
    public ResponseMsg responseMessage;
    public SharedPreferenceManager preferenceManager;
    public EditText amountInput;
    public View formLayout;
    public bdautopay autoPayView;
    public String gatewaysUrl, autoAddMoneyUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String gateways();
    private native String autoAddMoney();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_money, container, false);
        String[] parts = gateways().split(":");
        if (parts.length == 3) {
            gatewaysUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        parts = autoAddMoney().split(":");
        if (parts.length == 3) {
            autoAddMoneyUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }

        loadingDialog = new Loading(requireContext());
        responseMessage = new ResponseMsg(requireContext());
        preferenceManager = new SharedPreferenceManager(requireContext());

        formLayout = rootView.findViewById(R.id.autoPayForm);
        amountInput = rootView.findViewById(R.id.autoPayAmount);
        autoPayView = rootView.findViewById(R.id.autoPayView);
        autoPayView.setOnPaymentListener(this);
        rootView.findViewById(R.id.autoPayButton).setOnClickListener(new PaymentClickListener(3, this));

        recyclerView = rootView.findViewById(R.id.rvMobileGateway);
        adapter = new MobileGatewayAdapter(requireContext(), gateways, new AddMoneyErrorListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingDialog.show();
        send(Request.Method.GET, gatewaysUrl, null, this::showGateways, new AddMoneyErrorListener(this));
    }

    /**
     * Lists the gateways of the server's reply, then dismisses the loading dialog.
     */
    public final void showGateways(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                gateways.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    MobileGateway gateway = new MobileGateway();
                    gateway.id = item.getInt("id");
                    gateway.name = item.getString("name");
                    gateway.logo = item.getString("logo");
                    gateway.code = item.getString("code");
                    gateway.type = item.getString("type");
                    gateway.number = item.optString("number");
                    gateways.add(gateway);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
        }
        new Handler().postDelayed(new DismissTask(0, this), 100);
    }

    /**
     * The payment view is done: a completed payment is sent to the server to be credited, any other
     * result is shown as not completed.
     */
    @Override
    public void onPaymentResult(boolean completed, String transactionId) {
        autoPayView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        if (!completed) {
            new Handler().postDelayed(new AutoAddMoneyResultTask(this, "Payment was not completed.", 1), 100);
            return;
        }
        loadingDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("amount", amountInput.getText().toString().trim());
            body.put("transaction_id", transactionId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        send(Request.Method.POST, autoAddMoneyUrl, body, new AutoAddMoneyListener(this, 1), new AutoAddMoneyListener(this, 0));
    }

    /**
     * Sends a request with the bearer token, not cached.
     */
    public final void send(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(method, url, body, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                TextUtil.putHeader(preferenceManager, new StringBuilder("Bearer "), headers, "Authorization");
                return headers;
            }
        };
        request.setShouldCache(false);
        Volley.newRequestQueue(requireContext()).add(request);
    }
}
