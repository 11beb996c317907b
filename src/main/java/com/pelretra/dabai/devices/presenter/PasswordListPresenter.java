/*
 * Refreshes one device and the signed-in user's passwords on it from the lock cloud, caches those
 * passwords in the local database and reports the outcome to the view. A null device from the
 * cloud, or any RuntimeException from the queries or the database, ends in onDeviceLoadFailed.
 * onDeviceLoaded receives the fresh device only after the replace transaction has completed.
 */
package com.pelretra.dabai.devices.presenter;

import com.pelretra.dabai.base.mvp.BasePresenter;
import com.pelretra.dabai.bean.result.DevicePasswordResult;
import com.pelretra.dabai.bean.result.DeviceResult;
import com.pelretra.dabai.database.DaoManager;
import com.pelretra.dabai.database.DevicePasswordResultDao;
import com.pelretra.dabai.devices.contract.PasswordCallbacks;
import com.pelretra.dabai.utils.UserUtil;
import com.pelretra.lockcloud.LockCloud;

import java.util.List;

public class PasswordListPresenter extends BasePresenter<PasswordCallbacks.PasswordCallback> {

    /**
     * Asks the lock cloud for the device and the signed-in user's passwords on it, and stores
     * those passwords in place of the device's old rows for that user.
     */
    public void loadDevice(DeviceResult device) {
        // Read once, so both queries and the delete filter use the same name; when nothing is
        // stored, UserUtil yields an empty string, which is passed on unchanged.
        String userName = UserUtil.getUserName();
        DeviceResult fresh;
        try {
            fresh = LockCloud.getInstance().queryDevice(device.getDeviceid(), userName);
            if (fresh == null) {
                getView().onDeviceLoadFailed("设备不存在或无权访问");
                return;
            }
            List<DevicePasswordResult> passwords = LockCloud.getInstance().queryPasswords(device.getDeviceid(), userName);
            DevicePasswordResultDao dao = DaoManager.getInstance().getDaoSession().getDevicePasswordResultDao();
            // The delete and the insert share one transaction, so a failed insert keeps the old
            // rows for this device and user. The filter needs both the device id and the user
            // name, so rows of other users or devices are never deleted.
            dao.getSession().runInTx(() -> {
                dao.queryBuilder().where(DevicePasswordResultDao.Properties.Deviceid.eq(device.getDeviceid()),
                        DevicePasswordResultDao.Properties.Username.eq(userName))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                dao.insertInTx(passwords);
            });
        } catch (RuntimeException e) {
            // The message may be null. The return keeps onDeviceLoaded from also running after a
            // failure.
            getView().onDeviceLoadFailed(e.getMessage());
            return;
        }
        // This call sits outside the try, so an exception thrown by the view's own callback is not
        // caught and reported as a load failure.
        getView().onDeviceLoaded(fresh);
    }
}
