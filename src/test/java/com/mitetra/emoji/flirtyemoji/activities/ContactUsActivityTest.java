/*
 * Checks ContactUsActivity's form: blank fields show a toast and start nothing, a filled form
 * starts a chooser around an email send intent, the back button finishes, and analytics trackers
 * are cached one per name in MyApplication.
 */
package com.mitetra.emoji.flirtyemoji.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.analytics.Tracker;
import com.mitetra.emoji.flirtyemoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    /**
     * JUnit makes a new instance per test, so every test gets a freshly set-up activity.
     */
    private final ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();

    /**
     * Leaves the subject field as it stands, so a test that never touches it sends the prefilled
     * Feedback subject.
     */
    private void send(String to, String message) {
        ((EditText) activity.findViewById(R.id.activity_contactus_edtext_to)).setText(to);
        ((EditText) activity.findViewById(R.id.activity_contactus_edtext_message)).setText(message);
        activity.findViewById(R.id.activity_contactus_btn_sendemail).performClick();
    }

    @Test
    public void blankFieldShowsItsToastAndSendsNothing() {
        // Whitespace-only input counts as blank. The subject is cleared last so the earlier sends
        // fail only on To and Message; no send reaches the chooser.
        send(" ", "Hi");
        assertEquals("Please fill To field", ShadowToast.getTextOfLatestToast());
        send("friend@example.com", "  ");
        assertEquals("Please fill Message field", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.activity_contactus_edtext_subject)).setText("");
        send("friend@example.com", "Hi");
        assertEquals("Please fill Subject field", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void filledFieldsOpenEmailChooser() {
        // Spaces around the address are trimmed before it goes into the recipient array.
        send(" friend@example.com ", "Hello");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"friend@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The message body is followed by two blank lines and a dashed separator.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hello\n\n\n-----"));
    }

    @Test
    public void backButtonFinishes() {
        activity.findViewById(R.id.activity_contact_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenHitGoesThroughOneKeptTrackerPerName() {
        MyApplication application = (MyApplication) activity.getApplication();
        // Launching the screen already created the app tracker; each name then maps to the id at
        // its ordinal and returns the same cached instance on every call.
        assertTrue(application.mTrackers.containsKey(MyApplication.TrackerName.APP_TRACKER));
        String[] ids = {"UA-00000000-0", "UA-00000000-1", "UA-00000000-2"};
        for (MyApplication.TrackerName name : MyApplication.TrackerName.values()) {
            Tracker tracker = application.getTracker(name);
            assertEquals(ids[name.ordinal()], tracker.get("&tid"));
            assertTrue(tracker == application.getTracker(name));
        }
    }
}
