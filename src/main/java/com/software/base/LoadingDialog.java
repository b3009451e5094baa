package com.software.base;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.game.draw.R;

/** A small non-cancelable dialog with a spinner and a message. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.loading_msg)).setText(message);
    }
}
