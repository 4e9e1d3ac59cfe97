package com.ixnolix.topup.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import com.hbb20.CountryCodePicker;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.screens.InsetsPaddingListener;
import com.ixnolix.topup.utils.Base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * ForgotActivity provides password recovery:
 *
 * - User enters their phone number
 * - User selects a country code using the country picker
 * - User attaches a selfie image
 *
 * The phone number and selfie file are sent to the server via a multipart/form-data POST request.
 */
public class ForgotActivity extends AppCompatActivity {

    /**
     * Set in onCreate from the three colon-separated parts returned by send(). It stays null when
     * the split does not give exactly three parts.
     */
    public String serverUrl;

    // UI elements
    public CountryCodePicker countryPicker;  // Country code picker widget
    public EditText phoneInput;              // User input for phone number
    public Button submitButton;              // Button to submit recovery request
    public Loading loadingDialog;            // Custom loading indicator

    // Selfie upload UI
    public CardView selfieCard;
    public TextView selfieStatusText;
    public ImageView selfiePreview;
    public ImageView selfieClearIcon;

    // Variables to manage selfie image state
    public Uri selfieUri;
    /**
     * Target URI handed to the camera before it opens. It is copied into selfieUri only when
     * request code 3001 returns RESULT_OK.
     */
    public Uri pendingSelfieUri;
    /**
     * Empty until a selfie is resolved. SelfieUploadRequest falls back to image/jpeg and jpg while
     * these are empty or null.
     */
    public String selfieMimeType = "";
    public String selfieExtension = "";

    static {
        // Must run before any native method of this class is called, since onCreate calls send()
        // right away.
        System.loadLibrary("native-lib");
    }

    /**
     * Returns "a:b:c". Base.decrypt gets the first two parts, and the third is appended to its
     * result unchanged.
     */
    private native String send();

    /**
     * Handles the selfie result and resolves its MIME type and extension.
     * Falls back to the URL when the MIME type gives no extension.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the previous selfie, preview and type untouched.
        if (resultCode != RESULT_OK) return;

        // Selfie taken with the camera
        if (requestCode == 3001) {
            // For any other request code, selfieUri keeps the value it already had, and the block
            // below resolves its type again.
            selfieUri = pendingSelfieUri;
            Log.e("@@@SELFIE", "Selfie from camera: " + selfieUri);
        }

        if (selfieUri != null) {
            // Can be null when the resolver cannot tell the type. selfieMimeType then holds null,
            // and the upload falls back to image/jpeg.
            String type = getContentResolver().getType(selfieUri);
            selfieMimeType = type;

            String ext = null;
            if (type != null && !type.isEmpty()) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            }
            if (ext != null && !ext.isEmpty()) {
                selfieExtension = ext.toLowerCase(Locale.ROOT);
            } else {
                String urlExt = MimeTypeMap.getFileExtensionFromUrl(selfieUri.toString());
                selfieExtension = urlExt != null && !urlExt.isEmpty() ? urlExt.toLowerCase(Locale.ROOT) : "jpg";
            }

            // Show preview
            selfiePreview.setImageURI(selfieUri);
            selfiePreview.setVisibility(View.VISIBLE);
            selfieClearIcon.setVisibility(View.VISIBLE);
            // Clearing the prompt text leaves the preview and clear icon as the visible state of
            // the card.
            selfieStatusText.setText("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content draws behind the system bars. The insets listener on root below pads it back
        // into view.
        EdgeToEdge.enable(this);

        // Window insets controller, light status bars off
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // False makes the status bar icons light, for a dark background behind them.
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_forgot);

        // Handle safe area insets
        final View root = findViewById(R.id.root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(20));

        String encoded = send();
        // Without exactly three parts serverUrl stays null, and no upload URL is available.
        String[] parts = encoded.split(":");
        if (parts.length == 3) {
            String baseUrl = Base.decrypt(parts[0], parts[1]);
            serverUrl = baseUrl + parts[2];
        }

        selfieCard = findViewById(R.id.selfieCard);
        selfieStatusText = findViewById(R.id.selfieStatusText);
        selfiePreview = findViewById(R.id.selfiePreview);
        selfieClearIcon = findViewById(R.id.selfieClearIcon);

        // Both stay hidden until onActivityResult has a selfie to show.
        selfiePreview.setVisibility(View.GONE);
        selfieClearIcon.setVisibility(View.GONE);

        // Initialize core components
        countryPicker = findViewById(R.id.ccp);
        phoneInput = findViewById(R.id.phoneField);
        submitButton = findViewById(R.id.submitButton);

        loadingDialog = new Loading(ForgotActivity.this);

        // Back button
        findViewById(R.id.back).setOnClickListener(
            new ForgotClickListener(ForgotActivity.this, 1));

        // Set default country selection
        countryPicker.setDefaultCountryUsingNameCode("BD");
        // True makes the picker fall back to the BD default when detection fails.
        countryPicker.setAutoDetectedCountry(true);
        countryPicker.getDefaultCountryCode();

        // Track country code changes
        countryPicker.setOnCountryChangeListener(
            new ForgotUploadCallback(ForgotActivity.this));

        // One listener instance serves the card, the status text and the clear icon.
        ForgotClickListener listener = new ForgotClickListener(ForgotActivity.this, 2);

        // Attach selfie selection handlers
        selfieCard.setOnClickListener(listener);
        selfieStatusText.setOnClickListener(listener);
        selfieClearIcon.setOnClickListener(listener);

        // Handle submit button click
        submitButton.setOnClickListener(
            new ForgotClickListener(ForgotActivity.this, 0));
    }

    /**
     * Custom VolleyMultipartRequest extension that supports text fields and a file upload.
     */
    public static abstract class VolleyMultipartRequest extends Request<NetworkResponse> {

