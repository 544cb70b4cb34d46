/*
 * Drives the Email activity end to end under Robolectric against the local Mailer HTTP server.
 * startMailer starts that server once for the class, on a free loopback port with a temporary
 * outbox file. Before each test, pointAtMailer sets the mailer.url system property to the server
 * and empties the outbox. open reaches Email through the banner on MainActivity, and submit types
 * an address, ticks the consent box and presses submit. waitFor polls for the outcome, times reads
 * the stored submission counter, and outboxText reads what the server wrote.
 */
package com.sellatia.hexcolorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import mailer.Mailer;

@RunWith(RobolectricTestRunner.class)
public class EmailTest {

    private static Path outbox;
    private static String mailerUrl;

    /**
     * Binding port 0 lets the system pick an unused loopback port; the socket closes on return, so
     * the number is free again for Mailer to bind or, in the failure test, has nothing listening
     * on it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    @BeforeClass
    public static void startMailer() throws Exception {
        int port = freePort();
        outbox = Files.createTempFile("outbox", ".txt");
        // Mailer.main returns once server.start has run, and the server goes on serving for the
        // rest of the class; nothing stops it.
        Mailer.main(new String[]{String.valueOf(port), outbox.toString()});
        mailerUrl = "http://127.0.0.1:" + port + "/";
    }

    @Before
    public void pointAtMailer() throws Exception {
        // This is reset before every test because failedRequestToastsTheErrorAndKeepsTheCount
        // points the property at a closed port, and emptying the outbox lets each test see only
        // its own mail.
        System.setProperty("mailer.url", mailerUrl);
        Files.write(outbox, new byte[0]);
    }

    private static Email open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.banner).performClick();
        // Email is started with the exact intent MainActivity fired, so it gets whatever the
        // banner click put in it.
        return Robolectric.buildActivity(Email.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String times() {
        // A separate adapter is opened and closed for each read, so the value is what the activity
        // stored, read outside it.
        DBAdapter adapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        String times = adapter.gettimes();
        adapter.close();
        return times;
    }

    private static String outboxText() throws Exception {
        return new String(Files.readAllBytes(outbox), StandardCharsets.UTF_8);
    }

    private static void submit(Email email, String address) {
        ((EditText) email.findViewById(R.id.editemail)).setText(address);
        email.findViewById(R.id.checkbox).performClick();
        email.findViewById(R.id.submitbutton).performClick();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds, before the final assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Draining the main looper runs work queued for the UI thread, so view changes and
            // toasts can appear while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void consentTogglesSubmit() {
        Email email = open();
        Button submit = email.findViewById(R.id.submitbutton);
        assertFalse(submit.isEnabled());
        email.findViewById(R.id.checkbox).performClick();
        assertTrue(submit.isEnabled());
        // The enabled state uses the greenbuttonv1 background with white text, and the disabled
        // state uses the greyscaled drawable with greybackground text.
        assertEquals(R.drawable.greenbuttonv1, shadowOf(submit.getBackground()).getCreatedFromResId());
        assertEquals(email.getResources().getColor(R.color.white), submit.getCurrentTextColor());
        email.findViewById(R.id.checkbox).performClick();
        assertFalse(submit.isEnabled());
        assertEquals(R.drawable.greenbuttonv1greyscaled, shadowOf(submit.getBackground()).getCreatedFromResId());
        assertEquals(email.getResources().getColor(R.color.greybackground), submit.getCurrentTextColor());
    }

    @Test
    public void validAddressIsCountedSentAndConfirmed() throws Exception {
        Email email = open();
        submit(email, "someone@example.com");
        TextView done = email.findViewById(R.id.doneview);
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        // The server writes one "To:" and one "Times:" line per mail, so this shows that the app
        // posted the address and a times value of 1 on a fresh counter.
        assertTrue(outboxText().startsWith("To: someone@example.com\nTimes: 1\n"));
        assertEquals(email.getString(R.string.emailsent), done.getText().toString());
        for (int id : new int[]{R.id.textView, R.id.editemail, R.id.checkbox, R.id.privacylink, R.id.termslink,
                R.id.submitbutton, R.id.progressBar1}) {
            // Once the confirmation is visible, every form control and the progress bar must be
            // gone.
            assertEquals(View.GONE, email.findViewById(id).getVisibility());
        }
        assertEquals("1", times());
    }

    @Test
    public void invalidAddressShowsErrorAndSendsNothing() throws Exception {
        Email email = open();
        submit(email, "someone@");
        EditText field = email.findViewById(R.id.editemail);
        assertEquals(email.getString(R.string.emailerror), field.getError().toString());
        // A failed pattern check must leave the counter at "0" and make no request, so the outbox
        // stays empty.
        assertEquals("0", times());
        assertEquals("", outboxText());
    }

    @Test
    public void failedRequestToastsTheErrorAndKeepsTheCount() throws Exception {
        // No server is bound to this port, so the request fails, and the toast must carry an error
        // text that includes the port number.
        int closedPort = freePort();
        System.setProperty("mailer.url", "http://127.0.0.1:" + closedPort + "/");
        Email email = open();
        submit(email, "someone@example.com");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(closedPort)));
        // The counter still reads "1" even though the request failed, so the count is raised
        // before the outcome is known.
        assertEquals("1", times());
    }

    @Test
    public void moreThanFiveSubmissionsOpenTheDoneText() {
        // Six increments take the counter past five, which must make Email open straight on the
        // done text with the form hidden.
        DBAdapter adapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        for (int i = 0; i < 6; i++) {
            adapter.increaseTimes();
        }
        adapter.close();
        Email email = open();
        assertEquals(View.VISIBLE, email.findViewById(R.id.doneview).getVisibility());
        assertEquals(View.GONE, email.findViewById(R.id.editemail).getVisibility());
        assertEquals(View.GONE, email.findViewById(R.id.submitbutton).getVisibility());
    }

    @Test
    public void linksOpenTheirScreensAndBackControlsWork() {
        Email email = open();
        email.findViewById(R.id.privacylink).performClick();
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());
        email.findViewById(R.id.termslink).performClick();
        Intent terms = shadowOf(email).getNextStartedActivity();
        assertEquals(TermsOfUse.class.getName(), terms.getComponent().getClassName());
        TermsOfUse termsOfUse = Robolectric.buildActivity(TermsOfUse.class, terms).setup().get();
        termsOfUse.findViewById(R.id.back).performClick();
        // Back on TermsOfUse finishes that screen, while back on Email (below) starts MainActivity
        // as a new activity.
        assertTrue(termsOfUse.isFinishing());

        email.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());
    }
}
