/*
 * Runs a one-to-one text chat between the signed-in user and the user whose id arrives in the
 * "userIDvisited" extra. onCreate builds paired references under "Chat" and "Messaging", one keyed
 * current user then visited user and one reversed, and onStart binds a MessageAdapter to chatRef
 * so rows follow that data. sendMessage writes each message into both chat copies and stamps
 * "TimeAgo" on both messaging entries. The static getters hand chatRef, authUid and usersRef to
 * the adapter and its listeners, so onCreate must set them before onStart binds the adapter.
 * Pausing, going back or being destroyed each call a_6() on the Search entries for both ids.
 */
package com.zenveren.randomgirlvideocall.BNPE_Views;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zenveren.randomgirlvideocall.BNPE_SplashActivity;
import com.zenveren.randomgirlvideocall.R;

import unnamed.b60;
import unnamed.fb5;
import unnamed.gb5;
import unnamed.ib5;
import unnamed.jz4;
import unnamed.lb5;
import unnamed.mt5;
import unnamed.nt5;
import unnamed.pt5;
import unnamed.sb5;
import unnamed.vb5;
import unnamed.y50;

public class BNPE_ChatTextActivity extends AppCompatActivity {

    public EditText text_message;
    public ImageView sendButton;
    public RecyclerView messages_list;
    /**
     * Messages are written with this id as "from", while MessageListener compares "from" with
     * authUid, so own messages right-align only where the two ids agree.
     */
    public String currentUserId;
    public FirebaseAuth mAuth;
    public FirebaseUser CurrentUser;
    public String authUid;
    public ib5 chatRef;
    public ib5 reverseChatRef;
    public ib5 messagingRef;
    public ib5 reverseMessagingRef;
    public ib5 usersRef;
    public ib5 reportAbuseRef;
    public ib5 searchRef;
    public String visitedUserId;

    public FirebaseRecyclerAdapter<mt5, MessageViewHolder> firebaseAdapter;
    /**
     * Observer added by the most recent send, kept so the next send can unregister it before
     * adding its own; reset to null whenever a new adapter is bound.
     */
    public RecyclerView.AdapterDataObserver sendObserver;
    public LinearLayoutManager linearLayoutManager;
    public View alertLayout;
    public b60 mInterstitialAd;

    /**
     * MessageAdapter, MessageListener and the name listeners are separate classes, so they reach
     * these fields through these accessors on the activity instance they were given.
     */
    public static ib5 getChatRef(BNPE_ChatTextActivity activity) {
        return activity.chatRef;
    }

    public static String getAuthUid(BNPE_ChatTextActivity activity) {
        return activity.authUid;
    }

    public static ib5 getUsersRef(BNPE_ChatTextActivity activity) {
        return activity.usersRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.randomvideo_activity_chat_text);

        // Built before the views so the report dialog and the Search cleanup in onPause,
        // onBackPressed and onDestroy always have a reference to use.
        reportAbuseRef = lb5.a().a_4().a("ReportAbuse");
        searchRef = lb5.a().a_4().a("Search");

        mAuth = FirebaseAuth.getInstance();
        mAuth.a();
        authUid = mAuth.a_4();

        // Set up BANNER ADMOB

        pt5.a().a(this, findViewById(R.id.banner_container));



            bindViews();
            messages_list = findViewById(R.id.rclViewMessages);
            messages_list.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            messages_list.setLayoutManager(linearLayoutManager);



        // Every chat, messaging, report and search path built below depends on this extra.
        visitedUserId = getIntent().getStringExtra("userIDvisited");

        CurrentUser = FirebaseAuth.getInstance().a();
        currentUserId = CurrentUser.d();
        // The conversation is kept twice, once under currentUserId then visitedUserId and once
        // reversed, so each side reads its own copy starting from its own id; sendMessage writes
        // to both.
        chatRef = lb5.a().a_4().a("Chat").a(currentUserId).a(visitedUserId);
        reverseChatRef = lb5.a().a_4().a("Chat").a(visitedUserId).a(currentUserId);
        messagingRef = lb5.a().a_4().a("Messaging").a(currentUserId).a(visitedUserId);
        reverseMessagingRef = lb5.a().a_4().a("Messaging").a(visitedUserId).a(currentUserId);
        usersRef = lb5.a().a_4().a("Users");


