/*
 * Connects the chat list to chatRef through FirebaseRecyclerAdapter, but ignores the row's model;
 * each bound row instead gets a MessageListener that fills in text, sender name and styling.
 */
package com.zenveren.randomgirlvideocall.BNPE_Views;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import unnamed.mt5;
import unnamed.rb5;

public class MessageAdapter extends FirebaseRecyclerAdapter<mt5, BNPE_ChatTextActivity.MessageViewHolder> {
    public MessageAdapter(BNPE_ChatTextActivity activity , Class<mt5> modelClass, int modelLayout, Class<BNPE_ChatTextActivity.MessageViewHolder> viewHolderClass, rb5 ref) {

        super(modelClass,modelLayout,viewHolderClass,ref);
        this.activity = activity;
    }

    public final BNPE_ChatTextActivity activity;

    @Override
    public void populateViewHolder(BNPE_ChatTextActivity.MessageViewHolder holder, mt5 model, int position) {

        // The row's id from getRef(position) selects the matching entry under chatRef, and a new
        // listener is attached on every bind.
        String chatID = getRef(position).a_8();
        BNPE_ChatTextActivity.getChatRef(activity).a(chatID).a(new MessageListener(this,holder));

    }

}
