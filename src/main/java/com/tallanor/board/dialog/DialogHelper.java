/*
 * Builds, shows and returns a confirm dialog in one call; the resource-id overload only resolves
 * its four texts and hands them to the text overload.
 */
package com.tallanor.board.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A two-button confirm dialog. A null listener lets its button just close the dialog.
 */
public class DialogHelper {

    public static AlertDialog Confirm(Context context, CharSequence title, CharSequence message, CharSequence positiveText,
                                      DialogInterface.OnClickListener positive, CharSequence negativeText,
                                      DialogInterface.OnClickListener negative) {
        // Not cancelable: the back key and taps outside don't close it, so the user must pick one
        // of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .setCancelable(false)
                .create();
        dialog.show();
        // Returned already showing, so a caller can keep it to dismiss it later.
        return dialog;
    }

    public static AlertDialog Confirm(Context context, int titleId, int messageId, int positiveTextId,
                                      DialogInterface.OnClickListener positive, int negativeTextId,
                                      DialogInterface.OnClickListener negative) {
        // getText keeps any styling in the resource strings; an unknown id throws from here.
        return Confirm(context, context.getText(titleId), context.getText(messageId), context.getText(positiveTextId), positive,
                context.getText(negativeTextId), negative);
    }
}