        new y50.a().a();


        usersRef.a(authUid).a_4(new vb5() {


            @Override
            public void onDataChange(fb5 dataSnapshot) {
                String stringPurchase = String.valueOf(dataSnapshot.a("purchase").a());

                if(stringPurchase.equals("false")) { //has not paid
                }
                else if (stringPurchase.equals("true")) {
                }
            }

            @Override
            public void onCancelled(gb5 databaseError) {

            }
        });


        usersRef.a(visitedUserId).a_4(new vb5() {
            @Override
            public void onDataChange(fb5 dataSnapshot) {
                String nameString = String.valueOf(dataSnapshot.a("username").a());
                String stringAnounymous = String.valueOf(dataSnapshot.a("Anounymous").a());
                // Only the exact string "true" hides the name behind R.string.dsd; any other
                // value, including a missing field turned into text by String.valueOf, shows the
                // username.
                if (stringAnounymous.equals("true")) {
                    getSupportActionBar().setTitle(getString(R.string.dsd));
                } else {
                    getSupportActionBar().setTitle(nameString);
                }


            }

            @Override
            public void onCancelled(gb5 databaseError) {

            }
        });


        // This must follow bindViews, because the listener is attached to sendButton.
        setSendClickListener();

    }

    public final void bindViews() {
        text_message = findViewById(R.id.txtSendMessage);
        sendButton = findViewById(R.id.imgBtnSend);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }


    // View holder for a chat message
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView messageTextView;
        public TextView messengerTextView;
        public LinearLayout cont;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageTextView = itemView.findViewById(R.id.messageTextView);
            messengerTextView = itemView.findViewById(R.id.messengerTextView);
            cont = itemView.findViewById(R.id.cont);
        }

        public void setMessage(String message) {
            messageTextView.setText(message);
        }

        public void setName(String name) {
            messengerTextView.setText(name);
        }

    }

    /**
     * This is called from onStart, so a new adapter is bound every time the screen starts; the
     * previous one stops following the chat.
     */
    public final void setupMessageAdapter() {
        // A previous adapter exists when onStart runs again; cleaning it up stops it following
        // chatRef before the replacement takes over the list.
        if (firebaseAdapter != null) {
            firebaseAdapter.cleanup();
        }
        // The old send observer was registered on the old adapter; clearing it keeps sendMessage
        // from unregistering it from the new adapter, which RecyclerView rejects with an
        // IllegalStateException for an observer it never registered.
        sendObserver = null;
        firebaseAdapter = new MessageAdapter(BNPE_ChatTextActivity.this,mt5.class, R.layout.randomvideo_pack_msg_chat, BNPE_ChatTextActivity.MessageViewHolder.class, chatRef);


        messages_list.setAdapter(firebaseAdapter);
        messages_list.getAdapter().notifyDataSetChanged();
        messages_list.getLayoutManager().scrollToPosition(messages_list.getAdapter().getItemCount());

        firebaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int friendlyMessageCount = firebaseAdapter.getItemCount();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // Scrolls when nothing is laid out yet, or when the insert is at the end and the
                // user was viewing the row just before it. Example: 10 rows, a message lands at
                // position 10, count becomes 11; 10 >= 10 and last visible 9 equals 9, so it
                // scrolls to 10. If the user had scrolled up to row 5, it stays put.
                if (lastVisiblePosition == -1 || (positionStart >= (friendlyMessageCount - 1) && lastVisiblePosition == (positionStart - 1))) {
                    messages_list.scrollToPosition(positionStart);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen always rebinds the list to a fresh
        // adapter.
        setupMessageAdapter();

        //Load admob


        mInterstitialAd = new b60(this);
        mInterstitialAd.a(BNPE_SplashActivity.d);

        y50 adRequest = new y50.a().a();
        mInterstitialAd.a(adRequest);


        // The interstitial is shown only when the user's purchase value reads exactly "false" and
        // mInterstitialAd.a() returns true; any other value, including a missing one, shows
        // nothing.
        usersRef.a(authUid).a_4(new vb5() {
            @Override
            public void onDataChange(fb5 dataSnapshot) {
                String stringPurchase = String.valueOf(dataSnapshot.a("purchase").a());

                if (stringPurchase.equals("false")) { //has not paid

                    if (mInterstitialAd.a()) {
                        mInterstitialAd.a_4();
                    }
                }

                else if (stringPurchase.equals("true")) {

                }

            }
            @Override
            public void onCancelled(gb5 databaseError) {
            }

        });
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();

            // The same two a_6() calls also run in onPause and onDestroy, so leaving this way
            // triggers them more than once.
            searchRef.a(visitedUserId).a_6();
            searchRef.a(authUid).a_6();



            Intent intent = new Intent(BNPE_ChatTextActivity.this, BNPE_MainActivity.class);
            startActivity(intent);
            finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchRef.a(visitedUserId).a_6();
        searchRef.a(authUid).a_6();
    }

    // Send Text Message
    public final void setSendClickListener() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String message_content = text_message.getText().toString();
                // Only a zero-length text is skipped; a message of spaces still gets sent.
                if (!message_content.isEmpty()) {
                    sendMessage(message_content);

                }
            }
        });
    }



    public final void sendMessage(String message) {

        // Both copies receive the same two fields, with currentUserId as sender, so either user's
        // side of the chat shows the message.
        ib5 saveMessageRef = chatRef.b();
        ib5 reverseSaveMessageRef = reverseChatRef.b();

        saveMessageRef.a("from").a((Object) currentUserId);
        saveMessageRef.a("message").a((Object) message);
        reverseSaveMessageRef.a("from").a((Object) currentUserId);
        // The input is cleared only in the callback attached to the last write, the reverse copy's
        // "message", so the text stays in the box until that callback runs.
        reverseSaveMessageRef.a("message").a((Object) message).a(new jz4<Void>() {
            @Override
            public void a(Void aVoid) {
                text_message.setText("");
            }
        });

        messages_list.getAdapter().notifyDataSetChanged();
        messages_list.smoothScrollToPosition(messages_list.getAdapter().getItemCount());

        // Removing the previous send observer keeps exactly one of them registered; without this
        // each send would add another, and every insert would run all of them. The observer from
        // setupMessageAdapter stays registered alongside it.
        if (sendObserver != null) {
            firebaseAdapter.unregisterAdapterDataObserver(sendObserver);
        }
        sendObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int friendlyMessageCount = firebaseAdapter.getItemCount();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition == -1 || (positionStart >= (friendlyMessageCount - 1) && lastVisiblePosition == (positionStart - 1))) {
                    messages_list.scrollToPosition(positionStart);
                }
            }
        };
        firebaseAdapter.registerAdapterDataObserver(sendObserver);

        // Both messaging entries get the same sb5.a value, so each side's record for this pair is
        // updated together.
        reverseMessagingRef.a("TimeAgo").a(sb5.a);
        messagingRef.a("TimeAgo").a(sb5.a);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id == R.id.ic_abuse){
            showReportDialog();
        }
        // Reached for every item, including ic_abuse, so the framework still handles items this
        // activity does not.
        return super.onOptionsItemSelected(item);
    }

    public final void showReportDialog() {
            final TextView sentReport, cancel;
            alertLayout = getLayoutInflater().inflate(R.layout.randomvideo_dialog_abusecontent, null);
            sentReport = alertLayout.findViewById(R.id.btnSentReport);
            cancel = alertLayout.findViewById(R.id.btnCancel);

            final AlertDialog.Builder alert = nt5.a(alertLayout, this);
            final AlertDialog dialog = alert.create();
            // With cancelling off, back presses and outside taps leave the dialog open; only the
            // two buttons dismiss it.
            dialog.setCancelable(false);
            dialog.show();

            sentReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report is stored under the reporter's id and then the reported user's
                    // id.
                    reportAbuseRef.a(currentUserId).a(visitedUserId).a((Object) "Abusive");
                    dialog.dismiss();
                    Toast.makeText(BNPE_ChatTextActivity.this, getString(R.string.send_succes),Toast.LENGTH_SHORT).show();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause also runs before onDestroy, so a normal close repeats these calls.
        searchRef.a(visitedUserId).a_6();
        searchRef.a(authUid).a_6();
    }
}
