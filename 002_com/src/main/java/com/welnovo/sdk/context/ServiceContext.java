/*
 * Holds service name strings as public constants and turns them into a list by reflection.
 * getSystemServiceNames reads every public String field of this class and keeps the non-empty ones
 * that do not start with 'user_service_'. Adding a public String constant here therefore adds it
 * to that list with no other change. The four 'user_service_' names are left out, and the nested
 * DeprecatedNames values are never read because they belong to another class.
 */
package com.welnovo.sdk.context;

import android.text.TextUtils;

import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ServiceContext {

    /**
     * Each value is a plain name. The field name plays no part in selection; only the value's
     * prefix does.
     */
    public static final String AUTH_SERVICE = "auth";
    public static final String IPHONESUBINFO_SERVICE = "iphonesubinfo";
    public static final String KEYSTORE_SERVICE = "android.security.keystore";
    public static final String SETTINGS_PROVIDER_SERVICE = "settings";
    public static final String ACCOUNT_SERVICE = "account";
    public static final String MOUNT_SERVICE = "mount";
    /**
     * Its 'user_service_' prefix keeps it out of getSystemServiceNames, as with BROADCAST_SERVICE,
     * DEVICE_SERVICE and PERMISSION_SERVICE.
     */
    public static final String CONFIG_SERVICE = "user_service_config";
    public static final String RECOVERY_SERVICE = "recovery";
    public static final String LOCK_SETTINGS_SERVICE = "lock_settings";
    public static final String CONTENT_SERVICE = "content";
    public static final String BROADCAST_SERVICE = "user_service_broadcast";
    public static final String DEVICE_SERVICE = "user_service_device";
    public static final String JOB_SCHEDULER_SERVICE = "jobscheduler";
    public static final String JOB_SCHEDULER_SERVICE_V2 = "jobscheduler_v2";
    public static final String DEVICE_POLICY_SERVICE = "device_policy";
    public static final String BACKUP_SERVICE = "backup";
    public static final String BATTERYSTATS_SERVICE = "batterystats";
    public static final String BLUETOOTH_SERVICE = "bluetooth";
    public static final String BLUETOOTH_MANAGER_SERVICE = "bluetooth_manager";
    public static final String CLIPBOARD_SERVICE = "clipboard";
    public static final String CONNECTIVITY_SERVICE = "connectivity";
    public static final String PERMISSION_CHECKER_SERVICE = "permission_checker";
    public static final String DEVICE_IDENTIFIERS_SERVICE = "device_identifiers";
    public static final String DEVICE_IDLE_CONTROLLER = "deviceidle";
    public static final String DISPLAY_SERVICE = "display";
    public static final String DROPBOX_SERVICE = "dropbox";
    public static final String FINGERPRINT_SERVICE = "fingerprint";
    public static final String NETWORK_MANAGEMENT_SERVICE = "network_management";
    public static final String IMMS_SERVICE = "imms";
    public static final String WALLPAPER_SERVICE = "wallpaper";
    public static final String AUDIO_SERVICE = "audio";
    public static final String AUTOFILL_SERVICE = "autofill";
    public static final String CONTEXTHUB_SERVICE = "contexthub";
    public static final String WIFI_SERVICE = "wifi";
    public static final String WIFISCANNER_SERVICE = "wifiscanner";
    public static final String PERSISTENT_DATA_BLOCK_SERVICE = "persistent_data_block";
    public static final String ACCESSIBILITY_SERVICE = "accessibility";
    public static final String LOCATION_SERVICE = "location";
    /**
     * Included in the list like the rest even though its field name does not end in SERVICE, since
     * only the field's type and value are checked.
     */
    public static final String COMPONENT_WEBVIEW = "webview";
    public static final String COMPANION_DEVICE_SERVICE = "companiondevice";
    public static final String CROSSPROFILEAPPS_SERVICE = "crossprofileapps";
    public static final String LOCALE_SERVICE = "locale";
    public static final String INPUT_METHOD_SERVICE = "input_method";
    public static final String APP_OPS_SERVICE = "appops";
    public static final String VIBRATOR_SERVICE = "vibrator";
    public static final String WINDOW_SERVICE = "window";
    public static final String ACTIVITY_SERVICE = "activity";
    public static final String USER_SERVICE = "user";
    public static final String ACTIVITY_CLIENT_CONTROLLER = "activity_client_controller";
    public static final String ACTIVITY_TASK_SERVICE = "activity_task";
    public static final String URI_GRANTS_SERVICE = "uri_grants";
    public static final String POWER_SERVICE = "power";
    public static final String ALARM_SERVICE = "alarm";
    public static final String CONTEXTHUB_SERVICE_SERVICE = "contexthub_service";
    public static final String MEDIA_SESSION_SERVICE = "media_session";
    public static final String MEDIA_ROUTER_SERVICE = "media_router";
    public static final String TELEPHONY_SERVICE = "phone";
    public static final String TELEPHONY_REGISTRY_SERVICE = "telephony.registry";
    public static final String ISUB_SERVICE = "isub";
    public static final String ISMS_SERVICE = "isms";
    public static final String TELECOM_SERVICE = "telecom";
    public static final String STATUS_BAR_SERVICE = "statusbar";
    public static final String NOTIFICATION_SERVICE = "notification";
    public static final String DOMAIN_VERIFICATION_SERVICE = "domain_verification";
    public static final String SYSTEM_UPDATE_SERVICE = "system_update";
    public static final String PERMISSION_SERVICE = "user_service_permission";
    public static final String PERMISSIONMGR_SERVICE = "permissionmgr";
    public static final String UIMODE_MANAGER_SERVICE = "uimode";
    public static final String SEMCLIPBOARD_SERVICE = "semclipboard";
    public static final String PACKAGE_SERVICE = "package";
    public static final String GAME_SERVICE = "game";
    public static final String SMTOPS_SERVICE = "smtops";
    public static final String VIBRATOR_MANAGER_SERVICE = "vibrator_manager";
    public static final String APP_INTEGRITY_SERVICE = "app_integrity";
    public static final String GRAPHICSSTATS_SERVICE = "graphicsstats";
    public static final String USAGE_STATS_SERVICE = "usagestats";
    public static final String STORAGESTATS_SERVICE = "storagestats";
    public static final String SYSTEM_HEALTH_SERVICE = "systemhealth";
    public static final String SHORTCUT_SERVICE = "shortcut";
    public static final String RESTRICTIONS_SERVICE = "restrictions";
    public static final String ROLE_SERVICE = "role";
    public static final String LAUNCHER_APPS_SERVICE = "launcherapps";
    public static final String PRINT_SERVICE = "print";
    public static final String SLICE_SERVICE = "slice";
    public static final String FONT_SERVICE = "font";
    public static final String SEARCH_SERVICE = "search";
    public static final String TETHERING_SERVICE = "tethering";
    public static final String NETWORK_SCORE_SERVICE = "network_score";
    public static final String SAFETY_CENTER_SERVICE = "safety_center";
    public static final String APPWIDGET_SERVICE = "appwidget";
    public static final String STATSMANAGER_SERVICE = "statsmanager";
    public static final String NFC_SERVICE = "nfc";
    public static final String VPN_MANAGEMENT_SERVICE = "vpn_management";
    public static final String TEXT_SERVICES_MANAGER_SERVICE = "textservices";
    public static final String TEXT_TO_SPEECH_MANAGER_SERVICE = "texttospeech";
    public static final String TRUST_MANAGER_SERVICE = "trust";
    public static final String USB_SERVICE = "usb";
    public static final String CREDENTIAL_SERVICE = "credential";
    public static final String SPEECH_RECOGNITION_SERVICE = "speech_recognition";
    public static final String MEDIA_CAMERA_SERVICE = "media.camera";
    public static final String PHONE_HONOR_SERVICE = "phone_honor";
    public static final String PHONE_HUAWEI_SERVICE = "phone_huawei";
    /**
     * A value may contain '/' and other characters; it is copied into the list as is.
     */
    public static final String KEYSTORE2_SERVICE = "android.system.keystore2.IKeystoreService/default";
    /**
     * Private, so getFields skips it and it never lands in the list itself.
     */
    private static final String USER_SERVICE_PREFIX = "user_service_";

    /**
     * Builds a new list on each call, so callers may change it without affecting later calls.
     */
    public static List<String> getSystemServiceNames() {
        List<String> serviceNames = new ArrayList<>();
        try {
            // getFields returns only public fields, including inherited ones, in no set order, so
            // callers must not rely on the list order.
            for (Field field : ServiceContext.class.getFields()) {
                // The type must match exactly: a field of any other type, even CharSequence, is
                // ignored.
                if (String.class == field.getType()) {
                    // get(null) reads a static field; an instance field would throw here and end
                    // the scan.
                    String value = (String) field.get(null);
                    // For example, 'auth' is kept while 'user_service_config' is dropped. Equal
                    // values from two fields would both be added, since nothing checks for
                    // duplicates.
                    if (!TextUtils.isEmpty(value) && !value.startsWith(USER_SERVICE_PREFIX)) {
                        serviceNames.add(value);
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the scan but keeps what was already gathered, so the result can be
            // partial but is never null.
            AppLogger.e(e);
        }
        return serviceNames;
    }

    /**
     * Short names that match four of the prefixed values with the prefix removed, plus 'job'. They
     * sit in a nested class, so the reflection scan above does not pick them up.
     */
    @Deprecated
    public static class DeprecatedNames {
        @Deprecated
        public static final String CONFIG = "config";

        @Deprecated
        public static final String BROADCAST = "broadcast";

        @Deprecated
        public static final String PERMISSION = "permission";

        @Deprecated
        public static final String DEVICE = "device";
        @Deprecated
        public static final String JOB = "job";
    }

}
