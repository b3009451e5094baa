/*
 * A dialog with a rate button and a watch-video button that share one click handler. The handler
 * dismisses the dialog, then passes the clicked view to the listener given by setOnClickListener.
 * The listener can tell the buttons apart by the view's id.
 */
package com.game.draw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.game.draw.R;

/** Offered when no free uses are left: rate the app or watch a video for more. */
public class PicSaveTipsDialogFragment extends DialogFragment {
    private View.OnClickListener onClickListener;

    public static PicSaveTipsDialogFragment newInstance() {
        return new PicSaveTipsDialogFragment();
    }

    /**
     * This is a plain field, so a fragment the system re-creates starts with no listener, and its
     * buttons only dismiss it.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pic_save_tips, container, false);
        View.OnClickListener click = v -> {
            // dismissAllowingStateLoss does not throw if the click arrives after the host has
            // saved its state.
            dismissAllowingStateLoss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        };
        view.findViewById(R.id.btn_comment).setOnClickListener(click);
        view.findViewById(R.id.btn_see_video).setOnClickListener(click);
        return view;
    }
}
