/*
 * Renders objects as readable text for logging. Intent, Bundle-like objects, Cursor, ContentValues
 * and JobParameters each get a dedicated layout, and everything else goes through String.valueOf.
 * Intent and JobParameters print their extras through the same bundle formatter, which in turn
 * expands array values element by element. It also measures the serialized size of Parcelables by
 * marshalling them through ParcelableUtils.
 */
package com.welnovo.sdk.utils;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Parcelable;

import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

public class PrintUtils {

    /**
     * Any throwable raised while formatting is swallowed, and its message, which may be null, is
     * returned instead of the text.
     */
    public static String toPrintString(Object object){
        try {
            if (object == null) {
                return "null";
            }
            if(object instanceof Intent){
                return intentToString((Intent) object);
            }
            if(object instanceof BaseBundle){
                return bundleToString((BaseBundle) object);
            }
            if(object instanceof Cursor){
                return cursorToString((Cursor) object);
            }
            if(object instanceof ContentValues){
                return contentValuesToString((ContentValues) object);
            }
            if(object instanceof JobParameters){
                return jobParametersToString((JobParameters)object);
            }
            return String.valueOf(object);
        } catch (Throwable e) {
            return e.getMessage();
        }
    }

    private static String jobParametersToString(JobParameters jp){
        StringBuilder builder = new StringBuilder();
        builder.append("JobParameters { ");
        builder.append("jobId = ").append(jp.getJobId());
        builder.append(", extras = ").append(bundleToString(jp.getExtras()));
        builder.append("}");
        return builder.toString();
    }

    private static String bundleToString(BaseBundle bundle){
        if(bundle == null){
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Bundle {\n");
        Set<String> keySet = bundle.keySet();
        // The trailing ", " is cut only when at least one key was written, so the deletion never
        // eats into the header; an empty bundle prints as "Bundle {\n\n}". For example, keys a=1
        // and b=2 give "Bundle {\na = 1, b = 2\n}".
        if(!keySet.isEmpty()){
            for(String key : keySet){
                builder.append(key).append(" = ");
                Object value = bundle.get(key);
                // Arrays are expanded here because their default toString shows only the type and
                // a hash.
                if (value != null && value.getClass().isArray()) {
                    builder.append(arrayToString(value));
                } else {
                    builder.append(value);
                }
                builder.append(", ");
            }
            builder.delete(builder.length() - 2, builder.length());
        }
        builder.append("\n}");
        return builder.toString();
    }

    private static String arrayToString(Object array) {
        // Each primitive array type needs its own Arrays.toString overload, because casting an
        // int[] to Object[] would throw ClassCastException. The last branch covers other reference
        // arrays such as Parcelable[], and elements that are themselves arrays print with their
        // default toString.
        if (array instanceof int[]) {
            return Arrays.toString((int[]) array);
        } else if (array instanceof float[]) {
            return Arrays.toString((float[]) array);
        } else if (array instanceof String[]) {
            return Arrays.toString((String[]) array);
        } else if (array instanceof long[]) {
            return Arrays.toString((long[]) array);
        } else if (array instanceof double[]) {
            return Arrays.toString((double[]) array);
        } else if (array instanceof byte[]) {
            return Arrays.toString((byte[]) array);
        } else if (array instanceof char[]) {
            return Arrays.toString((char[]) array);
        } else if (array instanceof short[]) {
            return Arrays.toString((short[]) array);
        } else if (array instanceof boolean[]) {
            return Arrays.toString((boolean[]) array);
        } else {
            return Arrays.toString((Object[]) array);
        }
    }


    private static String intentToString(Intent intent){
        if(intent == null){
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Intent {\n");
        builder.append("action = ").append(intent.getAction());
        builder.append("\npackage = ").append(intent.getPackage());
        builder.append("\ntype = ").append(intent.getType());
        builder.append("\ndata = ").append(intent.getData());
        builder.append("\ncomponent = ").append(intent.getComponent());
        builder.append("\ncategorie = ").append(intent.getCategories());
        builder.append("\nextras = ").append(bundleToString(intent.getExtras()));
        builder.append("\n}");
        return builder.toString();
    }

    private static String cursorToString(Cursor cursor){
        return toPrintStringForCursor("", cursor);
    }

    public static String toPrintStringForCursor(String head, Cursor cursor){
        StringBuilder builder = new StringBuilder();
        builder.append(head);
        if(cursor == null){
            builder.append(" null");
        }else {
            // Reads forward from the cursor's current position and neither rewinds nor closes it,
            // so rows already passed are skipped and the cursor ends after its last row. Each
            // column of each row goes on its own line, with no separator between rows.
            while (cursor.moveToNext()){
                int count = cursor.getColumnCount();
                for(int i=0 ; i<count ; ++i){
                    builder.append("\n").append(cursor.getColumnName(i)).append(" = ").append(cursor.getString(i));
                }
            }
        }
        return builder.toString();
    }

    private static String contentValuesToString(ContentValues contentValues){
        return toPrintStringForContentValues("", contentValues);
    }

    public static String toPrintStringForContentValues(String head, ContentValues contentValues){
        StringBuilder builder = new StringBuilder();
        builder.append(head);
        // contentValues must not be null, since keySet is called on it directly; when this is
        // reached through toPrintString, the null case has already been handled.
        for(String key : contentValues.keySet()){
            builder.append("\n").append(key).append(" = ").append(contentValues.get(key));
        }
        return builder.toString();
    }

    public static long length(Parcelable parcelable){
        if(parcelable != null){
            // The size counts only the contents written by writeToParcel, without a class name. A
            // result of -1 stands for a null object or null bytes.
            byte[] bytes = ParcelableUtils.marshall(parcelable);
            if(bytes != null){
                return bytes.length;
            }
        }
        return -1;
    }

    public static long length(Parcelable[] parcelables){
        long total = 0;
        for(Parcelable parcelable : parcelables){
            // Each element's result is added as it is, so a null element lowers the total by one;
            // the array itself must not be null.
            total += length(parcelable);
        }
        return total;
    }

    // Reads every public field; the sizes are not summed up, so this always returns 0.
    public static long toFieldSizePrintString(Parcelable parcelable){
        Class<?> clazz = parcelable.getClass();
        // getFields returns only public fields, inherited ones included, so non-public state is
        // never read.
        Field[] fields = clazz.getFields();
        for(Field field : fields){
            String name = field.getName();
            try {
                Object value = field.get(parcelable);
                if(value != null){
                    if(value instanceof String){
                        String s = (String)value;
                        int length = s.getBytes().length;
                    } else if(value instanceof Long){

                    } else if(value instanceof Integer){

                    } else if(value instanceof Double){

                    }
                }
            } catch (Exception e) {
                // A field that cannot be read is logged as a warning, and the loop moves on to the
                // next one.
                AppLogger.w(field.getName() + " length failed -> " + e.getMessage());
            }
        }
        return 0;
    }
}
