package com.ixnolix.topup.auth;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Multipart request for sending phone number and proof of identity (selfie).
 * Handles both form field ("phone") and file ("selfie") upload.
 */
    class RequestTask extends ForgotActivity.VolleyMultipartRequest {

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
        public RequestTask(ForgotActivity activ, String host, ForgotResponseListener listener,
                    ForgotUploadCallback error, String ph) {
            super(host, listener, error);
            activity = activ;
            phone = ph;
        }

        @Override
        public final Map getParams() {
            Map p = new HashMap<>();
            p.put("phone", phone);
            return p;
        }

        @Override
        public final HashMap<String, DataPart> getDataParams() {
            HashMap<String, DataPart> params = new HashMap<>();
            try {
                if (activity.selfieUri != null) {
                    byte[] data = new byte[0];
                    InputStream in = activity.getContentResolver().openInputStream(activity.selfieUri);
                    if (in != null) {
                        ByteArrayOutputStream bout = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        int len;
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
                    df.fileName = "selfie_" + System.currentTimeMillis() + "." + ext;
                    df.content = data;
                    df.mimeType = mime;

                    params.put("selfie", df);
                }
            } catch (Exception ex) {
                Log.e("@@@SELFIE", "byte_prep_err", ex);
            }
            return params;
        }
    }
