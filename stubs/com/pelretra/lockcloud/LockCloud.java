/*
 * Stand-in for the lock cloud, the server that keeps the locks and sends them commands. It is not
 * that service: a plain in-process store of devices (with each user's rights on them) and their
 * passwords, filled from a data file. It answers the device query from what it holds and carries
 * out delete commands, or refuses those it cannot match.
 */
package com.pelretra.lockcloud;

import com.pelretra.dabai.bean.result.DevicePasswordResult;
import com.pelretra.dabai.bean.result.DeviceResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LockCloud {

    private static final LockCloud INSTANCE = new LockCloud();

    /** Each device as one user sees it, by device id and user name. */
    private final Map<String, DeviceResult> devices = new HashMap<>();

    private final List<DevicePasswordResult> passwords = new ArrayList<>();

    public static LockCloud getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces what the cloud holds with the lines read, '#' starting a comment:
     * {@code device,id,model,type,mac,user,superAdministrator,permission permission...} and
     * {@code password,deviceId,type,user,password,nickname}.
     */
    public synchronized void load(Reader source) throws IOException {
        devices.clear();
        passwords.clear();
        BufferedReader reader = new BufferedReader(source);
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",", -1);
            if ("device".equals(f[0]) && f.length == 8) {
                DeviceResult device = new DeviceResult();
                device.setDeviceid(f[1]);
                device.setDevicemodel(f[2]);
                device.setDevicetype(f[3]);
                device.setMac(f[4]);
                device.setSuperAdministrator(Boolean.parseBoolean(f[6]));
                device.setPermissions(f[7].isBlank() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(f[7].trim().split(" +"))));
                devices.put(f[1] + "/" + f[5], device);
            } else if ("password".equals(f[0]) && f.length == 6) {
                passwords.add(new DevicePasswordResult(null, f[1], f[2], f[3], f[4], f[5]));
            } else {
                throw new IOException("Unreadable line: " + line);
            }
        }
    }

    /**
     * The device as this user sees it, or null when the user has no such device.
     */
    public synchronized DeviceResult queryDevice(String deviceId, String user) {
        return devices.get(deviceId + "/" + user);
    }

    /**
     * The user's passwords on the device, all types, as new rows.
     */
    public synchronized List<DevicePasswordResult> queryPasswords(String deviceId, String user) {
        List<DevicePasswordResult> result = new ArrayList<>();
        for (DevicePasswordResult p : passwords) {
            if (p.getDeviceid().equals(deviceId) && p.getUsername().equals(user)) {
                result.add(new DevicePasswordResult(null, p.getDeviceid(), p.getType(), p.getUsername(),
                        p.getPassword(), p.getNickname()));
            }
        }
        return result;
    }

    /**
     * Carries out the command to delete one password of a type from the device.
     */
    public synchronized void delete(String deviceId, String user, String type, String password)
            throws CommandRefusedException {
        if (!devices.containsKey(deviceId + "/" + user)) {
            throw new CommandRefusedException("设备不存在");
        }
        for (Iterator<DevicePasswordResult> it = passwords.iterator(); it.hasNext(); ) {
            DevicePasswordResult p = it.next();
            if (p.getDeviceid().equals(deviceId) && p.getUsername().equals(user) && p.getType().equals(type)
                    && p.getPassword().equals(password)) {
                it.remove();
                return;
            }
        }
        throw new CommandRefusedException("密码不存在");
    }

    public static class CommandRefusedException extends Exception {
        public CommandRefusedException(String reason) {
            super(reason);
        }
    }
}
