/*
 * Writes the signed-in user's own "username" into the row's sender label; unlike
 * SenderNameListener, it does not check the "Anounymous" flag.
 */
package com.zenveren.randomgirlvideocall.BNPE_Views;

import unnamed.fb5;
import unnamed.gb5;
import unnamed.vb5;

public class OwnNameListener implements vb5 {
    public OwnNameListener(MessageListener listener) {
        this.listener=listener;
    }
    public final MessageListener listener;

    @Override
    public void onDataChange(fb5 dataSnapshot) {

        String nameString = String.valueOf(dataSnapshot.a("username").a()); // Name of sender
        listener.holder.setName(nameString);
    }

    @Override
    public void onCancelled(gb5 databaseError) {

    }
}
