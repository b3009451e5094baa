/*
 * A dialog that cannot be cancelled. Its agree button dismisses it, then calls the listener set
 * through setOnClickListener, if there is one.
 */
package com.game.draw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.game.draw.R;

/** First-run privacy notice; its agree button dismisses it and hands on to the listener. */
public class PrivacypolicyDialogFragment extends DialogFragment {
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches do nothing, so agreeing is the only way to close the
        // dialog.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_privacy_policy, container, false);
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        return view;
    }
}
