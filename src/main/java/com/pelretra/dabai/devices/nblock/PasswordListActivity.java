/*
 * Lists the stored credentials of one type (ID card, NFC card, digital code, fingerprint or face)
 * that belong to one device and the signed-in user, and lets the user delete or add them. The
 * device and type come from the launching intent, and the rows are read from the local greenDAO
 * table filtered by device id, type and user name. Each load or refresh asks the list presenter
 * for the device, and onDeviceLoaded then re-queries the table and replaces the adapter's rows.
 * Deleting sends a command through the operation presenter, whose success or failure callback
 * closes the loading state. Adding checks permissions and Bluetooth, then opens the matching add
 * screen.
 */
package com.pelretra.dabai.devices.nblock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.design.MaterialDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.layoutmanagers.ScrollSmoothLineaerLayoutManager;
import com.marshalchen.ultimaterecyclerview.swipe.SwipeItemManagerInterface;
import com.pelretra.btlib.bluetooth.BluetoothBinder;
import com.pelretra.custom_view.ToastUtil;
import com.pelretra.dabai.R;
import com.pelretra.dabai.adapter.PasswordListAdapter;
import com.pelretra.dabai.base.BaseActivity;
import com.pelretra.dabai.base.mvp.BasePresenter;
import com.pelretra.dabai.bean.result.DevicePasswordResult;
import com.pelretra.dabai.bean.result.DeviceResult;
import com.pelretra.dabai.database.DaoManager;
import com.pelretra.dabai.database.DevicePasswordResultDao;
import com.pelretra.dabai.devices.gate.RemoteAddNfcPasswordActivity;
import com.pelretra.dabai.devices.contract.PasswordCallbacks;
import com.pelretra.dabai.devices.contract.PasswordCommandCallbacks;
import com.pelretra.dabai.devices.presenter.PasswordListPresenter;
import com.pelretra.dabai.devices.presenter.PasswordOperationPresenter;
import com.pelretra.dabai.manager.SessionManager;
import com.pelretra.dabai.utils.DeviceUtil;
import com.pelretra.dabai.utils.OperationLogger;
import com.pelretra.dabai.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 密码管理
 */

