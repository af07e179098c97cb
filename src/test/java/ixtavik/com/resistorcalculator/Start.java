/*
 * Prints the launched screen's title, its result line, the labels of buttons beside that line and
 * the titles of its options menu items. It asserts nothing, so it fails only when resolving or
 * launching throws.
 */
package ixtavik.com.resistorcalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, as the system does it on a device: resolves the launcher activity from the manifest,
 * launches it under Robolectric (the app's host here) and prints what the screen shows. Its name
 * keeps it out of the test run; `mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // No launcher entry makes resolveActivity return null, and the start then fails with a
        // NullPointerException.
        ActivityInfo info = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // Makes the intent explicit, as the system does before starting the activity, so getIntent
        // on the screen carries the component.
        launch.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();

        System.out.println(activity.getTitle());
        System.out.println(((TextView) activity.findViewById(R.id.textView)).getText());
        // Only direct children of the result line's parent are scanned, so buttons nested in inner
        // layouts are not printed.
        ViewGroup screen = (ViewGroup) ((TextView) activity.findViewById(R.id.textView)).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View view = screen.getChildAt(i);
            if (view instanceof Button) {
                System.out.println("[" + ((Button) view).getText() + "]");
            }
        }
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
    }
}
