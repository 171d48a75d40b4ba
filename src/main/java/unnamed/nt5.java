/*
 * Wraps a ready content view in an AlertDialog builder, leaving the title, buttons and showing to
 * the caller.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Builds dialogs around a ready-made content view.
 */
public class nt5 {

    public static AlertDialog.Builder a(View view, Context context) {
        return new AlertDialog.Builder(context).setView(view);
    }
}
