/*
 * Carries one lock's id, model, type, MAC address, super-administrator flag and permission list
 * between screens as a Parcelable. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, because a parcel stores values without names; the boolean travels as a single
 * byte.
 */
package com.pelretra.dabai.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A lock as the signed-in user sees it: its identity and that user's rights on it.
 */
public class DeviceResult implements Parcelable {

    private String deviceid;
    private String devicemodel;
    private String devicetype;
    private String mac;
    private boolean superAdministrator;
    /**
     * Starts empty so a new result has a list, but setPermissions or unparceling can replace it,
     * and createStringArrayList returns null when a null list was written.
     */
    private List<String> permissions = new ArrayList<>();

    public DeviceResult() {
    }

    protected DeviceResult(Parcel in) {
        deviceid = in.readString();
        devicemodel = in.readString();
        devicetype = in.readString();
        mac = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        superAdministrator = in.readByte() != 0;
        permissions = in.createStringArrayList();
    }

    /**
     * The platform calls this to rebuild single instances and arrays when reading a parcel.
     */
    public static final Creator<DeviceResult> CREATOR = new Creator<DeviceResult>() {
        @Override
        public DeviceResult createFromParcel(Parcel in) {
            return new DeviceResult(in);
        }

        @Override
        public DeviceResult[] newArray(int size) {
            return new DeviceResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceid);
        dest.writeString(devicemodel);
        dest.writeString(devicetype);
        dest.writeString(mac);
        dest.writeByte((byte) (superAdministrator ? 1 : 0));
        dest.writeStringList(permissions);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags.
        return 0;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDevicemodel() {
        return devicemodel;
    }

    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isSuperAdministrator() {
        return superAdministrator;
    }

    public void setSuperAdministrator(boolean superAdministrator) {
        this.superAdministrator = superAdministrator;
    }

    /**
     * Returns the live list, so a caller's changes change this result.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
