/*
 * Adjusts a notification so that it no longer depends on the app's own resource ids or raw content
 * URIs. fillNotificationViews rebuilds any missing RemoteViews through Notification.Builder.
 * fixRemoteViews strips or rewrites resource-based actions and returns a hideIcon flag, which
 * fixLargeIcon takes as input, so for one RemoteViews fixRemoteViews runs first. fixIcon turns
 * resource icons into bitmap icons and points URI icons at a proxy URI, and the extras fixer
 * applies fixIcon and the same proxy rewriting to icons, people and URIs stored in the
 * notification extras.
 */
package com.welnovo.sdk.u406u4c0u4cf;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.app.Ref_Notification;
import com.welnovo.sdk.reflect.android.app.Ref_Person;
import com.welnovo.sdk.reflect.android.graphics.drawable.Ref_Icon;
import com.welnovo.sdk.reflect.android.widget.Ref_RemoteViews;
import com.welnovo.sdk.reflect.com.android.internal.Ref_R;
import com.welnovo.sdk.utils.BitmapUtils;
import com.welnovo.sdk.utils.ContentProviderProxyUtils;

import java.util.ArrayList;
import java.util.List;

class NotificationFixHelper {

    /**
     * The owning fixer; here only its isSupported check is used, in fixLargeIcon.
     */
    private NotificationFixer value;
    protected static final String KEY_URI = "uri";
    private final static String KEY_ACTION = NotificationFixer.TAG;


    NotificationFixHelper(NotificationFixer value) {
        this.value = value;
    }

    /**
     * Holds a setImageResource action that is replayed as setImageBitmap after the scan.
     * remoteViews.setBitmap appends to the same action list, so the replay waits until the scan
     * ends.
     */
    private static class BitmapAction {
        int viewId;
        String methodName;
        Bitmap bitmap;

        BitmapAction(int viewId, String methodName, Bitmap bitmap) {
            this.viewId = viewId;
            this.methodName = methodName;
            this.bitmap = bitmap;
        }
    }

    /**
     * Before API 23 it copies the legacy int icon and largeIcon fields. From API 23 on, each Icon
     * is loaded with the given context and recreated as a bitmap Icon; an icon that yields no
     * bitmap is not set on the builder.
     */
    private static void applyIconsToBuilder(Context context, Notification notification, Notification.Builder builder) {
        if (Build.VERSION.SDK_INT < 23) {
            builder.setSmallIcon(notification.icon);
            builder.setLargeIcon(notification.largeIcon);
        } else {
            Icon smallIcon = notification.getSmallIcon();
            if (smallIcon != null) {
                Bitmap bitmap = BitmapUtils.toBitmap(smallIcon.loadDrawable(context));
                if (bitmap != null) {
                    builder.setSmallIcon(Icon.createWithBitmap(bitmap));
                }
            }
            Icon largeIcon = notification.getLargeIcon();
            if (largeIcon != null) {
                Bitmap bitmap = BitmapUtils.toBitmap(largeIcon.loadDrawable(context));
                if (bitmap != null) {
                    builder.setLargeIcon(Icon.createWithBitmap(bitmap));
                }
            }
        }
    }

    /**
     * Mutates the Icon in place while holding its own monitor. A resource icon becomes a bitmap
     * icon loaded with context, and a URI icon keeps its type but gets a proxy URI. Other types
     * are left alone, and any Throwable is logged as a warning.
     */
    void fixIcon(Icon icon, Context context) {
        if (icon == null) {
            return;
        }
        try{
            synchronized (icon){
                int type = Ref_Icon.mType.get(icon);
                if (type == Icon.TYPE_RESOURCE) {
                    Bitmap bitmap = BitmapUtils.toBitmap(icon.loadDrawable(context));
                    if (bitmap == null) {
                        return;
                    }

                    // The bitmap and string fields are set before the type is switched, so the
                    // icon never reads as TYPE_BITMAP without its bitmap in mObj1.
                    Ref_Icon.mObj1.set(icon, bitmap);
                    Ref_Icon.mString1.set(icon, null);
                    Ref_Icon.mType.set(icon, Icon.TYPE_BITMAP);
                }
                // Tests the type read before any conversion, so an icon converted from a resource
                // above never also enters this branch.
                if (type == Icon.TYPE_URI) {
                    String uriString = Ref_Icon.mString1.get(icon);
                    if(TextUtils.isEmpty(uriString)){
                        return;
                    }
                    Uri uri = ContentProviderProxyUtils.getDefaultProxyUri(Uri.parse(uriString));
                    Ref_Icon.mString1.set(icon, uri.toString());
                }
            }
        }catch (Throwable throwable){
            AppLogger.w(throwable);
        }
    }


