/*
 * Defines the string keys and values used in event Bundles and the integer event type codes sent
 * alongside them. Two helpers turn a type code or a Bundle into readable text. typeToString finds
 * a constant's name by reflecting over the class's public fields, so each int constant needs a
 * distinct value to map back to one name.
 */
package com.welnovo.sdk.event;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

public final class BinderEvent {
    /**
     * Payload keys set by the code that raises an event; EventDispatcher merges that Bundle over
     * its own base data, so a payload key equal to a base key would override it.
     */
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_PACKAGE_NAME_ARRAY = "package_name_array";
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_UID = "uid";
    public static final String KEY_VERSION_CODE = "version_code";
    public static final String KEY_INSTALLATION_URI = "installation_uri";
    public static final String KEY_INTENT = "intent";
    public static final String KEY_REFERRER = "referrer";
    public static final String KEY_ICON_URI = "icon_uri";
    public static final String KEY_STATUS = "status";
    public static final String KEY_CODE = "code";
    public static final String KEY_IS_OVERRIDE = "is_override";
    public static final String KEY_PID = "pid";
    public static final String KEY_PROCESS_NAME = "process_name";
    public static final String KEY_INSTALLING_ACTION = "installing_action";
    public static final String KEY_INSTALLER_PACKAGE_NAME = "installer_package_name";
    /**
     * Values stored under KEY_INSTALLING_ACTION.
     */
    public static final String VALUE_INSTALLING_ACTION_START = "install_start";
    public static final String VALUE_INSTALLING_ACTION_PACKAGE = "parse_package_name";
    public static final String KEY_STUB_ID = "stub_id";
    public static final String KEY_OBJECT_ID = "object_id";
    public static final String KEY_CLASS_NAME = "class_name";
    public static final String KEY_METHOD_NAME = "method_name";

    /**
     * Values for KEY_METHOD_NAME, named after the Activity lifecycle callbacks.
     */
    public static final String VALUE_METHOD_NAME_ON_CREATE = "onCreate";
    public static final String VALUE_METHOD_NAME_ON_START = "onStart";
    public static final String VALUE_METHOD_NAME_ON_RESUME = "onResume";
    public static final String VALUE_METHOD_NAME_ON_PAUSE = "onPause";
    public static final String VALUE_METHOD_NAME_ON_STOP = "onStop";
    public static final String VALUE_METHOD_NAME_ON_DESTROY = "onDestroy";

    public static final String KEY_CAMERA_ACTION = "camera_action";
    public static final String VALUE_CAMERA_ACTION_CONNECT = "connect";
    /**
     * KEY_CRASH_TYPE is meant to hold one of the three VALUE_CRASH_TYPE_ strings;
     * dispatchCrashEvent stores whatever type string it receives without checking it.
     */
    public static final String KEY_CRASH_TYPE = "crash_type";
    public static final String VALUE_CRASH_TYPE_JAVA = "java";
    public static final String VALUE_CRASH_TYPE_NATIVE = "native";
    public static final String VALUE_CRASH_TYPE_ANR = "anr";
    public static final String KEY_CRASH_NAME = "crash_name";
    public static final String KEY_CRASH_MESSAGE = "crash_message";
    public static final String KEY_STACK_TRACE = "stack_trace";
    public static final String KEY_THREAD_NAME = "thread_name";
    public static final String KEY_THREAD_ID = "thread_id";
    public static final String KEY_WARN_TITLE = "warn_title";
    public static final String KEY_WARN_MESSAGE = "warn_message";

    /**
     * EventDispatcher.dispatchEvent adds KEY_EVENT_ID, KEY_EVENT_UPTIME and KEY_EVENT_TIMESTAMP to
     * every event, the last two from SystemClock.uptimeMillis and System.currentTimeMillis;
     * KEY_EVENT_NAME and KEY_MESSAGE are not set there.
     */
    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_EVENT_NAME = "event_name";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EVENT_TIMESTAMP = "event_timestamp";
    public static final String KEY_EVENT_UPTIME = "event_uptime";

