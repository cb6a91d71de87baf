/*
 * Builds the SDK's SQLite schema in data.db at version 8, deriving each table's column list by
 * reflection over DatabaseSchema table classes and wrapping it with an id key and create_at and
 * update_at columns. A fresh database goes through onCreate, which creates the packages,
 * permissions, user and keystore tables inside one transaction. An existing database goes through
 * onUpgrade, which tests each version threshold in ascending order and adds the columns or tables
 * introduced after oldVersion. onOpen enables foreign key enforcement on writable connections.
 */
package com.welnovo.sdk.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.Field;

/**
 * Opens {@code data.db} and creates or migrates the SDK's tables.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    private static final int VERSION_1 = 1;
    private static final int VERSION_2 = 2;
    private static final int VERSION_3 = 3;
    private static final int VERSION_4 = 4;
    private static final int VERSION_5 = 5;
    private static final int VERSION_6 = 6;
    private static final int VERSION_7 = 7;
    private static final int VERSION_8 = 8;
    private static int controlStep;
    private static int controlState = 1;

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper opens the file lazily on the first getWritableDatabase or
        // getReadableDatabase call, compares the stored user_version with VERSION_8 and then calls
        // onCreate, onUpgrade or onDowngrade; a null CursorFactory selects the default cursors.
        super(context, "data.db", null, VERSION_8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        int next = controlState + 113;
        controlStep = next % 128;
        int parity = next % 2;
        // The four tables are created in one transaction so that a failure part way leaves none of
        // them behind; setTransactionSuccessful is reached only after every createTable returns.
        db.beginTransaction();
        try {
            createTable(db, "packages", DatabaseSchema.PackageTable.class);
            createTable(db, "permissions", DatabaseSchema.PermissionTable.class);
            createTable(db, "user", DatabaseSchema.UserTable.class);
            createTable(db, "keystore", DatabaseSchema.KeystoreTable.class);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is logged and not rethrown; endTransaction in the finally block then
            // ends the transaction without success, so the tables created so far are rolled back.
            AppLogger.e(e);
            return;
        } finally {
            db.endTransaction();
        }
        int after = controlStep + 9;
        controlState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Creates the table with one column for every public {@link DatabaseSchema.Column} field of the given class.
     */
    private void createTable(SQLiteDatabase db, String table, Class<? extends DatabaseSchema.Table> tableClass) throws IllegalAccessException {
        // IF NOT EXISTS makes the statement harmless for a table that is already there. Example: a
        // class whose only Column field has definition "name TEXT" yields CREATE TABLE IF NOT
        // EXISTS t(id INTEGER primary key autoincrement, name TEXT, create_at TIMESTAMP DEFAULT
        // CURRENT_TIMESTAMP, update_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP).
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sb.append(table);
        sb.append("(id INTEGER primary key autoincrement, ");
        // getFields returns public fields, inherited ones included, in no guaranteed order, so
        // column order in the table does not follow declaration order.
        for (Field field : tableClass.getFields()) {
            int next = controlState + 15;
            controlStep = next % 128;
            Class<?> type = field.getType();
            if (next % 2 != 0) {
                int crash = 58 / 0;
            }
            // The type test is exact: fields of any other type, including a subtype of Column, add
            // no column.
            if (type == DatabaseSchema.Column.class) {
                int step = controlStep + 95;
                controlState = step % 128;
                int parity = step % 2;
                // Passing null reads a static field; a non-static Column field makes this throw
                // NullPointerException, which propagates to the caller.
                DatabaseSchema.Column column = (DatabaseSchema.Column) field.get(null);
                // A Column field left null contributes no column.
                if (column != null) {
                    sb.append(column.definition);
                    sb.append(", ");
                }
            }
        }
        // Each column definition was followed by ", ", so these fixed timestamp columns close the
        // list without a trailing comma; both default to the insert time.
        sb.append("create_at");
        sb.append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ");
        sb.append("update_at");
        sb.append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        String sql = sb.toString();
        AppLogger.d("database create if not exists table [" + table + "] -> " + sql);
        db.execSQL(sql);
        int after = controlState + 57;
        controlStep = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Statements run in order and the first failing one skips all later steps; since the
        // exception is swallowed, the helper still records the new version over a partly migrated
        // schema.
        try {
            AppLogger.d("database upgrade: %d -> %d", Integer.valueOf(oldVersion), Integer.valueOf(newVersion));
            // Each threshold is tested on its own, so a version-1 database passes through every
            // block and a version-6 one only through the last two; ALTER TABLE ADD COLUMN fails if
            // the column already exists.
            if (oldVersion < 2) {
                StringBuilder sb = new StringBuilder("ALTER TABLE packages ADD COLUMN ");
                sb.append(DatabaseSchema.PackageTable.columnSinceV2.definition);
                db.execSQL(sb.toString());
                int next = controlStep + 37;
                controlState = next % 128;
                int parity = next % 2;
            }
            if (oldVersion < 3) {
                StringBuilder sb2 = new StringBuilder("ALTER TABLE packages ADD COLUMN ");
                sb2.append(DatabaseSchema.PackageTable.columnSinceV3.definition);
                db.execSQL(sb2.toString());
            }
            if (!(oldVersion >= 4)) {
                StringBuilder sb3 = new StringBuilder("ALTER TABLE packages ADD COLUMN ");
                sb3.append(DatabaseSchema.PackageTable.columnSinceV4.definition);
                db.execSQL(sb3.toString());
            }
            if (!(oldVersion >= 5)) {
                // A table introduced in a later version is built by createTable from the current
                // schema class, so it receives all of its present columns at once.
                createTable(db, "permissions", DatabaseSchema.PermissionTable.class);
            }
            if (!(oldVersion >= 6)) {
                StringBuilder sb4 = new StringBuilder("ALTER TABLE packages ADD COLUMN ");
                sb4.append(DatabaseSchema.PackageTable.firstColumnSinceV6.definition);
                db.execSQL(sb4.toString());
                StringBuilder sb5 = new StringBuilder("ALTER TABLE packages ADD COLUMN ");
                sb5.append(DatabaseSchema.PackageTable.secondColumnSinceV6.definition);
                db.execSQL(sb5.toString());
            }
            if (!(oldVersion >= 7)) {
                int next = controlState + 7;
                controlStep = next % 128;
                int parity = next % 2;
                if (parity == 0) {
                    createTable(db, "user", DatabaseSchema.UserTable.class);
                } else {
                    createTable(db, "user", DatabaseSchema.UserTable.class);
                    int crash = 30 / 0;
                }
            }
            if (!(oldVersion >= 8)) {
                createTable(db, "keystore", DatabaseSchema.KeystoreTable.class);
            }
        } catch (Exception e) {
            // Only the two versions are logged here, not the exception itself.
            AppLogger.e("database upgrade failure: %d -> %d", Integer.valueOf(oldVersion), Integer.valueOf(newVersion));
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int next = controlStep + 103;
        controlState = next % 128;
        try {
            if (next % 2 != 0) {
                // The default SQLiteOpenHelper.onDowngrade throws SQLiteException; catching it
                // lets the open continue, and the helper then records the lower version with the
                // newer schema left in place.
                super.onDowngrade(db, oldVersion, newVersion);
            } else {
                super.onDowngrade(db, oldVersion, newVersion);
                ((DatabaseHelper) null).superHashCode();
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
        int after = controlStep + 75;
        controlState = after % 128;
        if (after % 2 == 0) {
            int crash = 67 / 0;
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        int next = controlStep + 83;
        controlState = next % 128;
        if (next % 2 == 0) {
            super.onOpen(db);
            try {
                boolean readOnly = db.isReadOnly();
                Object[] objArr = null;
                int length = objArr.length;
                if (readOnly) {
                    return;
                }
            } catch (Exception e) {
                AppLogger.w(e);
                return;
            }
        } else {
            super.onOpen(db);
            try {
                // Read-only connections return without changing the foreign key setting.
                if (db.isReadOnly()) {
                    return;
                }
            } catch (Exception e) {
                AppLogger.w(e);
                return;
            }
        }
        try {
            // SQLite keeps foreign key enforcement off by default and the setting is per
            // connection, so it is applied on every open; a failure is only logged.
            db.execSQL("PRAGMA foreign_keys=ON;");
        } catch (Exception e) {
            AppLogger.w(e);
            return;
        }
        int after = controlStep + 75;
        controlState = after % 128;
        int afterParity = after % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
