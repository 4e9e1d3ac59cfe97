/*
 * Dialog fragment that can't be dismissed by the user and shows a message passed in its arguments,
 * with a WhatsApp card whose click goes to DialogActionClickListener with code 0. Cancelling is
 * blocked on both the fragment and its dialog, and outside touches are ignored. onStart stretches
 * the window to full width over a transparent background.
 */
package com.ixnolix.topup.extras;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixnolix.topup.R;

/**
 * Reusable information banner using simple text message.
 */
public class InfoBannerDialog extends DialogFragment {

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // onStart runs on each start, so the full-width layout and the transparent background
            // are applied again whenever the fragment becomes visible.
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Usually null at this point, since onCreateDialog runs after onCreate; the fragment's
        // setCancelable(false) above is carried onto the dialog when DialogFragment sets it up.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_info_banner, container, false);

        TextView messageView = root.findViewById(R.id.tvMessage);
        CardView whatsappButton = root.findViewById(R.id.btnWhatsApp);

        String message = "";
        String phone = "";

        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to an empty string, and the default is also used when
            // arguments are absent, so the message view is set to empty text rather than null.
            message = args.getString("arg_msg", "");
            phone = args.getString("arg_whatsapp", "");
        }

        messageView.setText(message);

        whatsappButton.setOnClickListener(new DialogActionClickListener(this, 0));


        return root;
    }


}
