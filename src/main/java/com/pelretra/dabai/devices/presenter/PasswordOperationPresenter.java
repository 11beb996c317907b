/*
 * Turns a request to delete one password of a given type into a single lock cloud delete command
 * for that device and the signed-in user, then reports the result to the view. Each public method
 * only fixes the type string it hands to sendDelete, and none of them uses its nickname argument.
 * When the cloud refuses, the view gets onCommandFailed with the exception's message.
 */
package com.pelretra.dabai.devices.presenter;

import com.pelretra.dabai.base.mvp.BasePresenter;
import com.pelretra.dabai.bean.result.DeviceResult;
import com.pelretra.dabai.devices.contract.PasswordCommandCallbacks;
import com.pelretra.dabai.utils.UserUtil;
import com.pelretra.lockcloud.LockCloud;

/**
 * Sends the lock cloud the commands that delete a password of each type.
 */
public class PasswordOperationPresenter extends BasePresenter<PasswordCommandCallbacks.CommandCallback> {

    public void deleteIdCard(DeviceResult device, String password, String nickname) {
        sendDelete(device, "idcard", password);
    }

    public void deleteNfcCard(DeviceResult device, String password, String nickname) {
        sendDelete(device, "nfc", password);
    }

    public void deleteDigitalPassword(DeviceResult device, String password, String nickname) {
        sendDelete(device, "digital", password);
    }

    public void deleteFingerprint(DeviceResult device, String password, String nickname) {
        sendDelete(device, "fingerprint", password);
    }

    public void deleteFace(DeviceResult device, String password, String nickname) {
        sendDelete(device, "face", password);
    }

    private void sendDelete(DeviceResult device, String type, String password) {
        try {
            LockCloud.getInstance().delete(device.getDeviceid(), UserUtil.getUserName(), type, password);
        } catch (LockCloud.CommandRefusedException e) {
            getView().onCommandFailed(e.getMessage());
            return;
        }
        // Reached only when delete returned normally. Any exception other than
        // CommandRefusedException passes to the caller with no view callback at all.
        getView().onCommandSent();
    }
}