    /**
     * dispatchEvent adds these base-info keys once the virtual client is initialized; the plain
     * keys describe the virtual app and the RAW_ keys the host process that runs it, while
     * KEY_BASE_INFO_PID is added to every event.
     */
    public static final String KEY_BASE_INFO_PACKAGE_NAME = "base_info_package_name";
    public static final String KEY_BASE_INFO_RAW_PACKAGE_NAME = "base_info_raw_package_name";
    public static final String KEY_BASE_INFO_PID = "base_info_pid";
    public static final String KEY_BASE_INFO_PROCESS_NAME = "base_info_process_name";
    public static final String KEY_BASE_INFO_RAW_PROCESS_NAME = "base_info_raw_process_name";
    public static final String KEY_BASE_INFO_REFERRER = "base_info_referrer";
    public static final String KEY_BASE_INFO_VERSION_CODE = "base_info_version_code";
    public static final String KEY_BASE_INFO_VERSION_NAME = "base_info_version_name";
    public static final String KEY_BASE_INFO_UID = "base_info_uid";
    public static final String KEY_BASE_INFO_RAW_UID = "base_info_raw_uid";

    /**
     * Event type codes; the values are distinct, which typeToString relies on to map a code back
     * to one name, and 1014 has no constant.
     */
    public static final int TYPE_PACKAGE_INSTALLED = 1000;
    public static final int TYPE_PACKAGE_INSTALL_FAILURE = 1001;
    public static final int TYPE_PACKAGE_UNINSTALLED = 1002;
    public static final int TYPE_CALL_METHOD = 1003;
    public static final int TYPE_CUSTOM = 1004;
    public static final int TYPE_APP_CRASH = 1005;
    public static final int TYPE_ACTIVITY_LIFECYCLE = 1006;
    public static final int TYPE_PROCESS_DIED = 1007;
    public static final int TYPE_APPLICATION_CREATE = 1008;
    public static final int TYPE_CAMERA = 1009;
    public static final int TYPE_ERROR_WARN = 1010;
    public static final int TYPE_PACKAGE_INSTALLING = 1011;
    public static final int TYPE_PACKAGE_FINISHED = 1012;
    public static final int TYPE_PRE_START_ACTIVITY = 1013;
    public static final int TYPE_COMPONENT_SETTING_CHANGE = 1015;
    public static final int TYPE_BIND_APP_INFO = 1016;


    /**
     * Matches by string form, so an Integer 1005 and the String "1005" both give "TYPE_APP_CRASH";
     * only int fields are compared, so the String constants are skipped. An unmatched code such as
     * 1014 comes back as "1014", and null comes back as "null".
     */
    public static String typeToString(Object type) {
        try {
            Field[] fields = BinderEvent.class.getFields();
            for (Field field : fields) {
                try {
                    // A reflection error on one field is ignored so that the scan continues with
                    // the next field.
                    if (field.getType() == int.class && String.valueOf(field.getInt(null)).equals(String.valueOf(type))) {
                        return field.getName();
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return String.valueOf(type);
    }

    public static String bundleToString(Bundle bundle) {
        // A null bundle gives an empty string, while an empty bundle gives "[]".
        if (bundle == null) return "";
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            final Set<String> keys = bundle.keySet();
            if (!keys.isEmpty()) {
                for (String key : keys) {
                    builder.append(key).append("=");
                    final Object value = bundle.get(key);
                    // Object arrays are expanded element by element; any other value, including
                    // null, is appended through String.valueOf.
                    if (value != null && value.getClass().isArray()) {
                        builder.append(Arrays.toString(((Object[]) value)));
                    } else {
                        builder.append(value);
                    }
                    builder.append(", ");
                }
                // Removes the trailing ", " left by the last entry: keys a=1 and b=2 build "[a=1,
                // b=2, ", which becomes "[a=1, b=2" before the closing bracket. The isEmpty guard
                // keeps this delete from running on "[".
                builder.delete(builder.length() - 2, builder.length());
            }
            builder.append("]");
            return builder.toString();
        } catch (Exception e) {
            // A failure while reading any value falls through to an empty string.
            e.printStackTrace();
        }
        return "";
    }

}
