/*
 * wrap first calls saveFields to copy action, package and component into extras, then moves data
 * and categories into extras and leaves only CATEGORY_DEFAULT on the intent. unwrap runs
 * restoreFields on a copy and reverses each step. wrap changes the intent it is given, while
 * restoreFields and unwrap work on a copy.
 */
package com.welnovo.sdk.proxy;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welnovo.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

/**
 * Moves an intent's action, package, component, data and categories into extras and back.
 */
public final class IntentWrapper {

    private static final String KEY_ACTION = "_virtualapp_original_intent_action";
    private static final String KEY_CATEGORY = "_virtualapp_original_intent_category";

    private static final String KEY_COMPONENT_CLASS =
            "_virtualapp_original_intent_component_class";

    private static final String KEY_COMPONENT_PACKAGE =
            "_virtualapp_original_intent_component_package";

    private static final String KEY_DATA = "_virtualapp_original_intent_data";
    private static final String KEY_PACKAGE = "_virtualapp_original_intent_package";

    /**
     * Expects a non-null intent, since restoreFields returns null for null input.
     */
    public static Intent unwrap(Intent intent) {
        Intent restoredIntent = restoreFields(intent);

        String data = restoredIntent.getStringExtra(KEY_DATA);
        String category = restoredIntent.getStringExtra(KEY_CATEGORY);

        // The CATEGORY_DEFAULT added by wrap is removed first; if the original intent also had it,
        // it comes back from the saved JSON array below.
        restoredIntent.removeCategory(Intent.CATEGORY_DEFAULT);

        if (!TextUtils.isEmpty(data)) {
            restoredIntent.setData(Uri.parse(data));
            restoredIntent.removeExtra(KEY_DATA);
        }

        try {
            if (!TextUtils.isEmpty(category)) {
                // Example: a saved value ["android.intent.category.LAUNCHER"] restores the single
                // category LAUNCHER; empty strings in the array are skipped.
                JSONArray jsonArray = new JSONArray(category);

                int i = 0;
                while (i < jsonArray.length()) {

                    category = jsonArray.getString(i);

                    if (!TextUtils.isEmpty(category)) {
                        restoredIntent.addCategory(category);
                    }

                    i++;
                }

                // The extra is removed only after every category is added; a JSON error part way
                // through leaves the extra in place and is logged.
                restoredIntent.removeExtra(KEY_CATEGORY);
            }

        } catch (Exception exception) {
            AppLogger.e(exception);
        }

        return restoredIntent;
    }

    public static Intent wrap(Intent original) {

        // saveFields adds extras to original itself and returns that same object, so the caller's
        // intent is modified.
        Intent modifiedIntent = saveFields(original);

        if (modifiedIntent != null) {

            if (modifiedIntent.getData() != null) {

                String data = modifiedIntent.getData().toString();

                // An empty data string stays on the intent instead of moving to an extra.
                if (!data.isEmpty()) {
                    modifiedIntent.putExtra(KEY_DATA, data);
                    modifiedIntent.setData(null);
                }
            }

            try {
                Set<String> categories = modifiedIntent.getCategories();

                if (categories != null) {
                    JSONArray jsonArray = new JSONArray();
                    // Iterate over a copy, since removeCategory changes the set returned by getCategories().
                    Iterator<String> iterator = new ArrayList<>(categories).iterator();

                    while (iterator.hasNext()) {

                        String category = iterator.next();
                        jsonArray.put(category);
                        modifiedIntent.removeCategory(category);
                    }

                    // Stored as one JSON array string; a non-null empty category set is saved as
                    // "[]", which unwrap reads as zero categories.
                    modifiedIntent.putExtra(KEY_CATEGORY, jsonArray.toString());
                }

            } catch (Exception exception) {
                AppLogger.e(exception);
            }

            // Gives the wrapped intent only CATEGORY_DEFAULT, which implicit activity starts
            // require in a matching intent filter.
            modifiedIntent.addCategory(Intent.CATEGORY_DEFAULT);

            return modifiedIntent;

        } else {

            return modifiedIntent;

        }
    }

    public static Intent restoreFields(Intent original) {

        if (original != null) {

            Intent intentCopy = new Intent(original);

            // An absent key clears the field rather than keeping the copy's value, e.g. an intent
            // saved with no action comes back with a null action even if one was set on it
            // afterwards.
            if (original.hasExtra(KEY_ACTION)) {
                intentCopy.setAction(original.getStringExtra(KEY_ACTION));
                intentCopy.removeExtra(KEY_ACTION);
            } else {

                intentCopy.setAction(null);
            }

            if (original.hasExtra(KEY_PACKAGE)) {
                intentCopy.setPackage(original.getStringExtra(KEY_PACKAGE));
                intentCopy.removeExtra(KEY_PACKAGE);
            } else {

                intentCopy.setPackage(null);
            }

            // Both component keys must be present or the component is cleared; saveFields writes
            // them only as a pair.
            if (original.hasExtra(KEY_COMPONENT_PACKAGE) &&
                    original.hasExtra(KEY_COMPONENT_CLASS)) {
                String packageName = original.getStringExtra(KEY_COMPONENT_PACKAGE);
                String className = original.getStringExtra(KEY_COMPONENT_CLASS);

                ComponentName componentName = new ComponentName(packageName, className);

                intentCopy.setComponent(componentName);

                intentCopy.removeExtra(KEY_COMPONENT_PACKAGE);
                intentCopy.removeExtra(KEY_COMPONENT_CLASS);
            } else {

                intentCopy.setComponent(null);
            }

            return intentCopy;

        } else {

            return null;
        }
    }

    public static Intent saveFields(Intent original) {

        if (original != null) {

            String action;
            String targetPackage;
            ComponentName component;

            action = original.getAction();
            targetPackage = original.getPackage();
            component = original.getComponent();

            // Null fields are not saved, so restoreFields later sets them to null; the intent's
            // own action, package and component are left as they are.
            if (action != null) {
                original.putExtra(KEY_ACTION, action);
            }

            if (targetPackage != null) {
                original.putExtra(KEY_PACKAGE, targetPackage);
            }

            if (component != null) {
                String componentPackage = component.getPackageName();
                String componentClass = component.getClassName();

                if (componentPackage != null && componentClass != null) {

                    original.putExtra(KEY_COMPONENT_PACKAGE, componentPackage);
                    original.putExtra(KEY_COMPONENT_CLASS, componentClass);
                }

            }

            return original;

        } else {

            return null;

        }

    }

}
