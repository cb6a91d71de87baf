/*
 * Registers two method proxies under names built at run time by decryptTertiary: a plain
 * MethodProxy and a SearchableHandler that answers searchable-info queries for components known to
 * VirtualPackageManager. The handler parses the activity's searchable XML meta-data through
 * SearchableInfo.getActivityMetaData, called by reflection, and caches the result per component.
 * When the activity has no such XML, the handler falls back to the application's
 * default-searchable meta-data. decryptTertiary keeps its loop state in static fields of
 * TableDecoderState, so it holds that class's lock while decoding.
 */
package com.welnovo.sdk.stub;

import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SearchManagerStub extends ServiceStub {

    // control-flow counters
    private static int flowCounter = 1;
    private static int flowState = 0;

    /**
     * Lookup table for decryptTertiary; each decoded char is an entry here minus shift.
     */
    public static char[] keyChars = {};
    public static int shift = 103;
    /**
     * Chooses the source in decryptTertiary: bytes when useBytes is set, otherwise chars when
     * useChars is set, otherwise the int codes.
     */
    public static boolean useBytes = true;
    public static boolean useChars = true;

    public SearchManagerStub(Object o) {
        super(o);
    }

    @Override
    protected void registerMethods() {
        String s1;

        String s2;

        MethodProxy proxy = new MethodProxy();
        Object[] out = new Object[1];
        // Both calls pass an empty byte text with null chars and codes, and differ only in delta,
        // a constant moved by a platform call.
        int keyDown = 127 - KeyEvent.getDeadChar(0, 0);
        decryptTertiary("", null, null, keyDown, out);
        s1 = ((String) out[0]).intern();
        addMethodProxy(s1, proxy);

        // Only this second name gets custom handling; the first is bound to a plain MethodProxy.
        SearchableHandler handler = new SearchableHandler();
        int keyUp = 127 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        decryptTertiary("", null, null, keyUp, out);
        s2 = ((String) out[0]).intern();
        addMethodProxy(s2, handler);

        int step = flowState + 35;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            // throws NullPointerException on an even step
            ((SearchManagerStub) null).hashCode();
        }
    }

    // Decodes a string through the key table into out[0], reading bytes, chars or codes in reverse.
    private static void decryptTertiary(String bytesText, String charsText, int[] codes, int delta, Object[] out) {
        String result;
        char[] chars;
        byte[] bytes;

        if (charsText != null) {
            chars = charsText.toCharArray();
        } else {
            chars = null;
        }
        if (bytesText != null) {
            // ISO-8859-1 maps each char in 0..255 to one byte, so the array has the text's length.
            // Java bytes are signed, so chars above 127 become negative values.
            bytes = bytesText.getBytes(StandardCharsets.ISO_8859_1);
        } else {
            bytes = null;
        }
        synchronized (TableDecoderState.lock) {
            char[] table = keyChars;
            int base = shift;
            // Only the selected source must be non-null; the other arguments are ignored.
            if (useBytes) {
                TableDecoderState.length = bytes.length;
                char[] decoded = new char[TableDecoderState.length];
                for (TableDecoderState.index = 0; TableDecoderState.index < TableDecoderState.length; ++TableDecoderState.index) {
                    // Characters are read in reverse, so decoded[0] comes from the last byte. A
                    // byte 10 with delta 127 reads table[137], and the char is that entry minus
                    // shift.
                    decoded[TableDecoderState.index] = (char) (table[bytes[TableDecoderState.length - 1
                            - TableDecoderState.index] + delta] - base);
                }
                result = new String(decoded);
            } else if (useChars) {
                TableDecoderState.length = chars.length;
                char[] decoded = new char[TableDecoderState.length];
                for (TableDecoderState.index = 0; TableDecoderState.index < TableDecoderState.length; ++TableDecoderState.index) {
                    // The char and code branches subtract delta where the byte branch adds it.
                    decoded[TableDecoderState.index] = (char) (table[chars[TableDecoderState.length - 1
                            - TableDecoderState.index] - delta] - base);
                }
                result = new String(decoded);
            } else {
                TableDecoderState.length = codes.length;
                char[] decoded = new char[TableDecoderState.length];
                for (TableDecoderState.index = 0; TableDecoderState.index < TableDecoderState.length; ++TableDecoderState.index) {
                    decoded[TableDecoderState.index] = (char) (table[codes[TableDecoderState.length - 1
                            - TableDecoderState.index] - delta] - base);
                }
                result = new String(decoded);
            }
        }
        out[0] = result;
    }

    /**
     * Returns the searchable info for the ComponentName in args[0], or null when that component is
     * null or unknown to VirtualPackageManager.
     */
    static class SearchableHandler extends MethodProxy {
        // control-flow counters
        private static int flowCounter = 1;
        private static int flowState = 0;
        /**
         * 优先获取当前应用的SearchableInfo
         */
        private static final String META_DATA_SEARCHABLE = "android.app.searchable";
        /**
         * 其次获取指定包名的SearchableInfo
         */
        private static final String META_DATA_DEFAULT_SEARCHABLE = "android.app.default_searchable";
        /**
         * Keyed by component, with null results stored too. Because invoke tests containsKey
         * rather than checking for null, a cached null still counts as a hit.
         */
        private final Map<ComponentName, Object> componentSearchableInfoCache = new HashMap<>();

        private SearchableHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            int step = flowCounter + 61;
            flowState = step % 128;
            // Assumes at least one argument and that args[0] is a ComponentName; anything else
            // fails the cast.
            ComponentName cn = (ComponentName) args[0];
            if (cn == null) {
                return null;
            }
            // GET_META_DATA is requested so that the meta-data reads below have entries to find.
            ActivityInfo ai = VirtualPackageManager.get().getActivityInfo(cn, PackageManager.GET_META_DATA);
            if (ai == null) {
                step = flowCounter + 69;
                flowState = step % 128;
                if (step % 2 != 0) {
                    // throws NullPointerException on an odd step
                    int length = ((Object[]) null).length;
                }
                return null;
            } else if (componentSearchableInfoCache.containsKey(cn)) {
                step = flowCounter + 77;
                flowState = step % 128;
                return componentSearchableInfoCache.get(cn);
            } else {
                // The XML is loaded through the host's PackageManager even though the ActivityInfo
                // came from VirtualPackageManager.
                XmlResourceParser xml = ai.loadXmlMetaData(HostContext.getContext().getPackageManager(), META_DATA_SEARCHABLE);
                if (xml != null) {
                    Object result = RefHelper.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                            HostContext.getContext(), xml, cn);
                    // The parser is closed only after getActivityMetaData has consumed it.
                    xml.close();
                    componentSearchableInfoCache.put(cn, result);
                    return result;
                } else {
                    Object result = null;
                    // set before a deliberate NullPointerException so it escapes the error handler
                    boolean rethrow = false;
                    try {
                        Bundle metaData = ai.applicationInfo.metaData;
                        // defaultSearch becomes null when the key is absent; TextUtils.isEmpty
                        // below treats null and empty alike.
                        String defaultSearch = "";
                        if (metaData != null) {
                            step = flowCounter + 27;
                            flowState = step % 128;
                            defaultSearch = metaData.getString(META_DATA_DEFAULT_SEARCHABLE);
                            if (step % 2 != 0) {
                                rethrow = true;
                                ((SearchableHandler) null).hashCode();
                            }
                        }
                        // Relative names are resolved against the virtual client's package name,
                        // not ai's package. With package p, ".Find" becomes p.Find, while a name
                        // without a leading dot is used as the full class name.
                        String packageName = VirtualClient.getInst().getVirtualClientPkgName();
                        if (!TextUtils.isEmpty(defaultSearch)) {
                            step = flowCounter + 51;
                            flowState = step % 128;
                            ComponentName defaultCN = null;
                            if (defaultSearch.startsWith(".")) {
                                defaultCN = new ComponentName(packageName, packageName + defaultSearch);
                            } else {
                                defaultCN = new ComponentName(packageName, defaultSearch);
                            }
                            ActivityInfo dai = VirtualPackageManager.get().getActivityInfo(defaultCN, PackageManager.GET_META_DATA);
                            if (dai != null) {
                                step = flowState + 97;
                                flowCounter = step % 128;
                                xml = dai.loadXmlMetaData(HostContext.getContext().getPackageManager(), META_DATA_SEARCHABLE);
                                if (step % 2 == 0) {
                                    rethrow = true;
                                    ((SearchableHandler) null).hashCode();
                                }
                                if (xml != null) {
                                    result = RefHelper.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                                            HostContext.getContext(), xml, defaultCN);
                                    xml.close();
                                    // This result is cached under defaultCN, not cn, so a later
                                    // query for cn finds no entry and repeats the fallback.
                                    componentSearchableInfoCache.put(defaultCN, result);
                                    step = flowState + 119;
                                    flowCounter = step % 128;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure other than the flagged ones is logged, and the method
                        // returns whatever result held: null unless the lookup completed.
                        if (rethrow) {
                            throw e;
                        }
                        AppLogger.d("SearchManagerStub GetSearchableInfo error");
                    }
                    return result;
                }
            }
        }

    }
}
