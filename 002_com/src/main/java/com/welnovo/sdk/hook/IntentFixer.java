package com.welnovo.sdk.hook;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.welnovo.sdk.compat.CompareUtils;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.IntentActions;
import com.welnovo.sdk.context.RedirectInfo;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.jni.LocalBridge;
import com.welnovo.sdk.reflect.android.content.Ref_Intent;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.welnovo.sdk.utils.ContentProviderProxyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class IntentFixer {
    private static int sSlotA;
    private static int sSlotB = 1;

    public static void restoreClassLoaders(Intent bExIntent, ClassLoader bBaseLoader) {
        bExIntent.setExtrasClassLoader(bBaseLoader);
        try {
            Bundle bEx;
            Bundle bExt = bExIntent.getExtras();
            if ((bExt != null ? '9' : 'b') != '9') {
                return;
            }
            Bundle ba = bExt.getBundle("_virtualfd_fill_in_");

            bEx = bExt.getBundle("_virtualfd_base_");
            if (ba == null && bEx == null) {
                return;
            }
            if (!(ba == null)) {
                ba.setClassLoader(bBaseLoader);
            }
            if (bEx != null) {
                sSlotA = (sSlotB + 53) % 128;
                bEx.setClassLoader(bBaseLoader);
                sSlotA = (sSlotB + 21) % 128;
            }
            if ((ba != null) && (bEx != null)) {
                int slot = sSlotB + 7;
                sSlotA = slot % 128;
                if (slot % 2 == 0) {
                    ba.putAll(bEx);
                } else {
                    ba.putAll(bEx);
                    Object[] objects = null;
                    int length = objects.length;
                }
            }
            if (ba == null) {
                sSlotA = (sSlotB + 59) % 128;
                sSlotA = (sSlotB + 77) % 128;
            }
            Bundle bundle = ba == null ? bEx : ba;
            bExIntent.replaceExtras(bundle);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void wrapIntent(Intent intent, IBinder resultTo, int requestCode, Bundle options) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            intent.getExtras().clear();
            intent.putExtra("_virtualfd_fill_in_", extras);
        }
        if (options != null) {
            intent.putExtra("_virtualfd_options_", options);
        }
        if (!(resultTo == null)) {
            int slot = sSlotA + 31;
            sSlotB = slot % 128;
            if (slot % 2 == 0) {
                Ref_Intent.putExtra.invoke(intent, "_virtualfd_caller_act_", resultTo);
            } else {
                Ref_Intent.putExtra.invoke(intent, "_virtualfd_caller_act_", resultTo);
            }
            intent.putExtra("_virtualfd_request_code_", requestCode);
        }
        int slot = sSlotA + 109;
        sSlotB = slot % 128;
        if (slot % 2 == 0) {
            int b = 79 / 0;
        }
    }


    public static Intent redirectIntent(Intent param, int userId) {
        if ((param.getAction() != null ? 'V' : '\u000b') != '\u000b') {
            int slot = sSlotB + 43;
            sSlotA = slot % 128;
            if (slot % 2 != 0) {
                boolean keep = IntentActions.isProtectedAction(param.getAction());
                int b = 10 / 0;
                if (keep) {
                    return param;
                }
            } else if (IntentActions.isProtectedAction(param.getAction())) {
                return param;
            }
        }
        Intent newIntent = new Intent();
        newIntent.setDataAndType(param.getData(), param.getType());
        Set<String> categories = param.getCategories();
        if (categories != null) {
            int slot = sSlotA + 25;
            sSlotB = slot % 128;
            Iterator<String> iterator;
            if (slot % 2 == 0) {
                iterator = categories.iterator();
                int length = ((Object[]) null).length;
            } else {
                iterator = categories.iterator();
            }
            while (iterator.hasNext()) {
                newIntent.addCategory(iterator.next());
            }
        }
        ComponentName componentName = param.getComponent();
        String packageName = param.getPackage();
        if (componentName != null) {
            newIntent.setAction(componentToAction(componentName));
            if (packageName == null) {
                sSlotA = (sSlotB + 109) % 128;
                packageName = componentName.getPackageName();
            }
            newIntent.setData(null);
        } else {
            newIntent.setAction(IntentActions.convertAction(param.getAction()));
        }
        RedirectInfo redirectInfo = new RedirectInfo(userId, param, packageName);
        redirectInfo.applyTo(newIntent);
        return newIntent;
    }

    public static String componentToAction(ComponentName pComp) {
        sSlotA = (sSlotB + 67) % 128;
        String packageName = pComp.getPackageName();
        String className = pComp.getClassName();
        String action = buildAction(packageName, className);
        sSlotB = (sSlotA + 45) % 128;
        return action;
    }

    public static String buildAction(String pkg, String cls) {
        sSlotA = (sSlotB + 99) % 128;
        String ePKG = VirtualPackageManagerService.getDefault().getHostPackageName(pkg);
        String action = String.format("_virtualapp_%s_%s_%s", ePKG, pkg, cls);
        sSlotA = (sSlotB + 103) % 128;
        return action;
    }

    public static boolean isFilterEqual(Intent i1, Intent i2) {
        if (i1 != null) {
            sSlotA = (sSlotB + 7) % 128;
            if (i2 != null) {
                if (!CompareUtils.isEqual(i1.getAction(), i2.getAction())) {
                    return false;
                }
                if (!CompareUtils.isEqual(i1.getData(), i2.getData())) {
                    sSlotA = (sSlotB + 17) % 128;
                    return false;
                }
                if (!CompareUtils.isEqual(i1.getType(), i2.getType())) {
                    sSlotB = (sSlotA + 47) % 128;
                    return false;
                }
                String pkgName1 = i1.getPackage();
                if (pkgName1 == null && i1.getComponent() != null) {
                    sSlotA = (sSlotB + 75) % 128;
                    pkgName1 = i1.getComponent().getPackageName();
                }
                String pkgName2 = i2.getPackage();
                if (pkgName2 == null) {
                    sSlotB = (sSlotA + 43) % 128;
                    if (i2.getComponent() != null) {
                        sSlotB = (sSlotA + 101) % 128;
                        pkgName2 = i2.getComponent().getPackageName();
                    }
                }
                if (!CompareUtils.isEqual(pkgName1, pkgName2)) {
                    sSlotB = (sSlotA + 119) % 128;
                    return false;
                }
                if (!CompareUtils.isEqual(i1.getComponent(), i2.getComponent())) {
                    sSlotB = (sSlotA + 113) % 128;
                    return false;
                }
                if (!CompareUtils.isEqual(i1.getCategories(), i2.getCategories())) {
                    sSlotB = (sSlotA + 99) % 128;
                    return false;
                }
            }
        }
        return true;
    }

    public static String resolveTaskKey(ActivityInfo info) {
        if ((info.launchMode == 3 ? 'A' : '\u001b') == 'A') {
            return "-OnlyOneInst-" + info.packageName + "/" + info.name;
        }
        String taskAffinity = info.taskAffinity;
        if (taskAffinity == null && info.applicationInfo.taskAffinity == null) {
            String taskName = info.packageName;
            int slot = sSlotB + 1;
            sSlotA = slot % 128;
            if (slot % 2 != 0) {
                ((IntentFixer) null).baseHashCode();
            }
            return taskName;
        }
        if (taskAffinity == null) {
            return "";
        }
        sSlotB = (sSlotA + 1) % 128;
        return taskAffinity;
    }

    public static Intent redirectUris(int bUserId, Intent intent, ComponentName cam) {
        Uri data = intent.getData();
        if (!(data == null)) {
            Intent incoming = intent;
            String type = intent.getType();
            Uri map = redirectUri(bUserId, data, cam);
            incoming.setDataAndType(map, type);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            int slot = sSlotA + 35;
            sSlotB = slot % 128;
            char clipData;
            if (slot % 2 != 0) {
                clipData = intent.getClipData() == null ? 'F' : '.';
            } else {
                ClipData current = intent.getClipData();
                int b = 69 / 0;
                clipData = current == null ? 'F' : '.';
            }
            if (clipData != 'F') {
                ClipData clipData1 = intent.getClipData();
                int itemCount = clipData1.getItemCount();
                if (0 <= itemCount) {
                    ClipData.Item item0 = clipData1.getItemAt(0);
                    Uri uri0 = item0.getUri();
                    if ((uri0 != null ? 0 : 31) == 0) {
                        Uri uri = redirectUri(bUserId, uri0, cam);
                        if (uri != uri0) {
                            ClipData clipData2 = new ClipData(
                                    clipData1.getDescription(),
                                    new ClipData.Item(
                                            item0.getText(),
                                            item0.getHtmlText(),
                                            item0.getIntent(),
                                            uri
                                    )
                            );
                            for (int i = 1; i < clipData1.getItemCount(); i++) {
                                ClipData.Item item = clipData1.getItemAt(i);
                                Uri uri2 = item.getUri();
                                if (!(uri2 == null)) {
                                    uri2 = redirectUri(bUserId, uri2, cam);
                                }
                                clipData2.addItem(new ClipData.Item(
                                        item.getText(),
                                        item.getHtmlText(),
                                        item.getIntent(),
                                        uri2
                                ));
                            }
                            intent.setClipData(clipData2);
                        }
                    }
                }
            }
        }
        char output = intent.hasExtra("output") ? 'L' : 'S';
        if (output == 'L') {
            Object output1 = intent.getExtras().get("output");
            if ((output1 instanceof Uri ? 'X' : '!') == 'X') {
                sSlotB = (sSlotA + 1) % 128;
                intent.putExtra("output", redirectUri(bUserId, (Uri) output1, cam));
            } else if (output1 instanceof ArrayList) {
                List<?> list = (List<?>) output1;
                ArrayList<Uri> list2 = new ArrayList<>();
                Iterator<?> it = list.iterator();
                // Stops at the first entry that is not a Uri.
                while (it.hasNext()) {
                    int slot = sSlotB + 125;
                    sSlotA = slot % 128;
                    Object next;
                    if (slot % 2 != 0) {
                        next = it.next();
                        boolean isUri = next instanceof Uri;
                        int length = ((Object[]) null).length;
                        if (!isUri) {
                            break;
                        }
                    } else {
                        next = it.next();
                        if (!(next instanceof Uri)) {
                            break;
                        }
                    }
                    list2.add(redirectUri(bUserId, (Uri) next, cam));
                }
                boolean isEmpty = list2.isEmpty();
                char c = !isEmpty ? '?' : (char) 240;
                if (c == '?') {
                    intent.putParcelableArrayListExtra("output", list2);
                }
            }
        }
        if (intent.hasExtra("android.intent.extra.STREAM")) {
            int slot = sSlotB + 85;
            sSlotA = slot % 128;
            Object extra;
            char c;
            if (slot % 2 != 0) {
                extra = intent.getExtras().get("android.intent.extra.STREAM");
                c = (!(extra instanceof Uri)) ? '?' : 'Y';
                int b = 70 / 0;
            } else {
                extra = intent.getExtras().get("android.intent.extra.STREAM");
                c = (!(extra instanceof Uri)) ? '?' : 'Y';
            }
            if (c == 'Y') {
                Uri uri3 = redirectUri(bUserId, (Uri) extra, cam);
                intent.putExtra("android.intent.extra.STREAM", uri3);
            } else {
                if (extra instanceof ArrayList) {
                    ArrayList<?> list = (ArrayList<?>) extra;
                    ArrayList<Uri> list2 = new ArrayList<>();
                    Iterator<?> it = list.iterator();


                    while (it.hasNext()) {
                        Object uri = it.next();
                        if (!(uri instanceof Uri)) {
                            break;
                        }
                        list2.add(redirectUri(bUserId, (Uri) uri, cam));
                    }
                    if (!list2.isEmpty()) {
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", list2);
                    }
                }

            }
        }
        return intent;
    }


    public static Uri redirectUri(int userId, Uri uri, ComponentName comp) {
        if (TextUtils.equals(uri.getScheme(), "file")) {
            String output2 = LocalBridge.resolvePath(uri.getPath());
            return Uri.fromFile(new File(output2));
        } else if (!TextUtils.equals(uri.getScheme(), "content")) {
            sSlotA = (sSlotB + 1) % 128;
            return uri;
        } else {
            String authority = uri.getAuthority();
            if (authority == null) {
                return uri;
            }
            if (authority.equals("media")) {
                return uri;
            }
            if (authority.equals("telephony")) {
                return uri;
            }
            sSlotA = (sSlotB + 81) % 128;
            if (authority.equals("com.android.providers.media.documents")) {
                return uri;
            }
            if (authority.equals(HostContext.getPackageName() + ".cp_proxy")) {
                return uri;
            }
            if (authority.equals("com.android.contacts")) {
                return uri;
            }
            ProviderInfo info = VirtualPackageManagerService.getDefault().resolveContentProvider(
                    authority, 0, userId);
            if (info == null) {
                sSlotB = (sSlotA + 97) % 128;
                info = HostPackageManager.get().resolveContentProvider(authority, 0);
                if ((info != null ? 'A' : '\u001e') == 'A') {
                    return uri;
                }
            }
            if ((info != null ? '*' : '(') == '(') {
                sSlotA = (sSlotB + 27) % 128;
                return uri;
            } else {
                return comp == null ?
                        ContentProviderProxyUtils.buildContentProxyUri(userId, authority, uri) :
                        ContentProviderProxyUtils.buildContentProxyUri(userId, authority, uri);
            }
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
