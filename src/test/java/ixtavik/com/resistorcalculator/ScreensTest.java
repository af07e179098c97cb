/*
 * Drives the three resistor screens under Robolectric through their own widgets and checks what
 * they show. Each test launches a fresh activity. It clicks band buttons and picks colours from
 * the popup each click shows, then reads back the result line. The ohms helper turns that line's
 * value and unit into a plain number, so digits and powers of ten can be compared across the Ohm,
 * KOhm and MOhm forms. Menu items are fired through the toolbar's menu. Started intents, dialogs,
 * toasts and the main looper clock are inspected through Robolectric shadows.
 */
package ixtavik.com.resistorcalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Kept in the same order as SWITCHES: the item at index i of SWITCHES is expected to start the
     * screen at index i here.
     */
    private static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(MainActivity.class, Banda5Activity.class, Banda6Activity.class);
    /**
     * Paired by index with SCREENS in switchingFinishesTheScreenAndStartsTheOther, so reordering
     * one list without the other breaks that test.
     */
    private static final int[] SWITCHES = {R.id.action_banda4, R.id.action_banda5, R.id.action_banda6};
    /** Multiplier colours with their power of ten. */
    private static final String[] MULTIPLIERS =
            {"Plateado", "Dorado", "Negro", "Carmelita", "Rojo", "Naranja", "Amarillo", "Verde", "Azul", "Violeta"};
    /**
     * The index is the digit value, so DIGITS[7] is the colour expected to print 7.
     */
    private static final String[] DIGITS =
            {"Negro", "Carmelita", "Rojo", "Naranja", "Amarillo", "Verde", "Azul", "Violeta", "Gris", "Blanco"};

    private static Activity launch(Class<? extends Activity> screen) {
        // setup() runs the lifecycle through create, start, resume and visible, so the views and
        // the toolbar menu exist before any helper reads them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String result(Activity activity) {
        // R.id.textView holds the result line that every check reads.
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    /** Clicks a band button and picks the colour from the popup that it shows. */
    private static void pick(Activity activity, int band, String colour) {
        activity.findViewById(band).performClick();
        // Precondition: the click just made must show a popup, because this reads whichever popup
        // was shown last.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().equals(colour)) {
                // Calls the activity's listener directly with the matching item, so its effect is
                // visible as soon as pick returns.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        // A colour missing from the popup fails the test instead of leaving the band unchanged.
        throw new AssertionError(colour + " is not in the popup");
    }

    private static Menu optionsMenu(Activity activity) {
        // The options menu is read from the appcompat Toolbar that serves as the action bar.
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private static void select(Activity activity, int option) {
        // Runs the item's action as a tap on it would, with no extra flags.
        optionsMenu(activity).performIdentifierAction(option, 0);
    }

    private static int colour(Activity activity, int band) {
        // Assumes the band's background is a ColorDrawable; any other drawable type throws
        // ClassCastException. The value is an ARGB int.
        return ((ColorDrawable) activity.findViewById(band).getBackground()).getColor();
    }

    /** The value on the result line in ohms. */
    private static double ohms(Activity activity) {
        // Expects the value, a space, the unit, then the rest. For example, "4.7 KOhm +/-5%" gives
        // 4.7 × 1e3 = 4700, and any unit other than MOhm or KOhm, such as "Ohm", scales by 1.
        String[] parts = result(activity).split(" ");
        double scale = parts[1].equals("MOhm") ? 1e6 : parts[1].equals("KOhm") ? 1e3 : 1;
        return Double.parseDouble(parts[0]) * scale;
    }

    @Test
    public void startsAtTheFourBandScreenWithBannerAndMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns null when no activity is in the launcher category, which ends
        // the test with a NullPointerException.
        String name = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);

        Activity activity = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        // The default text has a space after "+/-", while tolerances picked later print without
        // one; both forms are pinned as they are.
        assertEquals("56.0 KOhm +/- 5%", result(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals(5, optionsMenu(activity).size());
    }

    @Test
    public void fourBandsGiveValueUnitAndTolerance() {
        // Amarillo (4) and Violeta (7) give 47, Rojo multiplies by 100 to give 4700, which is
        // printed as 4.7 KOhm, and Dorado gives 5%.
        Activity activity = launch(MainActivity.class);
        pick(activity, R.id.button2, "Amarillo");
        pick(activity, R.id.button4, "Violeta");
        pick(activity, R.id.button5, "Rojo");
        pick(activity, R.id.button, "Dorado");
        assertEquals("4.7 KOhm +/-5%", result(activity));
        assertEquals(0xffeee111, colour(activity, R.id.button2));
        assertEquals(0xffcac106, colour(activity, R.id.button));
    }

    @Test
    public void fiveBandsWeighThreeDigits() {
        Activity activity = launch(Banda5Activity.class);
        // The default digits are 569 and the default multiplier gives 569.0 KOhm. Picking Rojo
        // (×100) gives 56 900, which is 56.9 KOhm.
        assertEquals("569.0 KOhm +/- 5%", result(activity));
        pick(activity, R.id.button, "Rojo");
        assertEquals("56.9 KOhm +/- 5%", result(activity));
        pick(activity, R.id.button2, "Carmelita");
        pick(activity, R.id.button4, "Rojo");
        pick(activity, R.id.button5, "Naranja");
        pick(activity, R.id.button, "Carmelita");
        pick(activity, R.id.button3, "Verde");
        // Digits 1, 2, 3 times Carmelita (×10) give 1230 ohms; the line shows it in KOhm, so ohms
        // scales it back.
        assertEquals(1230, ohms(activity), 1e-9);
        assertTrue(result(activity).endsWith("KOhm +/-0.5%"));
        assertEquals(0xff47b317, colour(activity, R.id.button3));
    }

    @Test
    public void sixBandsAddTheTemperatureCoefficient() {
        Activity activity = launch(Banda6Activity.class);
        assertEquals("569.0 KOhm +/- 5% 100 PPM/°C", result(activity));
        pick(activity, R.id.button2, "Azul");
        pick(activity, R.id.button4, "Negro");
        pick(activity, R.id.button5, "Blanco");
        pick(activity, R.id.button, "Negro");
        pick(activity, R.id.button3, "Gris");
        pick(activity, R.id.button6, "Rojo");
        // Digits 6, 0, 9 times Negro (×1) give 609 Ohm, Gris gives 0.05% and Rojo gives 50 PPM.
        assertEquals("609.0 Ohm +/-0.05% 50 PPM/°C", result(activity));
        assertEquals(0xfff70808, colour(activity, R.id.button6));
    }

    @Test
    public void eachDigitColourGivesItsDigit() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = launch(screen);
            boolean five = screen != MainActivity.class;
            // The multiplier band is set to Negro (×1) so the printed value equals the digits
            // themselves; on four-band screens the multiplier is button5, on the others it is
            // button.
            pick(activity, five ? R.id.button : R.id.button5, "Negro");
            int[] bands = five ? new int[]{R.id.button2, R.id.button4, R.id.button5}
                    : new int[]{R.id.button2, R.id.button4};
            for (int band = 0; band < bands.length; band++) {
                // The first band starts at 1 because a leading zero would drop from the number and
                // shift every charAt position.
                for (int digit = band == 0 ? 1 : 0; digit < 10; digit++) {
                    pick(activity, bands[band], DIGITS[digit]);
                    // The cast to long drops the ".0", so each character is one band's digit. For
                    // example, 76.0 becomes "76" and charAt(0) is 7.
                    String value = String.valueOf((long) ohms(activity));
                    assertEquals(screen.getSimpleName() + " " + DIGITS[digit], digit, value.charAt(band) - '0');
                }
            }
        }
    }

    @Test
    public void eachMultiplierColourScalesByItsPowerOfTen() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = launch(screen);
            // Other bands keep their defaults, so the digits are 56 on the four-band screen and
            // 569 on the others.
            int band = screen == MainActivity.class ? R.id.button5 : R.id.button;
            double digits = screen == MainActivity.class ? 56 : 569;
            for (int i = 0; i < MULTIPLIERS.length; i++) {
                pick(activity, band, MULTIPLIERS[i]);
                // MULTIPLIERS is indexed from 10^-2. For example, Plateado (i = 0) on 56 expects
                // 0.56, and Azul (i = 8) expects 56 × 10^6.
                double expected = digits * Math.pow(10, i - 2);
                // The delta is relative to the expected value, because expected values run from
                // below one ohm to billions.
                assertEquals(screen.getSimpleName() + " " + MULTIPLIERS[i], expected, ohms(activity), expected * 1e-9);
                // Requires digits, one or two decimals and a space at the start, so an exponent
                // form or a long fraction fails here even when ohms matches.
                assertTrue(result(activity), result(activity).matches("\\d+\\.\\d{1,2} .*"));
            }
        }
    }

    @Test
    public void toleranceAndCoefficientColoursGiveTheirTexts() {
        String[] colours = {"Carmelita", "Rojo", "Verde", "Azul", "Violeta", "Gris", "Plateado", "Dorado"};
        String[] texts = {"+/-1%", "+/-2%", "+/-0.5%", "+/-0.25%", "+/-0.1%", "+/-0.05%", "+/-10%", "+/-5%"};
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = launch(screen);
            int band = screen == MainActivity.class ? R.id.button : R.id.button3;
            for (int i = 0; i < colours.length; i++) {
                pick(activity, band, colours[i]);
                // Index 2 of the split is the tolerance, after the value and unit tokens.
                assertEquals(texts[i], result(activity).split(" ")[2]);
            }
        }
        // Colour and expected PPM text alternate in one array, which is why the loop steps by two.
        String[] ppm = {"Carmelita", "100", "Rojo", "50", "Naranja", "15", "Azul", "10",
                "Amarillo", "25", "Violeta", "5", "Gris", "1"};
        Activity activity = launch(Banda6Activity.class);
        for (int i = 0; i < ppm.length; i += 2) {
            pick(activity, R.id.button6, ppm[i]);
            assertTrue(ppm[i], result(activity).endsWith(" " + ppm[i + 1] + " PPM/°C"));
        }
    }

    @Test
    public void switchingFinishesTheScreenAndStartsTheOther() {
        for (int from = 0; from < SCREENS.size(); from++) {
            for (int to = 0; to < SCREENS.size(); to++) {
                // A new activity is launched for each pair, because the previous one may already
                // be finishing.
                Activity activity = launch(SCREENS.get(from));
                String before = result(activity);
                select(activity, SWITCHES[to]);
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (from == to) {
                    // The screen's own item matches no branch and changes nothing.
                    assertFalse(activity.isFinishing());
                    assertNull(started);
                    assertEquals(before, result(activity));
                } else {
                    assertTrue(activity.isFinishing());
                    // A null started intent here, meaning nothing was launched, fails with a
                    // NullPointerException rather than a mismatch.
                    assertEquals(SCREENS.get(to).getName(), started.getComponent().getClassName());
                }
            }
        }
    }

    @Test
    public void moreAppsOpensTheStorePageThroughActionView() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = launch(screen);
            select(activity, R.id.action_apps);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            // The item is expected to open a store link with ACTION_VIEW and leave the current
            // screen running.
            assertTrue(started.getDataString().startsWith("https://play.google.com/store/apps/"));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void privacyDialogIsNotCancelableCentredAndClosedByOk() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = launch(screen);
            select(activity, R.id.action_privacy);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Políticas de Privacidad", shadowOf(dialog).getTitle().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            TextView message = dialog.findViewById(android.R.id.message);
            assertEquals(Gravity.CENTER, message.getGravity());
            // A back press must leave the non-cancelable dialog showing.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The positive button's dismissal is posted to the main looper, so the looper is idled
            // before checking that the dialog closed.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = launch(screen);
            // The clock is not advanced between the two presses, so the second falls inside the
            // window.
            activity.onBackPressed();
            assertEquals("Pulse de nuevo para salir.", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backCountResetsThreeSecondsAfterAPress() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = launch(screen);
            activity.onBackPressed();
            // Advances the paused main looper clock by 2999 ms and runs anything due by then; the
            // second press still leaves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
            activity.onBackPressed();
            assertTrue(activity.isFinishing());

            activity = launch(screen);
            activity.onBackPressed();
            // At exactly 3000 ms the count has reset, so the next press is treated as a first
            // press again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            // Clearing earlier toasts makes the check below prove that a new toast was shown.
            ShadowToast.reset();
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            assertEquals("Pulse de nuevo para salir.", ShadowToast.getTextOfLatestToast());
        }
    }
}
