/*
 * Holds one stored lock password, built by the DAO from a database row; only the id can change
 * after construction.
 */
package com.pelretra.dabai.bean.result;

/**
 * A password of a lock kept in the local database (table DEVICE_PASSWORD_RESULT, see
 * DevicePasswordResultDao).
 */
public class DevicePasswordResult {

    /**
     * A null id marks an entity with no row key; after an insert the DAO writes the generated key
     * here, and hasKey checks it.
     */
    private Long id;
    private String deviceid;
    private String type;
    private String username;
    private String password;
    private String nickname;

    public DevicePasswordResult(Long id, String deviceid, String type, String username, String password,
                                String nickname) {
        this.id = id;
        this.deviceid = deviceid;
        this.type = type;
        this.username = username;
        this.password = password;
        this.nickname = nickname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }
}
