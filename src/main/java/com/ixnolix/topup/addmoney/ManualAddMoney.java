package com.ixnolix.topup.addmoney;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.BankGatewayAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.BankGateway;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.TextUtil;

/**
 * Lists bank gateways for manual deposit. The list is fetched again on every resume, so returning
 * to the screen refreshes it.
 */
public class ManualAddMoney extends Fragment {
    public RecyclerView recyclerView;
    public BankGatewayAdapter adapter;
    public ArrayList<BankGateway> gateways;
    public Loading loadingDialog;
    public ResponseMsg responseMessage;
    public SharedPreferenceManager preferenceManager;

    public String gatewayUrl;
    public TextView emptyView;

    @Override
    public void onResume() {
        super.onResume();
        // Show the loading dialog
        loadingDialog.show();

        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                //METHOD
                Request.Method.GET,
                //URL
                gatewayUrl, null,

                // Response Listener
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getBoolean throws if "status" is missing, which goes to the catch
                            // below.
                            boolean isSuccessful = response.getBoolean("status");

                            // If status is false or "data" is absent, the list is not cleared. The
                            // RecyclerView is only hidden behind the empty view.
                            if (isSuccessful && response.has("data")) {
                                gateways.clear();

                                JSONArray gatewaysArray = response.getJSONArray("data");
                                // If there are gateways, process them
                                if (gatewaysArray.length() > 0) {
                                    // Parse the data
                                    for (int i = 0; i < gatewaysArray.length(); i++) {

                                        // Get the current gateway object
                                        JSONObject gatewayObject = gatewaysArray.getJSONObject(i);

                                        // Parse the gateway data
                                        BankGateway gateway = new BankGateway();
                                        // Every key is required. One missing key throws and ends
                                        // the loop, keeping only the gateways added before it.
                                        gateway.setId(gatewayObject.getInt("id"));
                                        gateway.setBankName(gatewayObject.getString("name"));
                                        gateway.setAccountName(gatewayObject.getString("holder_name"));
                                        gateway.setAccountNumber(gatewayObject.getString("holder_number"));
                                        gateway.setIbnBban(gatewayObject.getString("ibn"));
                                        gateway.setBranch(gatewayObject.getString("branch"));
                                        gateway.setCountry(gatewayObject.getString("country"));
                                        gateway.setBankLogo(gatewayObject.getString("logo"));
                                        gateways.add(gateway);
                                    }
                                    // Notify the adapter to refresh the RecyclerView
                                    adapter.notifyDataSetChanged();
                                    // Hide the empty view and show the RecyclerView
                                    emptyView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    // Show the empty view if there are no gateways
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                // Show the empty view if there are no gateways
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A reply missing a key shows the gateways read so far.
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                        }
                        // Runs after both a parsed reply and a parse failure. HTTP and network
                        // failures go to the error handler instead.
                        new Handler().postDelayed(new DismissTask(2, ManualAddMoney.this), 100);

                    }
                },
                // Error Listener
                new ManualAddMoneyErrorHandler(ManualAddMoney.this)) {

            @Override
            public Map<String, String> getHeaders() {
                // Provide the headers
                Map<String, String> headers = new HashMap<>();

                // Add the Authorization header to the map
                StringBuilder authHeader = new StringBuilder("Bearer ");
                TextUtil.putHeader(preferenceManager, authHeader, headers, "Authorization");
                return headers;
            }
        };
        // Caching is off so that each resume asks the server again.
        jsonObjectRequest.setShouldCache(false);

        // Check if fragment is attached before adding the request
        if (isAdded() && getContext() != null) {
            // A new queue is created on every resume.
            RequestQueue requestQueue = Volley.newRequestQueue(requireContext());

            requestQueue.add(jsonObjectRequest);
            requestQueue.getCache().clear();
        }
    }

    /**
     * Supplies the string that onCreateView splits into the parts of gatewayUrl.
     */
    private native String bankGateways();
    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_manual_add_money, container, false);
        String bankGatewaysString = bankGateways(); // Retrieve the string from the native method

        // Process the string
        String[] parts = bankGatewaysString.split(":"); // Split the string by ":"
        if (parts.length == 3) { // Ensure the string has the correct format
            String encryptedBase = parts[0];
            String key = parts[1];
            String path = parts[2];

            // Decrypt the data
            String baseUrl = Base.decrypt(encryptedBase, key);

            // Construct the final gateway URL
            gatewayUrl = baseUrl + path;
        }

        // Initialize views and setup RecyclerView
        recyclerView = rootView.findViewById(R.id.rvBankGateway);
        emptyView = rootView.findViewById(R.id.bank_empty_view); // Empty view

        // Instances
        loadingDialog = new Loading(requireContext());
        preferenceManager = new SharedPreferenceManager(requireContext());
        responseMessage = new ResponseMsg(requireContext());

        // Initialize the list of gateways
        gateways = new ArrayList<>();

        // Initialize the adapter and set it to the RecyclerView
        adapter = new BankGatewayAdapter(requireContext(), gateways, new ManualAddMoneyErrorHandler(this));
        // Set the layout manager to the RecyclerView
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 13 off-screen item views before recycling them.
        recyclerView.setItemViewCacheSize(13);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

}
