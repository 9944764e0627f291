// Stand-in for LitePal's org.litepal.crud.DataSupport: an entity's table is made from its fields
// (String, numbers, booleans) by reflection, with an auto-increment "id" key that is copied into
// the entity's own id field, if it has one. Only the calls the app makes are here.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps each entity class to a table named after its lower-cased simple name, created the first
 * time that class touches the current database, and reads and writes rows by reflection over the
 * same field list. save() inserts a new row and records its key, or updates that row by key once a
 * key is set. delete() clears the key so a later save() inserts again.
 */
public class DataSupport {

    private static final Set<String> created = new HashSet<>();
    private static SQLiteDatabase createdIn;

    private long baseObjId;

    public synchronized boolean save() {
        SQLiteDatabase db = db(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                put(values, f.getName(), f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            return db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table(getClass()), null, values);
        if (id < 0) {
            return false;
        }
        setId(this, id);
        return true;
    }

    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int n = delete(getClass(), baseObjId);
        baseObjId = 0;
        return n;
    }

    public static int count(Class<?> cls) {
        Cursor c = db(cls).rawQuery("SELECT COUNT(*) FROM " + table(cls), null);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return query(cls, "id ASC", null);
    }

    public static <T> T findLast(Class<T> cls) {
        List<T> list = query(cls, "id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int delete(Class<?> cls, long id) {
        return db(cls).delete(table(cls), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> cls) {
        return db(cls).delete(table(cls), null, null);
    }

    public static int update(Class<?> cls, ContentValues values, long id) {
        return db(cls).update(table(cls), values, "id = ?", new String[]{String.valueOf(id)});
    }

    private static <T> List<T> query(Class<T> cls, String order, String limit) {
        List<T> result = new ArrayList<>();
        Cursor c = db(cls).query(table(cls), null, null, null, null, null, order, limit);
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            List<Field> fields = columns(cls);
            while (c.moveToNext()) {
                T row = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(row, read(c, i, f.getType()));
                    }
                }
                setId((DataSupport) row, c.getLong(c.getColumnIndex("id")));
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getInt(i) != 0;
    }

    private static void put(ContentValues v, String key, Object o) {
        if (o == null) v.putNull(key);
        else if (o instanceof String) v.put(key, (String) o);
        else if (o instanceof Boolean) v.put(key, (Boolean) o ? 1 : 0);
        else if (o instanceof Double || o instanceof Float) v.put(key, ((Number) o).doubleValue());
        else v.put(key, ((Number) o).longValue());
    }

    private static void setId(DataSupport row, long id) {
        row.baseObjId = id;
        for (Class<?> k = row.getClass(); k != DataSupport.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField("id");
                f.setAccessible(true);
                if (f.getType() == int.class) f.setInt(row, (int) id);
                else if (f.getType() == long.class) f.setLong(row, id);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = cls; k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                // Only primitives, String, Number subclasses and Boolean become columns, and char
                // is also left out. LitePal itself also stores java.util.Date fields, which this
                // stub skips without any error.
                boolean simple = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t)
                        || t == Boolean.class;
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && simple
                        && t != char.class && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    private static synchronized SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != createdIn) {
            created.clear();
            createdIn = db;
        }
        if (created.add(cls.getName())) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(cls))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(cls)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT"
                        : t == double.class || t == float.class || t == Double.class || t == Float.class ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
