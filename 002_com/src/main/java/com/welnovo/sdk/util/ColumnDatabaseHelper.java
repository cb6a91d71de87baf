/*
 * Base SQLite helper that builds a CREATE TABLE statement from the ColumnSpec constants of a
 * ColumnNames class and tolerates schema downgrades. createTable always adds an autoincrement id
 * column first and the create_at and update_at timestamp columns last, with the spec columns in
 * between.
 */
package com.welnovo.sdk.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.Field;

public abstract class ColumnDatabaseHelper extends SQLiteOpenHelper {

    public ColumnDatabaseHelper(Context context, String name,
                                SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 根据columnsClass中以ColumnSpec类型声明的公共常量来创建表的列。
     */
    protected void createTable(SQLiteDatabase database, String tableName,
                               Class<? extends ColumnNames> columnsClass) throws IllegalAccessException {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append("(id INTEGER primary key autoincrement, ");
        // getFields returns public fields, inherited ones included, in no guaranteed order, so the
        // column order in the table can vary.
        Field[] declaredFields = columnsClass.getFields();
        for (Field field : declaredFields) {

            Class columnFileds = field.getType();
            // Only fields declared exactly as ColumnSpec are used; fields typed as a subclass of
            // ColumnSpec, and null values, are skipped.
            if (ColumnSpec.class == columnFileds) {

                ColumnSpec columnSpec = (ColumnSpec) field.get(null);
                if (columnSpec != null) {
                    // With one field of ColumnSpec("name", "TEXT") the statement becomes "CREATE
                    // TABLE IF NOT EXISTS t(id INTEGER primary key autoincrement, name TEXT,
                    // create_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_at TIMESTAMP DEFAULT
                    // CURRENT_TIMESTAMP)".
                    builder.append(columnSpec.definition).append(", ");
                }
            }
        }

        builder.append(ColumnNames.CREATE_AT).append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ");
        builder.append(ColumnNames.UPDATE_AT).append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");

        String sql = builder.toString();

        AppLogger.d("database create if not exists table [" + tableName + "] -> " + sql);
        database.execSQL(sql);
    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws; catching it here lets the database open
        // at the lower version with its existing schema instead of failing.
        try {
            super.onDowngrade(db, oldVersion, newVersion);
        } catch (Exception e) {
            AppLogger.w("database downgrade: " + oldVersion + " -> " + newVersion, e);
        }
    }
}
