/*
 * Converts OwnDownloadInfo objects to and from rows of the OWN_DOWNLOAD_INFO SQLite table for
 * greenDAO, keyed by a Long row id. The twelve columns appear in one shared order in Properties,
 * the CREATE statement, both bindValues overloads (index = ordinal + 1) and both readEntity
 * methods (offset + ordinal), so reordering or adding one means editing all of them together.
 * String fields map to nullable TEXT, while every int field is a NOT NULL column. After an insert,
 * updateKeyAfterInsert puts the new row id back into the entity.
 */
package com.gardarix.course.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gardarix.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OWN_DOWNLOAD_INFO" ({@link OwnDownloadInfo}), written by hand in the form
 * greenDAO 3.2.2's generator emits.
 */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    /**
     * Table name used by greenDAO. Keep it equal to the literal in createTable and dropTable.
     */
    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /**
     * Properties of entity OwnDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary-key property (the true flag) on the _id column. It is a Long, so null can mean
         * the row has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * An example of the shared numbering: KpointId has ordinal 3, binds at index 4 and is read
         * from offset + 3.
         */
        public final static Property KpointId = new Property(3, int.class, "kpointId", false, "KPOINT_ID");
        public final static Property LoseTime = new Property(4, int.class, "loseTime", false, "LOSE_TIME");
        public final static Property BreakTime = new Property(5, int.class, "breakTime", false, "BREAK_TIME");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Sort = new Property(8, int.class, "sort", false, "SORT");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property ThisId = new Property(10, int.class, "thisId", false, "THIS_ID");
        /**
         * Last of the twelve columns: ordinal 11, bound at index 12.
         */
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
    }


    public OwnDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, so creating a table that already exists
        // makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEXT columns accept NULL to match the String fields. INTEGER columns are NOT NULL
        // because they come from primitives, which are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWNLOAD_ID\" TEXT," + // 1: downloadId
                "\"NAME\" TEXT," + // 2: name
                "\"KPOINT_ID\" INTEGER NOT NULL ," + // 3: kpointId
                "\"LOSE_TIME\" INTEGER NOT NULL ," + // 4: loseTime
                "\"BREAK_TIME\" INTEGER NOT NULL ," + // 5: breakTime
                "\"URL\" TEXT," + // 6: url
                "\"IMAGE_URL\" TEXT," + // 7: imageUrl
                "\"SORT\" INTEGER NOT NULL ," + // 8: sort
                "\"TYPE\" TEXT," + // 9: type
                "\"THIS_ID\" INTEGER NOT NULL ," + // 10: thisId
                "\"STATUS\" INTEGER NOT NULL );"); // 11: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error instead of a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        // A nullable String that is skipped below must end up NULL rather than keep the value
        // bound for an earlier entity on a reused statement, so bindings are cleared first.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id binds nothing at index 1, so the INSERT leaves _id NULL and SQLite picks the
        // next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Primitives are bound without a null check: kpointId, loseTime and breakTime go to
        // indices 4, 5 and 6.
        stmt.bindLong(4, entity.getKpointId());
        stmt.bindLong(5, entity.getLoseTime());
        stmt.bindLong(6, entity.getBreakTime());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
        stmt.bindLong(9, entity.getSort());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
        stmt.bindLong(11, entity.getThisId());
        stmt.bindLong(12, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        // Mirror of the DatabaseStatement overload for the framework SQLiteStatement. Any binding
        // change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getKpointId());
        stmt.bindLong(5, entity.getLoseTime());
        stmt.bindLong(6, entity.getBreakTime());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
        stmt.bindLong(9, entity.getSort());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
        stmt.bindLong(11, entity.getThisId());
        stmt.bindLong(12, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the entity's start offset. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        // Arguments are in constructor order, which must match the Properties ordinals. With
        // offset 2, for example, url is taken from column 8 and status from column 13.
        OwnDownloadInfo entity = new OwnDownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // kpointId
            cursor.getInt(offset + 4), // loseTime
            cursor.getInt(offset + 5), // breakTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageUrl
            cursor.getInt(offset + 8), // sort
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.getInt(offset + 10), // thisId
            cursor.getInt(offset + 11) // status
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing object from the cursor, using the same offsets as the
     * constructor path, instead of allocating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getInt is used without an isNull check because these columns are NOT NULL.
        entity.setKpointId(cursor.getInt(offset + 3));
        entity.setLoseTime(cursor.getInt(offset + 4));
        entity.setBreakTime(cursor.getInt(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort(cursor.getInt(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setThisId(cursor.getInt(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        // Stores SQLite's new row id on the entity and returns it boxed as the key. For example,
        // rowId 42 makes getId() return 42 and hasKey return true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        // Returns null for a null entity as well as for one that has not been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        // There is no null guard here, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as mutable, so AbstractDao may update them in place, such as writing the
        // key after insert.
        return true;
    }

}
