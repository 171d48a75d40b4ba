/*
 * Robolectric tests of the chat screen, run against the process-wide in-memory database with user
 * me signed in and user you as the visited user named by the intent. Each test writes what the
 * screen should find under Users, Chat or Search, opens a fresh activity, then checks its views
 * and the paths it wrote. Reads and listener callbacks run synchronously, so an assertion can
 * follow a write directly, but RecyclerView layout waits on the main looper, which layOut drains.
 * The database, sign-in and banner helper are singletons shared by all tests, so the setup empties
 * the tree before each one.
 */
package com.zenveren.randomgirlvideocall.BNPE_Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zenveren.randomgirlvideocall.BNPE_SplashActivity;
import com.zenveren.randomgirlvideocall.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.fb5;
import unnamed.gb5;
import unnamed.ib5;
import unnamed.lb5;
import unnamed.pt5;
import unnamed.vb5;

@RunWith(RobolectricTestRunner.class)
public class BNPE_ChatTextActivityTest {

    /**
     * Root reference of the shared database singleton; every path below is built from it.
     */
    private final ib5 db = lb5.a().a_4();

    @Before
    public void signInAndSeedUsers() {
        // Writing null at the root empties the whole tree, so nothing a previous test wrote is
        // seen here.
        db.a_6();
        FirebaseAuth.getInstance().signIn("me");
        db.a("Users").a("me").a("username").a((Object) "Mia");
        db.a("Users").a("you").a("username").a((Object) "Yan");
        // Stored as the string false; tests that need the anonymous title overwrite it with the
        // string true.
        db.a("Users").a("you").a("Anounymous").a((Object) "false");
    }

    private static ActivityController<BNPE_ChatTextActivity> open() {
        // The extra userIDvisited names the other side of the conversation; setup() takes the
        // activity through create, start and resume, so each call yields a new, resumed screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BNPE_ChatTextActivity.class)
                .putExtra("userIDvisited", "you");
        return Robolectric.buildActivity(BNPE_ChatTextActivity.class, intent).setup();
    }

    private static Object read(ib5 ref) {
        // A one-element array lets the anonymous listener hand its value out; the one-time
        // listener is called before a_4 returns, so value[0] is set by then, and null means
        // nothing is stored there.
        Object[] value = new Object[1];
        ref.a_4(new vb5() {
            @Override
            public void onDataChange(fb5 dataSnapshot) {
                value[0] = dataSnapshot.a();
            }

            @Override
            public void onCancelled(gb5 databaseError) {
            }
        });
        return value[0];
    }

    private void receive(String text) {
        // b() adds a child under a key sorting after earlier ones, so each received message takes
        // the next row; the two fields are written in turn, so listeners first see a message
        // holding only from.
        ib5 message = db.a("Chat").a("me").a("you").b();
        message.a("from").a((Object) "you");
        message.a("message").a((Object) text);
    }

    private static RecyclerView layOut(BNPE_ChatTextActivity activity) {
        // Runs pending main-looper work, including RecyclerView layout, so rows and scroll
        // positions reflect the latest writes.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.messages_list;
    }

