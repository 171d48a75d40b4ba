/*
 * Writes another user's name into the row's sender label, replacing it with R.string.dsd when that
 * user's "Anounymous" field reads "true".
 */
package com.zenveren.randomgirlvideocall.BNPE_Views;

import com.zenveren.randomgirlvideocall.R;

import unnamed.fb5;
import unnamed.gb5;
import unnamed.vb5;

public class SenderNameListener implements vb5 {
    public SenderNameListener(MessageListener listener) {
        this.listener=listener;
    }
    public final MessageListener listener;

    @Override
    public void onDataChange(fb5 dataSnapshot) {
        String nameString = String.valueOf(dataSnapshot.a("username").a()); // Name of sender
        String stringAnounymous = String.valueOf(dataSnapshot.a("Anounymous").a());

        // Only the exact string "true" hides the name; any other value, including a missing field,
        // shows the username.
        if (stringAnounymous.equals("true")) {

            listener.holder.setName(listener.adapter.activity.getString(R.string.dsd));
        } else {
            listener.holder.setName(nameString);
        }
    }

    @Override
    public void onCancelled(gb5 databaseError) {

    }
}
