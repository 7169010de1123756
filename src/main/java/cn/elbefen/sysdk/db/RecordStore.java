/*
 * Reads and writes entities of one class through a single SQLiteOpenHelper, each store with its
 * own database file. Writes serialise the entity with Gson and copy its key field values into text
 * columns. Finders filter on those columns, and reads restore the entity's id field from the row
 * id. An order field, when given, sorts each result after it is read. Update and delete find their
 * row through the entity's id, so an entity must have been saved or read first.
 */
package cn.elbefen.sysdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import net.tsz.afinal.annotation.sqlite.Id;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.elbefen.declare.api.IAppInfoFinalDb;
import cn.elbefen.declare.api.IFileFinaDb;
import cn.elbefen.declare.api.iAppMessageListDb;

/**
 * The app's local stores (chat function order, conversation list, downloaded files): one SQLite
 * table per entity class. A row keeps the entity as JSON with the values of its key fields, and
 * its row id goes back into the entity's @Id field. Rows are read in the order they were saved in:
 * by the order field where the store has one, else by row id.
 */
public class RecordStore extends SQLiteOpenHelper implements IAppInfoFinalDb, iAppMessageListDb, IFileFinaDb {

    /**
     * Shared suffix of each store's file name; the chat room store's file is
     * chat_room_type_app_records.db.
     */
    private static final String DB_NAME = "app_records.db";
    private final String mTable;
    private final Class<?> mEntity;
    private final String mKeyField;
    private final String mKey2Field;
    private final String mOrderField;
    private final Gson mGson = new Gson();

    public RecordStore(Context context, String table, Class<?> entity, String keyField, String key2Field) {
        this(context, table, entity, keyField, key2Field, null);
    }

    /** orderField: the entity's field that holds its saved position; rows are read in that order. */
    public RecordStore(Context context, String table, Class<?> entity, String keyField, String key2Field, String orderField) {
        // Each table gets its own database file at version 1.
        super(context, table + "_" + DB_NAME, null, 1);
        mTable = table;
        mEntity = entity;
        mKeyField = keyField;
        mKey2Field = key2Field;
        mOrderField = orderField;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs on the first open of the file; type_key and type_key2 hold the key field values as
        // text.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + mTable
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type_key TEXT, type_key2 TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void createFinalDb() {
        // Opening the writable database creates the table the first time.
        getWritableDatabase();
    }

    private Field idField() {
        for (Class<?> c = mEntity; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Id.class) || f.getName().equals("id")) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Reads the named field by reflection up the class chain and returns its toString, so an
     * Integer 3 gives "3". Null when the name is null, the field is missing or its value is null.
     */
    private static String fieldValue(Object t, String name) {
        if (name == null) {
            return null;
        }
        for (Class<?> c = t.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                Object value = f.get(t);
                return value == null ? null : value.toString();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    private ContentValues values(Object t) {
        ContentValues values = new ContentValues();
        // A null key is stored as SQL NULL, which type_key = ? never matches.
        values.put("type_key", fieldValue(t, mKeyField));
        values.put("type_key2", fieldValue(t, mKey2Field));
        // The whole entity, its id field included, goes into the json column.
        values.put("json", mGson.toJson(t));
        return values;
    }

    private long rowId(Object t) {
        Field f = idField();
        try {
            // 0 when there is no id field; AUTOINCREMENT ids start at 1, so id 0 matches no row.
            return f == null ? 0 : ((Number) f.get(t)).longValue();
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    @Override
    public <T> void save(T t) {
        // insert returns -1 on failure, and the id > 0 test then leaves the entity's id as it was.
        long id = getWritableDatabase().insert(mTable, null, values(t));
        Field f = idField();
        if (f != null && id > 0) {
            try {
                if (f.getType() == long.class || f.getType() == Long.class) {
                    f.set(t, id);
                } else {
                    // int id fields get the row id narrowed to int.
                    f.set(t, (int) id);
                }
            } catch (IllegalAccessException e) {
                // the id stays as it was
            }
        }
    }

    @Override
    public <T> void update(T t) {
        // Every column is rewritten from the entity's current state, matched on its row id.
        getWritableDatabase().update(mTable, values(t), "id = ?", new String[]{String.valueOf(rowId(t))});
    }

    @Override
    public <T> void delete(T t) {
        getWritableDatabase().delete(mTable, "id = ?", new String[]{String.valueOf(rowId(t))});
    }

    @Override
    public void deleteAll(Class<?> clazz) {
        // Empties this store's whole table, whatever class is passed.
        getWritableDatabase().delete(mTable, null, null);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(String selection, String[] args) {
        List<T> list = new ArrayList<>();
        // Ordered by ascending id, which is the order rows were saved in.
        Cursor cursor = getReadableDatabase().query(mTable, new String[]{"id", "json"}, selection, args, null, null, "id");
        try {
            Field f = idField();
            while (cursor.moveToNext()) {
                Object item = mGson.fromJson(cursor.getString(1), mEntity);
                if (f != null) {
                    try {
                        if (f.getType() == long.class || f.getType() == Long.class) {
                            // The id inside the stored JSON is replaced with the real row id.
                            f.set(item, cursor.getLong(0));
                        } else {
                            f.set(item, cursor.getInt(0));
                        }
                    } catch (IllegalAccessException e) {
                        // keep the stored id
                    }
                }
                list.add((T) item);
            }
        } finally {
            cursor.close();
        }
        if (mOrderField != null) {
            // Collections.sort is stable, so rows with equal positions keep their id order. Each
            // order value must parse as a long; positions 2, 0, 1 come back as 0, 1, 2.
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return Long.compare(Long.parseLong(fieldValue(a, mOrderField)), Long.parseLong(fieldValue(b, mOrderField)));
                }
            });
        }
        return list;
    }

    @Override
    public <T> List<T> findByType(String msgType) {
        // String.valueOf turns a null argument into the text "null", which is then searched for.
        return query("type_key = ?", new String[]{String.valueOf(msgType)});
    }

    @Override
    public <T> List<T> findByTypeChat(String msgType, String conversation_id) {
        return query("type_key = ? AND type_key2 = ?", new String[]{String.valueOf(msgType), String.valueOf(conversation_id)});
    }

    @Override
    public <T> List<T> findByTypeTwo(String air_clinic_id) {
        // Searches the first key only, just as findByType does.
        return findByType(air_clinic_id);
    }

    @Override
    public <T> List<T> findAllList() {
        // Every row of the table, in saved or position order.
        return query(null, null);
    }

    @Override
    public <T> List<T> findByAll() {
        return query(null, null);
    }
}
