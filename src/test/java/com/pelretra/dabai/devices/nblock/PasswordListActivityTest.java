/*
 * Starts PasswordListActivity with Robolectric against a LockCloud loaded from a stub data file.
 * The signed-in name is stored in the user shared preferences. Each open builds the intent from
 * the device the cloud returns for an id, plus a password type, and keeps the controller for
 * refresh and new-intent events. The tests check the rows, toasts, dialogs, popups and started
 * activities that clicks produce. Bluetooth state is faked on the shadow adapter and manager,
 * because adding a password depends on it.
 */
package com.pelretra.dabai.devices.nblock;

import static com.pelretra.dabai.Start.list;
import static com.pelretra.dabai.Start.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.design.MaterialDialog;
import com.pelretra.dabai.R;
import com.pelretra.dabai.devices.gate.RemoteAddNfcPasswordActivity;
import com.pelretra.dabai.utils.OperationLogger;
import com.pelretra.lockcloud.LockCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.nio.file.Files;
import java.util.Arrays;

/** The password screen started, clicked and reloaded as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordListActivityTest {

    /**
     * Expected toast texts, which must match the app's strings exactly.
     */
    private static final String BLUETOOTH_OFF = "请至手机系统的设置中打开蓝牙功能";
    private static final String NOT_CONNECTED = "未连接到该设备，无法进行后续操作！";

    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothManager bluetooth = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
    /**
     * Kept from the last open, so a test can send lifecycle events such as newIntent to that
     * screen.
     */
    private ActivityController<PasswordListActivity> controller;

    @Before
    public void signInAndFillTheCloud() throws Exception {
        // Loads the cloud before each test; the path is relative to the directory the tests run
        // in.
        try (FileReader data = new FileReader("stubs/lockcloud.txt")) {
            LockCloud.getInstance().load(data);
        }
        signIn("alice");
    }

    /**
     * commit writes synchronously, unlike apply, so the activity reads the new name at once.
     */
    private void signIn(String user) {
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("username", user).commit();
    }

    /**
     * The device is always looked up as alice, whoever is signed in, and extra_data2 carries the
     * password type.
     */
    private PasswordListActivity open(String deviceId, String type) {
        Intent intent = new Intent(app, PasswordListActivity.class)
                .putExtra("extra_data", LockCloud.getInstance().queryDevice(deviceId, "alice"))
                .putExtra("extra_data2", type);
        controller = Robolectric.buildActivity(PasswordListActivity.class, intent).setup();
        return controller.get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a control inside the row at the given position of the list that Start.list finds in
     * the recycler view.
     */
    private static void clickRow(PasswordListActivity screen, int position, int control) {
        rows(screen);
        click(list(screen.findViewById(R.id.recycler_view)).getChildAt(position).findViewById(control));
    }

    /**
     * Pops the next started intent from the shadow, so each call consumes one, and gives null when
     * none was started.
     */
    private Intent started(PasswordListActivity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * With connectedTo set, a GATT-connected device is added on the shadow manager; false leaves
     * earlier connections in place.
     */
    private void bluetooth(boolean on, boolean connectedTo) {
        BluetoothAdapter adapter = bluetooth.getAdapter();
        shadowOf(adapter).setEnabled(on);
        if (connectedTo) {
            shadowOf(bluetooth).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED,
                    adapter.getRemoteDevice("00:11:22:33:44:55"));
        }
    }

    @Test
    public void opensWithTheTitleAndTheSignedInUsersRowsOfTheType() {
        // The title follows the type, and only rows of that type appear: two digital rows for D1
        // and one fingerprint row.
        PasswordListActivity screen = open("D1", "digital");
        assertEquals("数字密码", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("访客 5678", "管理员 001234"), rows(screen));
        assertEquals(Arrays.asList("右手食指 0001"), rows(open("D1", "fingerprint")));
    }

    @Test
    public void reloadsFromTheCloudOnRefreshAndNewIntentAndToastsAFailure() throws Exception {
        PasswordListActivity screen = open("D1", "digital");
        LockCloud.getInstance().delete("D1", "alice", "digital", "5678");
        // onRefresh reads the cloud again, so the row deleted behind the screen's back disappears.
        screen.onRefresh();
        assertEquals(Arrays.asList("管理员 001234"), rows(screen));

        LockCloud.getInstance().delete("D1", "alice", "digital", "001234");
        // A new intent also reloads. With both digital passwords gone, the list is empty and the
        // recycler's second child, the empty view, is visible.
        controller.newIntent(new Intent());
        assertEquals(Arrays.asList(), rows(screen));
        View emptyView = ((ViewGroup) screen.findViewById(R.id.recycler_view)).getChildAt(1);
        assertEquals(View.VISIBLE, emptyView.getVisibility());

        // Under carol the reload fails, and the cloud's error text appears as a toast.
        signIn("carol");
        screen.onRefresh();
        assertEquals("设备不存在或无权访问", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editStartsTheUpdateScreenWithTheRow() {
        PasswordListActivity screen = open("D1", "digital");
        // Row 1 is 001234; its password and nickname travel as extras along with the type.
        clickRow(screen, 1, R.id.btn_edit);
        Intent intent = started(screen);
        assertEquals(UpdatePasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("digital", intent.getStringExtra("extra_data2"));
        assertEquals("001234", intent.getStringExtra("password"));
        assertEquals("管理员", intent.getStringExtra("nickName"));
    }

    @Test
    public void deleteLogsSendsTheCommandAndReloadsOnOk() throws Exception {
        PasswordListActivity screen = open("D1", "digital");
        // Deleting row 0 removes 5678 in the cloud at once, appends a tab-separated log line with
        // user, device and delete_ type, and stores session_refreshed_at. The list keeps the row
        // until the dialog is confirmed.
        clickRow(screen, 0, R.id.btn_delete);

        assertTrue(LockCloud.getInstance().queryPasswords("D1", "alice").stream().noneMatch(p -> p.getPassword().equals("5678")));
        assertTrue(Files.readString(app.getFileStreamPath(OperationLogger.FILE_NAME).toPath()).contains("\talice\tD1\tdelete_digital\n"));
        assertTrue(app.getSharedPreferences("user", Context.MODE_PRIVATE).contains("session_refreshed_at"));
        MaterialDialog sent = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(sent.isShowing());
        assertEquals(Arrays.asList("访客 5678", "管理员 001234"), rows(screen));

        // Confirm closes the dialog and reloads, and only then does the row leave the list.
        click(sent.findViewById(com.common.design.R.id.btn_positive));
        assertFalse(sent.isShowing());
        assertEquals(Arrays.asList("管理员 001234"), rows(screen));
    }

    @Test
    public void deleteIsRefusedForTheAdministratorsPasswordAndByTheCloud() throws Exception {
        for (String device : new String[]{"D1", "D2"}) {
            PasswordListActivity screen = open(device, "digital");
            // Row 1 of D1 and row 0 of D2 must be refused with the same toast and no dialog.
            clickRow(screen, device.equals("D1") ? 1 : 0, R.id.btn_delete);
            assertEquals("管理员指纹删除，请锁端恢复出厂设置！", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Unchanged counts show that neither device lost a password.
        assertEquals(3, LockCloud.getInstance().queryPasswords("D1", "alice").size());
        assertEquals(1, LockCloud.getInstance().queryPasswords("D2", "alice").size());

        PasswordListActivity screen = open("D1", "digital");
        LockCloud.getInstance().delete("D1", "alice", "digital", "5678");
        // The screen still lists 5678 after the cloud dropped it, so the delete reaches the cloud
        // for a missing password. The refusal shows as a toast, and the latest dialog is no longer
        // showing.
        clickRow(screen, 0, R.id.btn_delete);
        assertEquals("密码不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addChecksPermissionThenBluetoothThenOpensTheAddScreen() {
        PasswordListActivity screen = open("D1", "idcard");
        // Off at first: the tap toasts and the adapter ends up enabled, so the second tap fails on
        // the missing connection instead.
        bluetooth(false, false);
        click(screen.findViewById(R.id.ib_add));
        assertEquals(BLUETOOTH_OFF, ShadowToast.getTextOfLatestToast());
        assertTrue(bluetooth.getAdapter().isEnabled());

        click(screen.findViewById(R.id.ib_add));
        assertEquals(NOT_CONNECTED, ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));

        // Once a connected device exists, the tap opens the add screen for the type.
        bluetooth(true, true);
        click(screen.findViewById(R.id.ib_add));
        Intent intent = started(screen);
        assertEquals(AddOtherPasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("idcard", intent.getStringExtra("extra_data2"));

        // For D2, even with bluetooth on and connected, the tap only toasts and starts nothing.
        PasswordListActivity noRight = open("D2", "idcard");
        click(noRight.findViewById(R.id.ib_add));
        assertEquals("您无添加身份证密码权限", ShadowToast.getTextOfLatestToast());
        assertNull(started(noRight));
    }

    @Test
    public void addNfcOnAGateOpensTheRemoteScreenWithoutBluetooth() {
        // Bluetooth is off and unconnected, yet an nfc add on the device G1 goes straight to the
        // remote screen.
        bluetooth(false, false);
        PasswordListActivity screen = open("G1", "nfc");
        click(screen.findViewById(R.id.ib_add));
        assertEquals(RemoteAddNfcPasswordActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void addDigitalOffersBothWaysWhenBothPermissionsAreHeld() {
        bluetooth(true, true);
        PasswordListActivity screen = open("D1", "digital");
        // Each round taps add and picks one popup button. It expects the popup closed and the
        // matching screen started, remote first, then bluetooth.
        int[] choices = {R.id.btn_remote, R.id.btn_bluetooth};
        Class<?>[] screens = {RemoteAddDigitPasswordActivity.class, AddDigitPasswordActivity.class};
        for (int i = 0; i < choices.length; i++) {
            click(screen.findViewById(R.id.ib_add));
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            click(popup.getContentView().findViewById(choices[i]));
            assertFalse(popup.isShowing());
            assertEquals(screens[i].getName(), started(screen).getComponent().getClassName());
        }
    }

    @Test
    public void backFinishesTheScreen() {
        PasswordListActivity screen = open("D1", "face");
        // The back button finishes the activity.
        click(screen.findViewById(R.id.ib_back));
        assertTrue(screen.isFinishing());
    }
}
