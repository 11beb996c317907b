/*
 * Loading the cloud and storing the user name both happen before buildActivity(...).setup(), which
 * runs the activity's creation and start before it returns, so the screen's first load sees them.
 * The device and password type come from the system properties device and type, defaulting to D1
 * and digital. rows and list are public and static so that the screen tests can import them.
 */
package com.pelretra.dabai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelretra.dabai.devices.nblock.PasswordListActivity;
import com.pelretra.lockcloud.LockCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric, the host, launches the password screen as Android would, for the user
 * "alice" signed in and the lock cloud filled from stubs/lockcloud.txt, and prints what it shows.
 * Run with {@code mvn test -Dtest=Start [-Ddevice=D1] [-Dtype=digital]}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The relative path is resolved against the working directory the tests run in.
        try (FileReader data = new FileReader("stubs/lockcloud.txt")) {
            LockCloud.getInstance().load(data);
        }
        // commit writes synchronously, so the user name is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("username", "alice").commit();
        // The device placed in the intent is the object the cloud returns for alice and the chosen
        // id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordListActivity.class)
                .putExtra("extra_data", LockCloud.getInstance().queryDevice(System.getProperty("device", "D1"), "alice"))
                .putExtra("extra_data2", System.getProperty("type", "digital"));
        PasswordListActivity screen = Robolectric.buildActivity(PasswordListActivity.class, intent).setup().get();

        System.out.println("title: " + ((TextView) screen.findViewById(R.id.tv_title)).getText());
        System.out.println("rows: " + rows(screen));
    }

    /** The list's rows as shown, each "nickname password". */
    public static List<String> rows(Activity screen) {
        // Draining the looper first lets pending adapter updates lay out their rows, so the
        // children read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        RecyclerView list = list(screen.findViewById(R.id.recycler_view));
        // Only rows attached as children are read, which means laid-out rows; rows scrolled out of
        // view are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.tv_nickname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_password)).getText());
        }
        return shown;
    }

    /** The RecyclerView inside the screen's list. */
    public static RecyclerView list(View view) {
        // Depth-first search that returns the first RecyclerView found, the given view included,
        // or null when the view is not a ViewGroup and is not a RecyclerView itself. The screen
        // tests expect R.id.recycler_view to be a container holding the RecyclerView, with an
        // empty view as its child 1.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