    /**
     * Creates a Builder from the context and notification through the best-matching constructor
     * and builds it to get fresh views. If that fails, a clone of the notification is used
     * instead. Only view fields that are still null are filled, so views already set are kept.
     */
    void fillNotificationViews(Context context, Notification notification) {
        Notification.Builder builder =null ;
        try {
            builder = (Notification.Builder) RefHelper.findConstructorBestMatch(Notification.Builder.class, context, notification)
                            .newInstance(context, notification);
        }catch (Throwable e){
            // ignored
        }

        Notification buildNotification;
        if(builder!=null){
            buildNotification = builder.build();
        }
        else{
            buildNotification = notification.clone();
        }

        if (notification.tickerView == null) {
            notification.tickerView = buildNotification.tickerView;
        }
        if (notification.contentView == null) {
            notification.contentView = buildNotification.contentView;
        }
        if (notification.bigContentView == null) {
            notification.bigContentView = buildNotification.bigContentView;
        }
        if (notification.headsUpContentView == null) {
            notification.headsUpContentView = buildNotification.headsUpContentView;
        }
    }

    /**
     * Walks mActions from the end, so removing the current action never shifts entries still to be
     * visited. Returns true once any reflection action targets the system icon view id, except
     * when that action is int-typed (type 4) with value 0. A null RemoteViews or a null action
     * list returns false.
     */
    boolean fixRemoteViews(Context context, RemoteViews remoteViews) {
        if (remoteViews == null) {
            return false;
        }
        boolean hideIcon = false;
        List<NotificationFixHelper.BitmapAction> replaceBitmapActions = new ArrayList<>();
        int iconResId = Ref_R.id.icon.get();
        ArrayList<Object> actions = (ArrayList<Object>) RefHelper.getObjectField(remoteViews, "mActions");
        if (actions != null) {
            for (int i = actions.size() - 1; i >= 0; i--) {
                Object action = actions.get(i);
                if (action != null) {
                    // Actions whose class name ends in TextViewDrawableAction are dropped
                    // entirely.
                    if (action.getClass().getSimpleName().endsWith("TextViewDrawableAction")) {
                        actions.remove(action);
                    } else if (RemoteViewsActions.isReflectionAction(action)) {
                        int viewId = RefHelper.getIntField(action, "viewId");
                        String methodName = (String) RefHelper.getObjectField(action, "methodName");
                        int type = RefHelper.getIntField(action, "type");
                        Object value = RefHelper.getObjectField(action, "value");
                        if (!hideIcon) {
                            hideIcon = (viewId == iconResId);
                            // For example, a type-4 action on the icon view with value 0 leaves
                            // hideIcon false, while value 5 sets it true; once true, later actions
                            // no longer change it.
                            if (hideIcon && type == 4 && (Integer) value == 0) {
                                hideIcon = false;
                            }
                        }
                        // The drawable is resolved through the given context's resources,
                        // converted to a bitmap and queued as a setImageBitmap replacement; the
                        // original action is then removed.
                        if (methodName.equals("setImageResource")) {
                            replaceBitmapActions.add(new NotificationFixHelper.BitmapAction(viewId, "setImageBitmap",
                                    BitmapUtils.toBitmap(context.getResources().getDrawable((int) value))));
                            actions.remove(action);
                        } else if (methodName.equals("setText") && type == 4) {
                            RefHelper.setObjectField(action, "type", 9);
                            RefHelper.setObjectField(action, "value", context.getResources().getString((int) value));
                        } else if (methodName.equals("setLabelFor")) {
                            actions.remove(action);
                        } else if (methodName.equals("setBackgroundResource")) {
                            actions.remove(action);
                        } else if (methodName.equals("setImageURI")) {
                            // Kept only when the scheme starts with "http", which covers http and
                            // https; other schemes, such as content or file, are removed.
                            if (!((Uri) value).getScheme().startsWith("http")) {
                               actions.remove(action);
                            }
                        } else if (Build.VERSION.SDK_INT >= 23 && value instanceof Icon) {
                            fixIcon((Icon) value, context);
                        }
                    }
                }
            }
            for (NotificationFixHelper.BitmapAction action : replaceBitmapActions) {
                remoteViews.setBitmap(action.viewId, action.methodName, action.bitmap);
            }
        } else {
            hideIcon = false;
        }

        // Below Lollipop, the RemoteViews package is also rewritten to the host package.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Ref_RemoteViews.mPackage.set(remoteViews, HostContext.getPackageName());
        }
        return hideIcon;
    }

    /**
     * Returns early when there is no view, when notification.icon is 0 or when the fixer does not
     * support the views. Otherwise, if the icon is not hidden and there is no largeIcon, the small
     * icon resource is drawn at iconLevel into a bitmap and set on the system icon view. If
     * loading fails, the bitmap stays null, and the view is still set with that null.
     */
    void fixLargeIcon(Resources resources, RemoteViews remoteViews, boolean hideIcon, Notification notification) {
        if (remoteViews == null || notification.icon == 0) {
            return;
        }
        if(!value.isSupported(remoteViews)){
            return;
        }

        try {
            int iconResId = Ref_R.id.icon.get();
            Bitmap largeIconBitmap = null;
            if (!hideIcon && notification.largeIcon == null) {
                try {
                    Drawable iconD = resources.getDrawable(notification.icon);
                    iconD.setLevel(notification.iconLevel);
                    largeIconBitmap = BitmapUtils.toBitmap(iconD);
                }catch (Throwable throwable){
                    // ignored
                }
                remoteViews.setImageViewBitmap(iconResId, largeIconBitmap);
                // On EMUI, the same bitmap also becomes the notification's largeIcon.
                if (AndroidVersionCompat.isEMUI()) {
                    if (notification.largeIcon == null) {
                        notification.largeIcon = largeIconBitmap;
                    }
                }
            }
        } catch (Throwable throwable) {
            AppLogger.w(throwable);
        }
    }

    /**
     * Any Exception from the extras fixes is logged as a warning instead of reaching the caller.
     */
    void fixNotificationExtras(Context context, Notification notification) {
        try {
            fixExtrasIcons(context, notification);
        }catch (Exception e){
            AppLogger.w(e);
        }
    }

    // Rewrites icons and content URIs held in the notification extras so that they stay loadable.
    private void fixExtrasIcons(Context context, Notification notification) {
        // Steps run in order, and an exception in one skips all later ones; fixNotificationExtras
        // logs it.
        if(notification == null){
            return;
        }
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.N){
            return;
        }

        Bundle extras = notification.extras;
        if(extras == null){
            return;
        }

        // Message URIs are rewritten only for MessagingStyle notifications, and historic messages
        // only on API 26 and later.
        fixMessageUris(notification, Notification.EXTRA_MESSAGES);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            fixMessageUris(notification, Notification.EXTRA_HISTORIC_MESSAGES);
        }

        Icon welcomeIcon = extras.getParcelable(Notification.EXTRA_LARGE_ICON_BIG);
        // fixIcon returns at once for a null icon, so an absent extra is harmless.
        fixIcon(welcomeIcon, context);

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.S){
            Icon planPictureIcon = extras.getParcelable(Notification.EXTRA_PICTURE_ICON);
            fixIcon(planPictureIcon, context);
        }

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            // This extra may hold a Uri or a String; each form is written back in the same form,
            // holding the proxy URI.
            Object audioContentObj = extras.get("android.audioContents");
            if(audioContentObj instanceof Uri){
                Uri audioContentUri = (Uri)audioContentObj;
                extras.putParcelable("android.audioContents",
                        ContentProviderProxyUtils.getDefaultProxyUri(audioContentUri));
            }
            if(audioContentObj instanceof String){
                String audioContentUriString = (String)audioContentObj;
                extras.putString("android.audioContents",
                        ContentProviderProxyUtils.getDefaultProxyUri(Uri.parse(audioContentUriString)).toString());
            }
        }

        // A present background image value is replaced by its proxy URI, stored as a string.
        if(extras.containsKey(Notification.EXTRA_BACKGROUND_IMAGE_URI)){
            extras.putString(Notification.EXTRA_BACKGROUND_IMAGE_URI,
                    ContentProviderProxyUtils.getDefaultProxyUri(Uri.parse(extras.getString(Notification.EXTRA_BACKGROUND_IMAGE_URI))).toString());
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){

            // Each person's Icon is read through the reflective mIcon field and fixed in place.
            ArrayList<Person> people = extras.getParcelableArrayList(Notification.EXTRA_PEOPLE_LIST);
            if(people!=null&&!people.isEmpty()){
                for(Person person: people){
                    Icon icon = Ref_Person.mIcon.get(person);
                    fixIcon(icon, context);
                }
            }

            Person messagingUser = extras.getParcelable(Notification.EXTRA_MESSAGING_PERSON);
            if(messagingUser!=null){
                fixIcon(Ref_Person.mIcon.get(messagingUser), context);
            }
        }

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            // The bubble metadata is read from the notification's field by reflection, not through
            // an extra.
            Notification.BubbleMetadata bubbleMetadata = Ref_Notification.mBubbleMetadata.get(notification);
            if(bubbleMetadata!=null){
                Icon bubbleIcon = bubbleMetadata.getIcon();
                fixIcon(bubbleIcon, context);
            }
        }

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.S){
            Person callPerson = extras.getParcelable(Notification.EXTRA_CALL_PERSON);
            if(callPerson!=null){
                fixIcon(Ref_Person.mIcon.get(callPerson), context);
            }
        }
    }

    /**
     * For each message Bundle holding a "uri", that entry is replaced with its proxy Uri. A value
     * that is not a Bundle[] is ignored. An exception stops the loop, leaves the remaining bundles
     * as they were and is logged as an error.
     */
    private void fixMessageUris(Notification notification, String key) {
        Bundle extras = notification.extras;
        if (extras != null && isMessagingStyle(notification)) {
            Object msg = extras.get(key);
            try {
                if (msg instanceof Bundle[]) {
                    Bundle[] bundleArray = (Bundle[]) msg;
                    for (Bundle bundle : bundleArray) {
                        if (bundle.containsKey(KEY_URI)) {
                            bundle.putParcelable(KEY_URI,
                                    ContentProviderProxyUtils.getDefaultProxyUri((Uri) bundle.get(KEY_URI)));
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.e("error fixNotificationExtraUri !", e);
            }
        }
    }

    /**
     * True only for a non-null URI whose scheme is exactly "content".
     */
    private boolean isContentUri(Uri uri) {
        return null != uri && "content".equals(uri.getScheme());
    }

    private boolean isContentUriString(String uriStr) {
        return !TextUtils.isEmpty(uriStr) && "content".equals(Uri.parse(uriStr).getScheme());
    }

    /**
     * Compares the EXTRA_TEMPLATE string with MessagingStyle's class name; returns false below API
     * 24 or when no template is set.
     */
    private boolean isMessagingStyle(Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String templateClass = notification.extras.getString(Notification.EXTRA_TEMPLATE);
            if (!TextUtils.isEmpty(templateClass)) {
                return Notification.MessagingStyle.class.getName().equals(templateClass);
            }
        }
        return false;
    }
}
