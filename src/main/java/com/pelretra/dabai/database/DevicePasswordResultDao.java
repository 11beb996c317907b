/*
 * Maps DevicePasswordResult to the DEVICE_PASSWORD_RESULT table for greenDAO: createTable gives
 * the columns, bindValues writes an entity's fields into a statement in column order, and
 * readEntity builds one back from a cursor at an offset. After an insert the new row id is written
 * onto the entity.
 */
package com.pelretra.dabai.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelretra.dabai.bean.result.DevicePasswordResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_PASSWORD_RESULT", in the form greenDAO's generator gives it.
 */
public class DevicePasswordResultDao extends AbstractDao<DevicePasswordResult, Long> {

    public static final String TABLENAME = "DEVICE_PASSWORD_RESULT";

    /**
     * Properties of entity DevicePasswordResult, used to build queries.
     */
    public static class Properties {
        /**
         * Ordinal 0 with true marks the primary key in column _id; each ordinal matches a bind and
         * read position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Deviceid = new Property(1, String.class, "deviceid", false, "DEVICEID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
    }

    public DevicePasswordResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_PASSWORD_RESULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DEVICEID\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"USERNAME\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"NICKNAME\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DevicePasswordResult entity) {
        // Clearing first leaves each null field unbound, which SQLite stores as NULL, instead of
        // keeping a value bound by the statement's previous use.
        stmt.clearBindings();
        Object[] values = {entity.getId(), entity.getDeviceid(), entity.getType(), entity.getUsername(),
                entity.getPassword(), entity.getNickname()};
        // Parameters are 1-based: values[0], the id, goes to parameter 1 and the nickname to 6. A
        // null id stays unbound, so SQLite picks the AUTOINCREMENT key.
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DevicePasswordResult entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset holds _id; NULL there becomes a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DevicePasswordResult readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+5 in the order of Properties.
        return new DevicePasswordResult(readKey(cursor, offset), cursor.getString(offset + 1),
                cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4),
                cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, DevicePasswordResult entity, int offset) {
        throw new UnsupportedOperationException("Entity has no setters");
    }

    @Override
    protected final Long updateKeyAfterInsert(DevicePasswordResult entity, long rowId) {
        // Writing the new row id back lets the same entity be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DevicePasswordResult entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DevicePasswordResult entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
