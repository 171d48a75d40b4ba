/*
 * Fills one recycled chat row from a message snapshot, choosing left or right layout by comparing
 * the "from" field with the activity's authUid. Other users' messages fetch their name through
 * SenderNameListener, which respects the anonymous flag; the user's own messages fetch their own
 * username through OwnNameListener.
 */
package com.zenveren.randomgirlvideocall.BNPE_Views;

import android.view.Gravity;

import com.zenveren.randomgirlvideocall.R;

import unnamed.fb5;
import unnamed.gb5;
import unnamed.vb5;

public class MessageListener implements vb5 {
    public MessageListener(MessageAdapter adapter,BNPE_ChatTextActivity.MessageViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }
    public final MessageAdapter adapter;
    public final BNPE_ChatTextActivity.MessageViewHolder holder;

    @Override
    public void onDataChange(fb5 dataSnapshot) {

        String message = String.valueOf(dataSnapshot.a("message").a());
        String from = String.valueOf(dataSnapshot.a("from").a());

        holder.setMessage(message);

        // Both branches set gravity, background and text colour because RecyclerView reuses
        // holders; a row that skipped one of them would keep the previous message's styling.
        if(!from.equals(BNPE_ChatTextActivity.getAuthUid(adapter.activity)))
        {
            holder.cont.setGravity(Gravity.LEFT);
            holder.messageTextView.setBackground(adapter.activity.getResources().getDrawable(R.drawable.border_box_barared_gray_highdp));
            holder.messageTextView.setTextColor(adapter.activity.getResources().getColor(R.color.colorPrimary));

            // The sender's name arrives later in its own callback, so the row first shows the text
            // with whatever name the reused holder last had.
            BNPE_ChatTextActivity.getUsersRef(adapter.activity).a(from).a_4(new SenderNameListener(this));
        }
        else
        {
            BNPE_ChatTextActivity.getUsersRef(adapter.activity).a(BNPE_ChatTextActivity.getAuthUid(adapter.activity)).a_4(new OwnNameListener(
                    this));
            holder.cont.setGravity(Gravity.RIGHT);
            holder.messageTextView.setBackground(adapter.activity.getResources().getDrawable(R.drawable.border_box_blue));
            holder.messageTextView.setTextColor(adapter.activity.getResources().getColor(R.color.colorWhite));

        }
    }

    @Override
    public void onCancelled(gb5 databaseError) {

    }


}