    private static BNPE_ChatTextActivity.MessageViewHolder row(RecyclerView list, int position) {
        // Null for a position that isn't laid out, such as a row scrolled off screen.
        return (BNPE_ChatTextActivity.MessageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void titleIsVisitedUsernameOrDsdWhenAnonymous() {
        BNPE_ChatTextActivity activity = open().get();
        assertEquals("Yan", activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.messages_list.isShown());
        assertTrue(activity.text_message.isShown());
        assertTrue(activity.sendButton.isShown());

        db.a("Users").a("you").a("Anounymous").a((Object) "true");
        activity = open().get();
        assertEquals(activity.getString(R.string.dsd), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void conversationRowsShowSenderAndStyleAndNewOnesScrollIntoView() {
        // The own message is pushed before the received one, so key order puts it at position 0
        // and the reply at 1.
        ib5 own = db.a("Chat").a("me").a("you").b();
        own.a("from").a((Object) "me");
        own.a("message").a((Object) "hi");
        receive("hello");
        // Anonymous here shows that only the visited user's rows switch to the dsd string while
        // the signed-in user's row keeps Mia.
        db.a("Users").a("you").a("Anounymous").a((Object) "true");
        BNPE_ChatTextActivity activity = open().get();
        RecyclerView list = layOut(activity);

        assertEquals(2, list.getAdapter().getItemCount());
        BNPE_ChatTextActivity.MessageViewHolder mine = row(list, 0);
        assertEquals("hi", mine.messageTextView.getText().toString());
        assertEquals("Mia", mine.messengerTextView.getText().toString());
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical part so only the side is
        // compared.
        assertEquals(Gravity.RIGHT, mine.cont.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(R.drawable.border_box_blue, shadowOf((BitmapDrawable) mine.messageTextView.getBackground()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.colorWhite), mine.messageTextView.getCurrentTextColor());
        BNPE_ChatTextActivity.MessageViewHolder theirs = row(list, 1);
        assertEquals("hello", theirs.messageTextView.getText().toString());
        assertEquals(activity.getString(R.string.dsd), theirs.messengerTextView.getText().toString());
        assertEquals(Gravity.LEFT, theirs.cont.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(R.drawable.border_box_barared_gray_highdp, shadowOf((BitmapDrawable) theirs.messageTextView.getBackground()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.colorPrimary), theirs.messageTextView.getCurrentTextColor());

        // Scrolled up, a new message leaves the list where it is; at the bottom, it is scrolled to.
        for (int i = 0; i < 30; i++) {
            receive("m" + i);
        }
        layOut(activity);
        LinearLayoutManager manager = activity.linearLayoutManager;
        // 2 rows plus 30 received make 32, at positions 0 to 31; the last of them must not have
        // been brought into view.
        assertNotEquals(31, manager.findLastVisibleItemPosition());
        list.scrollToPosition(31);
        layOut(activity);
        assertEquals(31, manager.findLastVisibleItemPosition());
        receive("latest");
        layOut(activity);
        // latest takes position 32 and, since the list sat at the bottom, is scrolled to and
        // bound.
        assertEquals(32, manager.findLastVisibleItemPosition());
        assertEquals("latest", row(list, 32).messageTextView.getText().toString());
    }

    @Test
    public void sendWritesBothCopiesClearsInputAndStampsTimeButNotWhenEmpty() {
        BNPE_ChatTextActivity activity = open().get();
        // An empty input must write nothing, so neither the Chat nor the Messaging root gets a
        // value.
        activity.text_message.setText("");
        activity.sendButton.performClick();
        assertNull(read(db.a("Chat")));
        assertNull(read(db.a("Messaging")));

        long before = System.currentTimeMillis();
        activity.text_message.setText("first");
        activity.sendButton.performClick();
        assertEquals("", activity.text_message.getText().toString());
        activity.text_message.setText("second");
        activity.sendButton.performClick();

        // Each send is written to both users' copies, me/you and you/me; the read maps are sorted
        // by push key, so values() yields first, then second.
        for (ib5 copy : new ib5[] {db.a("Chat").a("me").a("you"), db.a("Chat").a("you").a("me")}) {
            Map<?, ?> messages = (Map<?, ?>) read(copy);
            assertEquals(2, messages.size());
            Object[] sent = messages.values().toArray();
            assertEquals("first", ((Map<?, ?>) sent[0]).get("message"));
            assertEquals("second", ((Map<?, ?>) sent[1]).get("message"));
            assertEquals("me", ((Map<?, ?>) sent[1]).get("from"));
        }
        for (ib5 entry : new ib5[] {db.a("Messaging").a("me").a("you"), db.a("Messaging").a("you").a("me")}) {
            // TimeAgo is written as the server-time value, which the database stores as its clock
            // in milliseconds, so it must fall between the time taken before sending and now.
            long time = (Long) read(entry.a("TimeAgo"));
            assertTrue(time >= before && time <= System.currentTimeMillis());
        }
        // The list is fed from the signed-in user's copy, so two sends give two rows.
        assertEquals(2, layOut(activity).getAdapter().getItemCount());
    }

    @Test
    public void reportDialogSendsReportOrCancelsWithoutWriting() {
        BNPE_ChatTextActivity activity = open().get();
        shadowOf(activity).clickMenuItem(R.id.ic_abuse);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Back must not dismiss the report dialog; only its buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(read(db.a("ReportAbuse")));

        shadowOf(activity).clickMenuItem(R.id.ic_abuse);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSentReport).performClick();
        assertFalse(dialog.isShowing());
        // Sending records Abusive at ReportAbuse/me/you and confirms with a toast.
        assertEquals("Abusive", read(db.a("ReportAbuse").a("me").a("you")));
        assertEquals(activity.getString(R.string.send_succes), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingRemovesBothSearchEntriesAndBackOpensMain() {
        ib5 search = db.a("Search");
        search.a("me").a((Object) "searching");
        search.a("you").a((Object) "searching");
        // An unrelated entry shows that only the two chat partners' entries are removed.
        search.a("other").a((Object) "searching");
        BNPE_ChatTextActivity activity = open().get();
        activity.onBackPressed();
        // Back removed me and you, leaving only other.
        assertEquals(1, ((Map<?, ?>) read(search)).size());
        assertEquals("searching", read(search.a("other")));
        assertEquals(BNPE_MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ActivityController<BNPE_ChatTextActivity> controller = open();
        // Written again after this screen is set up, so their removal below can only come from
        // pause.
        search.a("me").a((Object) "searching");
        search.a("you").a((Object) "searching");
        controller.pause();
        assertEquals(1, ((Map<?, ?>) read(search)).size());
    }

    @Test
    public void bannerGetsContainerAndInterstitialShowsOnlyWhenUnpaid() {
        db.a("Users").a("me").a("purchase").a((Object) "false");
        BNPE_ChatTextActivity activity = open().get();
        // pt5 is a singleton keeping the last container handed to it, so this checks what this
        // unpaid screen passed.
        assertSame(activity.findViewById(R.id.banner_container), pt5.a().container);
        assertTrue(pt5.a().container instanceof LinearLayout);
        assertEquals(BNPE_SplashActivity.d, activity.mInterstitialAd.unitId);
        assertTrue(activity.mInterstitialAd.shown);

        db.a("Users").a("me").a("purchase").a((Object) "true");
        activity = open().get();
        // With purchase true the ad is still requested, so a() reports it loaded, but it is never
        // shown.
        assertTrue(activity.mInterstitialAd.a());
        assertFalse(activity.mInterstitialAd.shown);
    }
}
