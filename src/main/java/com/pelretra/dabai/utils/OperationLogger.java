package com.pelretra.dabai.utils;

import android.content.Context;

import com.pelretra.dabai.bean.result.DeviceResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps a record of each operation, a line each in the app's file "operation.log": time, user,
 * device id and action.
 */
public class OperationLogger {

    public static final String FILE_NAME = "operation.log";

    public static void record(Context context, DeviceResult device, String action) {
        String line = System.currentTimeMillis() + "\t" + UserUtil.getUserName() + "\t" + device.getDeviceid()
                + "\t" + action + "\n";
        try (FileOutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_APPEND)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot record operation " + action, e);
        }
    }
}