        /**
         * One file part: the bytes, plus the filename and Content-Type written into its part
         * headers.
         */
        public static class DataPart {
            public String fileName;
            public byte[] content;
            public String mimeType;
        }

        public final ForgotResponseListener responseListener;
        /**
         * getHeaders returns an empty map while this is empty, and returns this map itself once it
         * has entries.
         */
        public final HashMap headers;
        public final String boundary;

        public VolleyMultipartRequest(
                String url, ForgotResponseListener listener, ForgotUploadCallback errorListener) {
            super(Request.Method.POST, url, errorListener);
            this.headers = new HashMap<>();

            responseListener = listener;
            // "apiclient-" followed by the current milliseconds. getBodyContentType and every
            // delimiter in getBody read this one field, so they always agree.
            boundary = "apiclient-" + System.currentTimeMillis();
        }

        @Override
        public final void deliverResponse(NetworkResponse response) {
            // Hands over the raw NetworkResponse. Any parsing of the body is left to the listener.
            responseListener.onResponse(response);
        }

        @Override
        public final Map getHeaders() {
            if (headers.isEmpty()) {
                return Collections.emptyMap();
            }
            return headers;
        }

        @Override
        public final String getBodyContentType() {
            return "multipart/form-data;boundary=" + boundary;
        }

        @Override
        public final byte[] getBody() {
            // Each part is "--boundary CRLF, headers, CRLF, body CRLF". The whole body is closed
            // by "--boundary-- CRLF".
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            String LINE = "\r\n";

            try {
                // Add text fields
                Map textMap = getParams();
                if (textMap.size() > 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) textMap.entrySet()) {
                        byte[] keyBytes =
                                ("--" + boundary + LINE).getBytes();
                        bos.write(keyBytes);

                        String disData =
                                "Content-Disposition: form-data; name=\""
                                        + entry.getKey() + "\"" + LINE;
                        byte[] disDataBytes = disData.getBytes();
                        bos.write(disDataBytes);

                        byte[] contentType =
                                ("Content-Type: text/plain; charset=UTF-8" + LINE)
                                        .getBytes();
                        bos.write(contentType);

                        // This blank line ends the part headers. Without it the server would read
                        // the value as another header.
                        bos.write(LINE.getBytes());

                        // Every value must be a String. Any other type throws ClassCastException,
                        // which is caught below.
                        bos.write(((String) entry.getValue()).getBytes("UTF-8"));
                        bos.write(LINE.getBytes());
                    }
                }

                // Add file fields
                Map<String, DataPart> dataParts = getDataParams();
                // With no file parts, the body holds only the text fields and the closing
                // delimiter.
                if (dataParts.size() > 0) {
                    for (Map.Entry<String, DataPart> entry :
                            dataParts.entrySet()) {
                        byte[] boundaryLine =
                                ("--" + boundary + LINE).getBytes();
                        bos.write(boundaryLine);

                        DataPart file = entry.getValue();

                        String disData =
                                "Content-Disposition: form-data; name=\""
                                        + entry.getKey()
                                        +
                                        "\"; filename=\"" +
                                        file.fileName + "\"" + LINE;
                        byte[] disDataBytes = disData.getBytes();
                        bos.write(disDataBytes);

                        byte[] contentType =
                                ("Content-Type: " + file.mimeType + LINE)
                                        .getBytes();
                        bos.write(contentType);

                        byte[] contentEncoding =
                                ("Content-Transfer-Encoding: binary" + LINE)
                                        .getBytes();
                        bos.write(contentEncoding);

                        bos.write(LINE.getBytes());

                        bos.write(file.content);
                        bos.write(LINE.getBytes());
                    }
                }