public class PasswordListActivity extends BaseActivity implements
        PasswordListAdapter.ItemActionListener,
        PasswordCommandCallbacks.CommandCallback,
        PasswordCallbacks.PasswordCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pull-to-refresh on this view calls onRefresh, because initView registers this activity as
     * its default refresh listener.
     */
    @BindView(R.id.recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Root layout that the digital-type popup is anchored to at the bottom of the screen.
     */
    @BindView(R.id.cl_parent)
    ConstraintLayout clParent;

    /**
     * Taken from the intent, then replaced by the fresh object on every onDeviceLoaded, so later
     * permission checks and screens use the latest copy.
     */
    private DeviceResult device;

    /**
     * Fixed for the life of the activity; it filters the database query, picks the title and
     * chooses the add branch.
     */
    private String passwordType;

    /**
     * Main presenter from createPresenter; it carries the delete commands.
     */
    private PasswordOperationPresenter operationPresenter;

    /**
     * Secondary presenter registered through addPresenter; it loads the device for each refresh.
     */
    private PasswordListPresenter listPresenter;

    private PasswordListAdapter adapter;

    /**
     * The adapter receives this same list, so row positions in the click callbacks index into it
     * directly.
     */
    private List<DevicePasswordResult> passwords = new ArrayList<>();

    /**
     * Used only by the add paths to check that Bluetooth is on and that the device's MAC is
     * connected.
     */
    private BluetoothBinder bluetoothBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.password_management_layout_aty, true, ContextCompat.getColor(this, R.color.color_title_bar));
        ButterKnife.bind(this);
        // "extra_data" must hold a DeviceResult and "extra_data2" a type string, because initView
        // reads device.getDeviceid() and switches on the type straight away.
        device = getIntent().getParcelableExtra("extra_data");
        passwordType = getIntent().getStringExtra("extra_data2");
        // Presenters must exist before requestPasswordList uses listPresenter, and initView must
        // build the adapter before any onDeviceLoaded callback replaces its rows.
        initPresenter();
        initView();
        requestPasswordList();
        bluetoothBinder = BluetoothBinder.getInstance(getApplicationContext(), 2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the existing activity keeps the current device and type and only
        // reloads the list.
        requestPasswordList();
    }

    /**
     * The list itself comes from the database inside onDeviceLoaded, not from this call.
     */
    private void requestPasswordList(){
        listPresenter.loadDevice(device);
    }

    @Override
    public void onDeviceLoadFailed(String reason) {
        // Stops the refresh spinner so a failed pull does not leave it spinning, then shows the
        // reason.
        recyclerView.setRefreshing(false);
        ToastUtil.show(getApplicationContext(), reason, false);
    }

    @Override
    protected <P extends BasePresenter> P createPresenter() {
        // This presenter is the one getPresenter returns in initPresenter, so the two types must
        // agree.
        return (P) new PasswordOperationPresenter();
    }

    public void initPresenter() {
        // getPresenter returns the instance that createPresenter built, so it is a
        // PasswordOperationPresenter.
        operationPresenter = getPresenter();
        listPresenter = addPresenter(new PasswordListPresenter());
    }

    /**
     * 按密码类型设置标题并初始化列表
     */
    public void initView() {
        // A Java switch on a null string throws, so the type extra is required; an unknown type
        // leaves the layout's title unchanged.
        switch (passwordType) {
            case "idcard":
                tvTitle.setText("身份证");
                break;
            case "nfc":
                tvTitle.setText("磁卡");
                break;
            case "digital":
                tvTitle.setText("数字密码");
                break;
            case "fingerprint":
                tvTitle.setText("指纹");
                break;
            case "face":
                tvTitle.setText("人脸");
                break;
        }

        ScrollSmoothLineaerLayoutManager layoutManager = new ScrollSmoothLineaerLayoutManager(this, LinearLayoutManager.VERTICAL, false, 500);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setDefaultOnRefreshListener(this);

        /* 从本地数据库获取与当前设备DeviceID、密码类型和当前用户相符的数据*/
        List<DevicePasswordResult> devicePasswordResults = DaoManager.getInstance().getDaoSession().getDevicePasswordResultDao().queryBuilder().
                where(DevicePasswordResultDao.Properties.Deviceid.eq(device.getDeviceid()),
                DevicePasswordResultDao.Properties.Type.eq(passwordType),
                DevicePasswordResultDao.Properties.Username.eq(UserUtil.getUserName())).list();
        // Shows the rows already saved locally at once, before the device reload triggered in
        // onCreate completes.
        passwords.addAll(devicePasswordResults);

        /* 配置适配器*/
        adapter = new PasswordListAdapter(passwords);
        adapter.setMode(SwipeItemManagerInterface.Mode.Single);
        adapter.setItemActionListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both list callbacks do nothing; the rows are refreshed only through onDeviceLoaded.
     */
    @Override
    public void onListLoadFailed(String message) {

    }

    @Override
    public void onListLoaded(ArrayList data) {

    }

    @Override
    public void onCommandSent() {
        // Clears the loading shown by onDeleteClick before the confirmation dialog opens.
        hideLoading();
        showCommandSentDialog();
        SessionManager.getInstance().refresh();
    }

    @Override
    public void onCommandFailed(String message) {
        hideLoading();
        ToastUtil.show(this, message, false);
    }

    /**
     * 设备指令发送成功提示框
     */
    private void showCommandSentDialog() {
        // The Builder has no auto-dismiss switch: the positive listener returning false dismisses
        // the dialog before the reload.
        new MaterialDialog.Builder(this).setTitleResId(R.string.text_dialog_hint).setCancelable(true).
                setMessage("指令发送成功，请等待智能门锁执行后\n再刷新此页面").
                setPositiveButtonRes(R.string.text_yes, (dialog, which) -> {
                    dialog.dismiss();
                    // Confirming reloads the device, and onDeviceLoaded then re-reads the
                    // database; the message asks the user to let the lock run the command first.
                    requestPasswordList();
                    return false;
                }).show2();
    }

    @Override
    public void onDeviceLoaded(DeviceResult deviceResult) {
        recyclerView.setRefreshing(false);
        // Stored before the query so the query uses the refreshed device id.
        device = deviceResult;

        /* 从本地数据库获取与当前设备DeviceID、密码类型和当前用户相符的数据*/
        List<DevicePasswordResult> passwordResults = DaoManager.getInstance()
                .getDaoSession().getDevicePasswordResultDao().queryBuilder()
                .where(DevicePasswordResultDao.Properties.Deviceid.eq(device.getDeviceid()),
                DevicePasswordResultDao.Properties.Type.eq(passwordType),
                DevicePasswordResultDao.Properties.Username.eq(UserUtil.getUserName())).list();
        /* 用新数据替换列表数据*/
        adapter.clear(passwords);
        // The adapter is given the shared list, so passwords holds the new rows when its size is
        // checked below.
        adapter.insert(passwordResults, passwords);

        // With no matching rows, for example a user with no fingerprints on this lock, the empty
        // view replaces the list.
        if (passwords.size() == 0){
            recyclerView.showEmptyView(); //显示没有数据的View
        } else {
            recyclerView.hideEmptyView();
        }
    }

    @Override
    public void onEditClick(int position) {
        // Sends the row's current password and nickname along with the device and type, so the
        // update screen starts from the existing values.
        Intent intent = new Intent(this, UpdatePasswordActivity.class);
        intent.putExtra("extra_data", device);
        intent.putExtra("extra_data2", passwordType);
        intent.putExtra("password", passwords.get(position).getPassword());
        intent.putExtra("nickName", passwords.get(position).getNickname());
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(int position) {
        DevicePasswordResult operatingPW = passwords.get(position);
        // A super administrator on an RCBC20 lock cannot delete an entry whose password starts
        // with "00", whatever the entry's type: "0012" is refused with a toast, while "1200" and
        // an empty password go on to the delete.
        if (device != null && device.isSuperAdministrator() && "RCBC20".equals(device.getDevicemodel())) {
            //特殊处理，如果是管理员指纹，则不能进行单独的指纹删除操作。
            if (!TextUtils.isEmpty(operatingPW.getPassword()) && operatingPW.getPassword().startsWith("00")) {
                ToastUtil.show(getApplicationContext(), "管理员指纹删除，请锁端恢复出厂设置！", true);
                return;
            }
        }
        // Same "00" rule for RCBC21 locks.
        if (device != null && device.isSuperAdministrator() && "RCBC21".equals(device.getDevicemodel())) {
            //特殊处理，如果是管理员指纹，则不能进行单独的指纹删除操作。
            if (!TextUtils.isEmpty(operatingPW.getPassword()) && operatingPW.getPassword().startsWith("00")) {
                ToastUtil.show(getApplicationContext(), "管理员指纹删除，请锁端恢复出厂设置！", true);
                return;
            }
        }

        // Dispatch uses the entry's own stored type rather than the screen's passwordType.
        String pwType = operatingPW.getType();
        // Shown before the command; onCommandSent or onCommandFailed hides it.
        showLoading("正在发送删除指令...");
        switch (pwType) {
            case "idcard":
                // Each branch logs the operation first and then sends the matching delete with the
                // entry's password and nickname.
                OperationLogger.record(getApplicationContext(), device, "delete_id_card");
                operationPresenter.deleteIdCard(device, operatingPW.getPassword(), operatingPW.getNickname());
                break;
            case "nfc":
                OperationLogger.record(getApplicationContext(), device, "delete_nfc_card");
                operationPresenter.deleteNfcCard(device, operatingPW.getPassword(), operatingPW.getNickname());
                break;
            case "digital":
                OperationLogger.record(getApplicationContext(), device, "delete_digital");
                operationPresenter.deleteDigitalPassword(device, operatingPW.getPassword(), operatingPW.getNickname());
                break;
            case "fingerprint":
                OperationLogger.record(getApplicationContext(), device, "delete_fingerprint");
                operationPresenter.deleteFingerprint(device, operatingPW.getPassword(), operatingPW.getNickname());
                break;
            case "face":
                OperationLogger.record(getApplicationContext(), device, "delete_face");
                operationPresenter.deleteFace(device, operatingPW.getPassword(), operatingPW.getNickname());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the same path as the first load and as the dialog's confirm
        // button.
        requestPasswordList();
    }

    @OnClick({R.id.ib_back, R.id.ib_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Back closes only this screen.
                finish();
                break;

            case R.id.ib_add:
                // Every add branch logs the attempt before any check, so refused attempts are
                // logged too.
                switch (passwordType) {
                    case "idcard":
                        OperationLogger.record(getApplicationContext(), device, "add_id_card");
                        // ID cards need "addidpassword", then Bluetooth on, then a live connection
                        // to the device's MAC, in that order.
                        if (!DeviceUtil.hasPermission(device, "addidpassword")) {
                            ToastUtil.show(getApplicationContext(), "您无添加身份证密码权限", false);
                            return;
                        }

                        // When Bluetooth is off the code asks to enable it and stops; the user
                        // must tap add again once it is on.
                        if (!bluetoothBinder.isBluetoothEnabled()) {
                            bluetoothBinder.setBluetoothEnabled(true);
                            ToastUtil.show(this, "请至手机系统的设置中打开蓝牙功能", false);
                            return;
                        }

                        // The connection is checked against this device's MAC, so a link to
                        // another lock does not pass.
                        if (!bluetoothBinder.isConnected(device.getMac())) {
                            ToastUtil.show(this, "未连接到该设备，无法进行后续操作！", false);
                            return;
                        }

                        Intent idIntent = new Intent(this, AddOtherPasswordActivity.class);
                        idIntent.putExtra("extra_data", device);
                        idIntent.putExtra("extra_data2", passwordType);
                        startActivity(idIntent);
                        break;

                    case "digital":
                        OperationLogger.record(getApplicationContext(), device, "add_digital");
                        // The two digital permissions decide the path: neither gives a toast, both
                        // open the type chooser, local only needs Bluetooth, and remote only opens
                        // the remote screen.
                        if (!DeviceUtil.hasPermission(device, "adddigitalpassword") &&
                                !DeviceUtil.hasPermission(device, "remoteadddigitalpassword")) {
                            ToastUtil.show(getApplicationContext(), "您无添加数字密码权限", false);
                            return;
                        }

                        // With both permissions the user chooses between Bluetooth and remote in
                        // the popup.
                        if (DeviceUtil.hasPermission(device, "adddigitalpassword")
                                && DeviceUtil.hasPermission(device, "remoteadddigitalpassword")) {
                            showAddDigitalTypeWindow();
                            return;
                        }

                        // Local-only users get the same Bluetooth and connection checks as ID
                        // cards before AddDigitPasswordActivity opens.
                        if (DeviceUtil.hasPermission(device, "adddigitalpassword")
                                && !DeviceUtil.hasPermission(device, "remoteadddigitalpassword")) {

                            if (!bluetoothBinder.isBluetoothEnabled()) {
                                bluetoothBinder.setBluetoothEnabled(true);
                                ToastUtil.show(this, "请至手机系统的设置中打开蓝牙功能", false);
                                return;
                            }

                            if (!bluetoothBinder.isConnected(device.getMac())) {
                                ToastUtil.show(this, "未连接到该设备，无法进行后续操作！", false);
                                return;
                            }

                            Intent digitIntent = new Intent(this, AddDigitPasswordActivity.class);
                            digitIntent.putExtra("extra_data", device);
                            startActivity(digitIntent);
                            return;
                        }

                        // Remote-only users skip the Bluetooth checks, since the remote screen
                        // does not use the local connection here.
                        if (!DeviceUtil.hasPermission(device, "adddigitalpassword")
                                && DeviceUtil.hasPermission(device, "remoteadddigitalpassword")) {
                            Intent remoteIntent = new Intent(this, RemoteAddDigitPasswordActivity.class);
                            remoteIntent.putExtra("extra_data", device);
                            startActivity(remoteIntent);
                            return;
                        }
                        break;

                    case "nfc":
                        OperationLogger.record(getApplicationContext(), device, "add_nfc_card");
                        // NBGATE devices add cards remotely and need only "remoteaddnfcpassword";
                        // other devices fall through to the local checks below.
                        if (DeviceUtil.DeviceType.NBGATE.getName().equals(device.getDevicetype())) {
                            if (!DeviceUtil.hasPermission(device, "remoteaddnfcpassword")) {
                                ToastUtil.show(getApplicationContext(), "您无添加磁卡密码权限", false);
                                return;
                            }

                            Intent remoteGateIntent = new Intent(this, RemoteAddNfcPasswordActivity.class);
                            remoteGateIntent.putExtra("extra_data", device);
                            startActivity(remoteGateIntent);
                            return;
                        }

                        // Non-gate devices need "addnfcpassword" plus Bluetooth on and connected.
                        if (!DeviceUtil.hasPermission(device, "addnfcpassword")) {
                            ToastUtil.show(getApplicationContext(), "您无添加磁卡密码权限", false);
                            return;
                        }

                        if (!bluetoothBinder.isBluetoothEnabled()) {
                            bluetoothBinder.setBluetoothEnabled(true);
                            ToastUtil.show(this, "请至手机系统的设置中打开蓝牙功能", false);
                            return;
                        }

                        if (!bluetoothBinder.isConnected(device.getMac())) {
                            ToastUtil.show(this, "未连接到该设备，无法进行后续操作！", false);
                            return;
                        }

                        Intent nfcIntent = new Intent(this, AddOtherPasswordActivity.class);
                        nfcIntent.putExtra("extra_data", device);
                        nfcIntent.putExtra("extra_data2", passwordType);
                        startActivity(nfcIntent);
                        break;

                    case "fingerprint":
                        // Fingerprints have no permission check here, only the Bluetooth and
                        // connection checks.
                        OperationLogger.record(getApplicationContext(), device, "add_fingerprint");

                        if (!bluetoothBinder.isBluetoothEnabled()) {
                            bluetoothBinder.setBluetoothEnabled(true);
                            ToastUtil.show(this, "请至手机系统的设置中打开蓝牙功能", false);
                            return;
                        }

                        if (!bluetoothBinder.isConnected(device.getMac())) {
                            ToastUtil.show(this, "未连接到该设备，无法进行后续操作！", false);
                            return;
                        }

                        Intent fpIntent = new Intent(this, AddOtherPasswordActivity.class);
                        fpIntent.putExtra("extra_data", device);
                        fpIntent.putExtra("extra_data2", passwordType);
                        startActivity(fpIntent);
                        break;

                    case "face":
                        OperationLogger.record(getApplicationContext(), device, "add_face");

                        // Face entries open the add screen with no permission or Bluetooth check.
                        Intent faceIntent = new Intent(this, AddOtherPasswordActivity.class);
                        faceIntent.putExtra("extra_data", device);
                        faceIntent.putExtra("extra_data2", passwordType);
                        startActivity(faceIntent);
                        break;
                }
                break;
        }
    }

    public void showAddDigitalTypeWindow() {
        // Full-width popup shown at the bottom of clParent; the selection listener is attached
        // right after it is shown.
        AddDigitalTypePopupWindow popupWindow = new AddDigitalTypePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(clParent, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnTypeSelectedListener(type -> {
            switch (type) {
                case "bluetooth":
                    // If a check fails the popup stays open, so the user can fix Bluetooth and
                    // pick again.
                    if (!bluetoothBinder.isBluetoothEnabled()) {
                        bluetoothBinder.setBluetoothEnabled(true);
                        ToastUtil.show(getApplicationContext(), "请至手机系统的设置中打开蓝牙功能", false);
                        return;
                    }

                    if (!bluetoothBinder.isConnected(device.getMac())) {
                        ToastUtil.show(getApplicationContext(), "未连接到该设备，无法进行后续操作！", false);
                        return;
                    }

                    Intent addIntent = new Intent(getApplicationContext(), AddDigitPasswordActivity.class);
                    addIntent.putExtra("extra_data", device);
                    startActivity(addIntent);
                    // Dismissed only after the add screen has started; an unrecognised type does
                    // nothing and leaves the popup open.
                    popupWindow.dismiss();
                    break;

                case "remote":
                    // Remote entry needs no Bluetooth check, matching the remote-only branch in
                    // onViewClicked.
                    Intent remoteIntent = new Intent(this, RemoteAddDigitPasswordActivity.class);
                    remoteIntent.putExtra("extra_data", device);
                    startActivity(remoteIntent);
                    popupWindow.dismiss();
                    break;
            }
        });

    }
}
