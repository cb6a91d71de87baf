/*
 * Describes one table column for createTable: its name and its full SQL column definition.
 */
package com.welnovo.sdk.util;

/**
 * 数据库建表时的列定义
 */
public class ColumnSpec {
    /**
     * 字段名称
     */
    public String name;

    public String definition;

    public boolean flag;

    public ColumnSpec(String name, String definition) {
        this(name, definition, false);
    }

    public ColumnSpec(String name, String definition, boolean flag) {
        this.name = name;
        // Prefixes the name, so ("age", "INTEGER") stores "age INTEGER".
        this.definition = name + " " + definition;
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Returning the bare name lets a spec stand for its column name in string concatenation.
        return name;
    }

}
