// Stand-in for com.codecollection.modernbutton.ModernButton (library not served): a plain button
// that reports its progress complete as soon as it is pressed.
package com.codecollection.modernbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose press runs the progress-complete listener.
 */
public class ModernButton extends Button {

    public ModernButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressCompleteListener(OnProgressCompleteListener listener) {
        setOnClickListener(view -> listener.onProgressComplete());
    }
}
