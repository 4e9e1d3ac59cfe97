package com.ixnolix.topup.drive;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.DriveAdapter;
import com.ixnolix.topup.extras.DrivePurchase;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.DriveModel;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.TextUtil;

/**
 * One operator's tab of packages: on every resume it loads the operator's regular or drive
 * packages (arg isRegular), and a tap opens DrivePurchase for the package. Robi, Grammen,
 * Banglalink and Airtel give the URL and the listeners.
 */
public abstract class PackageFragment extends Fragment implements DriveAdapter.OnDriveClick {
    public ResponseMsg responseMsg;
    public Loading loading;
    public SharedPreferenceManager prefs;
    public DriveAdapter adapter;
    public final ArrayList<DriveModel> packages = new ArrayList<>();
    public String packagesUrl;

    /** The native library's string of the operator's package list. */
    abstract String packagesPath();

    /** The operator's reply listener (its PackagesListener). */
    abstract Response.Listener<JSONObject> listener();

    /** The operator's ProviderErrorListener. */
    abstract Response.ErrorListener errorListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drive_packages, container, false);
        String[] parts = packagesPath().split(":");
        if (parts.length == 3) {
            packagesUrl = Base.decrypt(parts[0], parts[1]) + parts[2] + "?isRegular=" + requireArguments().getBoolean("isRegular");
        }
        responseMsg = new ResponseMsg(requireContext());
        loading = new Loading(requireContext());
        prefs = new SharedPreferenceManager(requireContext());
        adapter = new DriveAdapter(requireContext(), packages, this);
        RecyclerView list = view.findViewById(R.id.rvDrivePackages);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loading.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, packagesUrl, null, listener(), errorListener()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                TextUtil.putHeader(prefs, new StringBuilder("Bearer "), headers, "Authorization");
                return headers;
            }
        };
        request.setShouldCache(false);
        Volley.newRequestQueue(requireContext()).add(request);
    }

    /**
     * Lists the packages of the server's reply.
     */
    public final void showPackages(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                packages.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    DriveModel model = new DriveModel();
                    model.id = item.getInt("id");
                    model.title = item.getString("title");
                    model.price = item.getInt("price");
                    model.discount = item.getInt("discount");
                    model.days = item.getString("days");
                    model.quantity = item.getString("quantity");
                    model.validity = item.getString("validity");
                    packages.add(model);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
        }
    }

    @Override
    public void onItemClick(ArrayList<DriveModel> items, int position) {
        DrivePurchase purchase = new DrivePurchase(requireContext());
        purchase.show();
        purchase.bindPackage(items, position);
    }
}
