/*
 * Exercises MainActivity under Robolectric. start launches it through the package's launcher
 * intent, which confirms it is the entry point. The palette is 21 buttons, with ids Color1 to
 * Color21, that must show the codes of the chosen family's string array both as text and as
 * background, and the spinner offers nine families. Other tests follow a tap through to the sample
 * swatch and the clipboard, open PrivacyPolicy and Email, and start the Firebase token-refresh
 * service declared in the manifest.
 */
package com.sellatia.hexcolorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity that the manifest marks as launcher, and
        // the next line requires it to be MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The looper is drained so that callbacks queued during startup have run before any
        // palette check.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Button colorButton(MainActivity main, int n) {
        // The id is looked up by name at run time, so n = 7 finds the view whose id is Color7.
        return main.findViewById(main.getResources().getIdentifier("Color" + n, "id", main.getPackageName()));
    }

    private static void assertPalette(MainActivity main, int arrayId) {
        String[] codes = main.getResources().getStringArray(arrayId);
        assertEquals(21, codes.length);
        for (int i = 0; i < 21; i++) {
            Button button = colorButton(main, i + 1);
            assertEquals(codes[i], button.getText().toString());
            // Each background must be a ColorDrawable whose int equals the parsed code; for
            // example, parseColor turns #FF0000 into 0xFFFF0000.
            assertEquals(Color.parseColor(codes[i]), ((ColorDrawable) button.getBackground()).getColor());
        }
    }

    @Test
    public void startsOnRedWithNineFamilies() {
        MainActivity main = start();
        assertPalette(main, R.array.red_array);
        assertEquals(9, ((Spinner) main.findViewById(R.id.spinner1)).getAdapter().getCount());
    }

    @Test
    public void choosingAFamilyShowsItsCodes() {
        MainActivity main = start();
        Spinner spinner = main.findViewById(R.id.spinner1);
        // Spinner positions 0 to 8 map, in this order, to these nine arrays, with red at position
        // 0.
        int[] arrays = {R.array.red_array, R.array.green_array, R.array.yellow_array, R.array.blue_array,
                R.array.brown_array, R.array.grey_array, R.array.orange_array, R.array.pink_array,
                R.array.purple_array};
        // Walking downward makes every setSelection differ from the current red choice at position
        // 0; in Android, selecting the position that is already current fires no selection
        // callback.
        for (int position = arrays.length - 1; position >= 0; position--) {
            spinner.setSelection(position);
            // The selection callback arrives through the main looper, so it is drained before the
            // buttons are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertPalette(main, arrays[position]);
        }
    }

    @Test
    public void tappedCodeFillsTheSampleAndCopies() {
        MainActivity main = start();
        Button button = colorButton(main, 7);
        button.performClick();
        // The tapped button's own text is the single source for the swatch background, the
        // sample's text colour and the sample's text.
        int color = Color.parseColor(button.getText().toString());
        TextView text = main.findViewById(R.id.textsampler);
        assertEquals(color, ((ColorDrawable) main.findViewById(R.id.colorsample).getBackground()).getColor());
        assertEquals(color, text.getCurrentTextColor());
        assertEquals(button.getText().toString(), text.getText().toString());

        main.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(button.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast must match this exact wording.
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensAndItsBackCloses() {
        MainActivity main = start();
        main.findViewById(R.id.privacy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), next.getComponent().getClassName());
        PrivacyPolicy privacy = Robolectric.buildActivity(PrivacyPolicy.class, next).setup().get();
        privacy.findViewById(R.id.back).performClick();
        // Back must call finish on PrivacyPolicy rather than start another activity.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void bannerOpensTheEmailForm() {
        MainActivity main = start();
        main.findViewById(R.id.banner).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Email.class.getName(), next.getComponent().getClassName());
        Email email = Robolectric.buildActivity(Email.class, next).setup().get();
        assertEquals(TextView.VISIBLE, email.findViewById(R.id.editemail).getVisibility());
    }

    @Test
    public void tokenRefreshServiceLogs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Exactly one service in the app's own package may handle this Firebase action, and it
        // must be MyFirebaseInstanceIDService.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        Class<?> service = Class.forName(services.get(0).serviceInfo.name);
        assertEquals(MyFirebaseInstanceIDService.class, service);
        // With the INSTANCE_ID_EVENT action, onStartCommand calls onTokenRefresh and then stops
        // the service.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, event).create().startCommand(0, 1);
        // The first entry under the mylog tag must read exactly "Token refreshed: false".
        assertEquals("Token refreshed: false", ShadowLog.getLogsForTag("mylog").get(0).msg);
    }
}