                // End of multipart body
                byte[] eoPart =
                        ("--" + boundary + "--" + LINE).getBytes();
                bos.write(eoPart);
            } catch (Exception ex) {
                // The bytes written so far are still returned, so after an error the body lacks
                // its closing delimiter.
                Log.e("@@@SELFIE", "multipart_body_err", ex);
            }

            return bos.toByteArray();
        }

        public abstract HashMap<String, DataPart> getDataParams();

        @Override
        public abstract Map getParams();

        @Override
        public final Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
            // Cache metadata comes from the response headers. The response itself is passed on
            // unparsed.
            Cache.Entry cacheEntry =
                    HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(response, cacheEntry);
        }
    }

    /**
     * Creates a temporary image file in the app's external pictures directory.
     * @return The created temporary File.
     * @throws IOException If file creation fails.
     */
    public final File createImageFile() throws IOException {
        // The stamp follows yyyyMMdd_HHmmss in the device locale. createTempFile adds random
        // digits, so two files in the same second still get different names.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when storage is unavailable. createTempFile then uses
        // the default temporary directory.
        if (dir != null && !dir.exists()) dir.mkdirs();
        File pic = File.createTempFile("SELFIE_" + stamp + "_", ".jpg", dir);
        pic.getAbsolutePath();
        return pic;
    }

    /**
    * Multipart request for sending phone number and proof of identity (selfie).
    * Handles both form field ("phone") and file ("selfie") upload.
    */
    static class SelfieUploadRequest extends ForgotActivity.VolleyMultipartRequest {

        /**
         * Phone number entered by the user.
         */
        public final String phone;

        /**
         * Reference to current ForgotActivity instance.
         */
        public final ForgotActivity activity;

        /**
         * Constructor.
         *
         * @param activ Owning activity
         * @param host Target URL
         * @param listener Success callback
         * @param error Error callback
         * @param ph Phone number string
         */
        public SelfieUploadRequest(ForgotActivity activ, String host, ForgotResponseListener listener,
                    ForgotUploadCallback error, String ph) {
            super(host, listener, error);
            activity = activ;
            phone = ph;
        }

        @Override
        public final Map getParams() {
            Map p = new HashMap<>();
            // A null phone is stored as is, and getBody then fails on it when writing the field
            // bytes.
            p.put("phone", phone);
            return p;
        }

        @Override
        public final HashMap<String, DataPart> getDataParams() {
            // With no selfie the map stays empty, and only the phone field is sent.
            HashMap<String, DataPart> params = new HashMap<>();
            try {
                if (activity.selfieUri != null) {
                    // If openInputStream returns null, a zero-length file part is still sent.
                    byte[] data = new byte[0];
                    InputStream in = activity.getContentResolver().openInputStream(activity.selfieUri);
                    if (in != null) {
                        ByteArrayOutputStream bout = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        int len;
                        // The file is read in 8192-byte chunks, and the whole image is held in
                        // memory.
                        while ((len = in.read(buf, 0, buf.length)) != -1) {
                            bout.write(buf, 0, len);
                        }
                        in.close();
                        data = bout.toByteArray();
                    }

                    String ext = (activity.selfieExtension != null && !activity.selfieExtension.isEmpty())
                            ? activity.selfieExtension : "jpg";
                    String mime = (activity.selfieMimeType != null && !activity.selfieMimeType.isEmpty())
                            ? activity.selfieMimeType : "image/jpeg";

                    DataPart df = new DataPart();
                    // For example "selfie_<millis>.png". The server never sees the name of the
                    // source file.
                    df.fileName = "selfie_" + System.currentTimeMillis() + "." + ext;
                    df.content = data;
                    df.mimeType = mime;

                    params.put("selfie", df);
                }
            } catch (Exception ex) {
                // put is the last step, so any error leaves the map without a selfie part, and the
                // request carries only the phone.
                Log.e("@@@SELFIE", "byte_prep_err", ex);
            }
            return params;
        }
    }
}
