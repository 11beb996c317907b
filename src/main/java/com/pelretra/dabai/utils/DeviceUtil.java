package com.pelretra.dabai.utils;

import com.pelretra.dabai.bean.result.DeviceResult;

public class DeviceUtil {

    public enum DeviceType {
        NBGATE("nbgate");

        private final String name;

        DeviceType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Whether the signed-in user holds the named permission on the device.
     */
    public static boolean hasPermission(DeviceResult device, String permission) {
        return device.getPermissions().contains(permission);
    }
}
