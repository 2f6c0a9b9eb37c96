/*
 * Checks the feedback form. send() fills its three fields and taps submit, and each test then
 * checks whether the form finished and what the platform received. Text is trimmed before it is
 * sent, and text made only of spaces is refused on the form with nothing sent.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class FeedbackActivityTest {

    /** Opens the form, fills it and taps submit. */
    private FeedbackActivity send(String phone, String person, String text) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.contact_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.contact_person)).setText(person);
        ((EditText) activity.findViewById(R.id.feedback_content)).setText(text);
        // Submit validates and sends from here, and the caller waits for the outcome.
        activity.findViewById(R.id.confirm_btn).performClick();
        return activity;
    }

    @Test
    public void feedbackReachesThePlatformWithItsAccount() throws Exception {
        Session.logIn("driver01", "drive456");
        // The spaces around the text are trimmed before sending.
        FeedbackActivity activity = send("555-0101", "Sam", " The map is slow ");
        // The form finishes after the feedback is sent.
        Wait.until(activity::isFinishing);
        Map<String, Object> received = PlatformServer.get().feedback.get(0);
        // The feedback carries the logged-in account's id, 1002 for this login.
        assertEquals("1002", received.get("accountId"));
        assertEquals("555-0101", received.get("contactNumber"));
        assertEquals("Sam", received.get("contacter"));
        assertEquals("The map is slow", received.get("feedback"));
    }

    @Test
    public void blankFeedbackIsRefusedOnTheForm() {
        // No login here; the blank check refuses the text and the platform gets nothing.
        FeedbackActivity activity = send("555-0101", "Sam", "   ");
        Wait.until(() -> "Enter your feedback".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open after the refusal.
        assertFalse(activity.isFinishing());
        assertTrue(PlatformServer.get().feedback.isEmpty());
    }
}
