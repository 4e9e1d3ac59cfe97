/*
 * Bottom sheet that shows registration details and a decoded selfie from its arguments before the
 * user confirms. The agree checkbox drives the confirm button through ButtonEnablerListener. A
 * confirm click goes to ConfirmRegistrationClickListener with the same arguments bundle, and
 * cancel goes to DialogActionClickListener with code 1.
 */
package com.ixnolix.topup.extras;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixnolix.topup.R;

public class RegistrationConfirmationBottomSheet extends BottomSheetDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.bottom_sheet_registration_confirmation, null);
        dialog.setContentView(view);

        ImageView imageViewSelfie = view.findViewById(R.id.imageViewSelfie);
        TextView textViewDetails = view.findViewById(R.id.textViewDetails);
        MaterialCheckBox checkboxAgree = view.findViewById(R.id.checkboxAgree);
        Button buttonConfirm = view.findViewById(R.id.buttonConfirm);
        Button buttonCancel = view.findViewById(R.id.buttonCancel);

        Bundle args = getArguments();
        if (args != null) {
            String name = args.getString("name");
            String country = args.getString("country");
            String phone = args.getString("phone");
            String type = args.getString("type");
            String base64 = args.getString("selfie");
            String password = args.getString("password");
            String pin = args.getString("pin");


            // "type" must be present, because a missing key makes equals throw
            // NullPointerException. "user" shows as PERSONAL, "retailer" as BUSINESS, and any
            // other value as given.
            if (type.equals("user")) type = "PERSONAL";
            else if (type.equals("retailer")) type = "BUSINESS";

            // Missing values print as "null", and the phone is prefixed with "+", so the argument
            // is expected without one.
            textViewDetails.setText("Name: " + name +
                    "\nCountry: " + country +
                    "\nPhone: +" + phone +
                    "\nType: " + type +
                    "\nPin: " + pin +
                    "\nPassword: " + password);

            // Base64.decode throws on a missing or malformed "selfie" string; decodeByteArray
            // returns null for bytes that aren't an image, which leaves the view empty.
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageViewSelfie.setImageBitmap(decodedImage);
        }


        checkboxAgree.setOnCheckedChangeListener(new ButtonEnablerListener(buttonConfirm));
        // args may be null here and is passed on unchanged.
        buttonConfirm.setOnClickListener(new ConfirmRegistrationClickListener(this, args));
        buttonCancel.setOnClickListener(new DialogActionClickListener(this, 1));

        return dialog;
    }

}
