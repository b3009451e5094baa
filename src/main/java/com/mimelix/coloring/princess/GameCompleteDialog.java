/*
 * Builds and shows a dialog that cannot be cancelled, plays the end sound, and returns the dialog.
 * The next button dismisses the dialog and runs the given callback. The close button dismisses it
 * and finishes the activity.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.app.Dialog;

import com.game.draw.R;

/** The difference game's complete dialog, for the other games: next plays again, close leaves. */
public class GameCompleteDialog {
    public static Dialog show(final Activity activity, final MyMediaPlayer sound, final Runnable next) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogCustom);
        dialog.setContentView(R.layout.dialog_complete);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.next).setOnClickListener(v -> {
            sound.playClickSound();
            dialog.dismiss();
            next.run();
        });
        dialog.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
        // The end sound starts after the dialog is shown. Pressing next cuts it off, because a
        // MyMediaPlayer holds one sound at a time.
        sound.playSound(R.raw.game_end);
        return dialog;
    }
}
