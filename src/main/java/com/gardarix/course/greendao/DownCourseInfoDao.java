/*
 * Maps DownCourseInfo objects to rows of the DOWN_COURSE_INFO SQLite table and back for greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the table, bindValues
 * copies an entity into a prepared statement, and readKey and readEntity rebuild keys and entities
 * from a cursor row. Properties, the CREATE statement, the bind indices (ordinal plus one) and the
 * cursor offsets all list the columns in the same order, so a column change must be made in all
 * four places.
 */
package com.gardarix.course.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gardarix.entity.DownCourseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_COURSE_INFO" ({@link DownCourseInfo}), written by hand in the form
 * greenDAO 3.2.2's generator emits.
 */
public class DownCourseInfoDao extends AbstractDao<DownCourseInfo, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWN_COURSE_INFO";

    /**
     * Properties of entity DownCourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the row key on SQLite's _id column. It binds
         * at index 1 and is read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public final static Property Coursename = new Property(2, String.class, "coursename", false, "COURSENAME");
        public final static Property ZhangCount = new Property(3, int.class, "zhangCount", false, "ZHANG_COUNT");
        public final static Property CoursePic = new Property(4, String.class, "coursePic", false, "COURSE_PIC");
    }


    public DownCourseInfoDao(DaoConfig config) {
        super(config);
    }

    public DownCourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing on an existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // int fields get NOT NULL because a Java primitive cannot hold null. String fields stay
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_COURSE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"COURSENAME\" TEXT," + // 2: coursename
                "\"ZHANG_COUNT\" INTEGER NOT NULL ," + // 3: zhangCount
                "\"COURSE_PIC\" TEXT);"); // 4: coursePic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_COURSE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownCourseInfo entity) {
        // Statements can be reused between entities, so bindings are cleared first. Without this,
        // a skipped null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns a fresh key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());

        String coursename = entity.getCoursename();
        if (coursename != null) {
            stmt.bindString(3, coursename);
        }
        stmt.bindLong(4, entity.getZhangCount());

        String coursePic = entity.getCoursePic();
        if (coursePic != null) {
            stmt.bindString(5, coursePic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownCourseInfo entity) {
        // Same bindings as the DatabaseStatement overload above, for a plain Android
        // SQLiteStatement. The two overloads must be kept in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());

        String coursename = entity.getCoursename();
        if (coursename != null) {
            stmt.bindString(3, coursename);
        }
        stmt.bindLong(4, entity.getZhangCount());

        String coursePic = entity.getCoursePic();
        if (coursePic != null) {
            stmt.bindString(5, coursePic);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownCourseInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals. With offset 0, coursename comes from column 2
        // and zhangCount from column 3.
        DownCourseInfo entity = new DownCourseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coursename
            cursor.getInt(offset + 3), // zhangCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // coursePic
        );
        return entity;
    }

    /**
     * Refills an existing instance in place, using the same column mapping as the constructor call
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, DownCourseInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setCoursename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZhangCount(cursor.getInt(offset + 3));
        entity.setCoursePic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(DownCourseInfo entity, long rowId) {
        // Writes the generated row id back so that hasKey becomes true. For example, an entity
        // with a null id inserted as row 7 afterwards reports getId() == 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownCourseInfo entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownCourseInfo entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao these entities can be changed in place, for example to
        // receive their new keys after insert.
        return true;
    }

}
