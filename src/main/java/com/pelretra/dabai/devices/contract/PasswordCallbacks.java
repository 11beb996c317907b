/*
 * Results of loading a lock and its password list, each given as a loaded value or a failure
 * message.
 */
package com.pelretra.dabai.devices.contract;

import com.pelretra.dabai.bean.result.DeviceResult;

import java.util.ArrayList;

public class PasswordCallbacks {

    public interface PasswordCallback {
        void onDeviceLoaded(DeviceResult deviceResult);

        void onDeviceLoadFailed(String reason);

        void onListLoaded(ArrayList data);

        void onListLoadFailed(String message);
    }
}
