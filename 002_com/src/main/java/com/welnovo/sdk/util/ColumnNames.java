/*
 * Names the default timestamp columns shared by every table and offers a reflective way to collect
 * the String constants of a column class.
 */
package com.welnovo.sdk.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 必须以PRIMARY KEY autoincrement,id列作为默认主键
 * 必须以CURRENT_TIMESTAMP方式添加的两列作为默认的创建时间(create_at)和更新时间(update_at)
 * 除了这些的的其它列都必须为ColumnSpec类型
 * 这样才能被识别并建表
 */
public interface ColumnNames {
    String EMPTY = "";
    String CREATE_AT = "create_at";
    String UPDATE_AT = "update_at";

    /**
     * Collects the values of public String fields; a class implementing this interface also gets
     * EMPTY, CREATE_AT and UPDATE_AT, while ColumnSpec fields are left out because they are not
     * Strings.
     */
    static List<String> getStringConstants(Class<?> cls) {
        List<String> names = new ArrayList<>();
        Field[] fields = cls.getFields();
        for (Field field : fields) {
            try {
                Object value = field.get(null);
                if (value instanceof String) {
                    names.add((String) value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return names;
    }
}
