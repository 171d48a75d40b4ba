/*
 * Runs the chat screen once over the process-wide in-memory database and prints its title and
 * rows, showing what must be in place first: a signed-in user, Users entries with username and
 * Anounymous, and messages under Chat/<signed-in uid>/<visited uid>.
 */
package com.zenveren.randomgirlvideocall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zenveren.randomgirlvideocall.BNPE_Views.BNPE_ChatTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ib5;
import unnamed.lb5;

/**
 * The README's start: does the host's part (signs a user in, puts two users and a short
 * conversation in the database, starts the chat screen as the app does) and prints what the
 * screen shows. Its name keeps it out of the test run; run it with -Dtest=ChatExample.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExample {

    @Test
    public void run() {
        FirebaseAuth.getInstance().signIn("alice");
        ib5 users = lb5.a().a_4().a("Users");
        users.a("alice").a("username").a((Object) "Alice");
        // Anounymous as the string false makes the title and bob's rows show usernames rather than
        // the dsd string.
        users.a("alice").a("Anounymous").a((Object) "false");
        users.a("bob").a("username").a((Object) "Bob");
        users.a("bob").a("Anounymous").a((Object) "false");
        String[][] conversation = {{"bob", "Hi Alice!"}, {"alice", "Hello Bob, how are you?"}, {"bob", "Fine, thanks."}};
        for (String[] line : conversation) {
            // Each b() key sorts after the one before, so the lines appear in array order.
            ib5 message = lb5.a().a_4().a("Chat").a("alice").a("bob").b();
            message.a("from").a((Object) line[0]);
            message.a("message").a((Object) line[1]);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BNPE_ChatTextActivity.class)
                .putExtra("userIDvisited", "bob");
        BNPE_ChatTextActivity activity = Robolectric.buildActivity(BNPE_ChatTextActivity.class, intent).setup().get();
        // Lets RecyclerView lay out its rows; without this the list has no children to print.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.messages_list;
        // Only laid-out rows are children, which covers all three lines here.
        for (int i = 0; i < list.getChildCount(); i++) {
            BNPE_ChatTextActivity.MessageViewHolder row =
                    (BNPE_ChatTextActivity.MessageViewHolder) list.getChildViewHolder(list.getChildAt(i));
            System.out.println(row.messengerTextView.getText() + ": " + row.messageTextView.getText());
        }
    }
}
