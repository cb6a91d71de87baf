package com.welnovo.sdk.server.virtualservice.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.SigningInfo;
import android.credentials.CreateCredentialRequest;
import android.credentials.CreateCredentialResponse;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.credentials.IClearCredentialStateCallback;
import android.credentials.ICreateCredentialCallback;
import android.credentials.IGetCredentialCallback;
import android.os.Bundle;
import android.os.ICancellationSignal;
import android.os.IBinder;
import android.os.RemoteException;
import android.service.credentials.Action;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.CreateEntry;
import android.service.credentials.CredentialEntry;
import android.service.credentials.CredentialProviderService;
import android.service.credentials.ICredentialProviderService;
import android.service.credentials.IBeginCreateCredentialCallback;
import android.service.credentials.IBeginGetCredentialCallback;
import android.service.credentials.RemoteEntry;
import android.text.TextUtils;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.decoder.DecoderState;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sandbox-side credential manager.
 *
 * <p>Get and create requests are forwarded to a credential provider bound inside the sandbox;
 * the remaining platform methods are answered locally.</p>
 */
public final class VirtualCredentialManagerService extends ICredentialManager.Stub {
    public static char[] decodeTable;
    public static char decodeWidth;

    private static final Set<String> SUPPORTED_METHODS = new HashSet<>(Arrays.asList(
            "executeGetCredential",
            "executePrepareGetCredential",
            "executeCreateCredential",
            "getCandidateCredentials",
            "clearCredentialState",
            "setEnabledProviders",
            "registerCredentialDescription",
            "unregisterCredentialDescription",
            "isEnabledCredentialProviderService",
            "getCredentialProviderServices",
            "getCredentialProviderServicesForTesting",
            "isServiceEnabled"));
    private static final String ARG_PREFIX = "arg_";
    private static final String RESULT_KEY = "result";
    private static final String ERROR_CLASS_KEY = "error_class";
    private static final String ERROR_MESSAGE_KEY = "error_message";
    private static final String GOOGLE_ID_SERVICE =
            "com.google.android.gms.auth.api.credentials.credman.service.GoogleIdService";
    private static final String PASSWORD_PASSKEY_SERVICE =
            "com.google.android.gms.auth.api.credentials.credman.service.PasswordAndPasskeyService";
    private static final String GOOGLE_ID_TOKEN_TYPE =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";

    private static final String EXTRA_GET_CREDENTIAL_REQUEST =
            "android.service.credentials.extra.GET_CREDENTIAL_REQUEST";
    private static final String EXTRA_BEGIN_GET_CREDENTIAL_REQUEST =
            "android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST";
    private static final String EXTRA_CREATE_CREDENTIAL_REQUEST =
            "android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST";
    private static final String EXTRA_BEGIN_GET_CREDENTIAL_RESPONSE =
            "android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE";
    private static final String EXTRA_GET_CREDENTIAL_RESPONSE =
            "android.service.credentials.extra.GET_CREDENTIAL_RESPONSE";
    private static final String EXTRA_CREATE_CREDENTIAL_RESPONSE =
            "android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE";
    private static final String EXTRA_CREDENTIAL_SESSION = "_virtualfd_credential_session_";
    private static final String EXTRA_CREDENTIAL_PROVIDER_INTENT = "_virtualfd_credential_provider_intent_";
    private static final String EXTRA_CREDENTIAL_FILL_IN = "_virtualfd_credential_fill_in_";
    private static final int EXTRA_REQUEST_CODE_OFFSET = 17152;

    static {
        initDecodeTable();
    }

    private static final VirtualCredentialManagerService INSTANCE =
            new VirtualCredentialManagerService();

    private final Map<String, CredentialSession> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger requestCodes = new AtomicInteger(EXTRA_REQUEST_CODE_OFFSET);

    private VirtualCredentialManagerService() {
    }

    public static VirtualCredentialManagerService getDefault() {
        return INSTANCE;
    }

    @Override
    public Bundle invoke(String method, Bundle args, String guestPackage, int userId) {
        Bundle reply = new Bundle();
        if (!SUPPORTED_METHODS.contains(method)) {
            putError(reply, new SecurityException("unsupported credential method: " + method));
            return reply;
        }
        try {
            if (args != null) {
                args.setClassLoader(ClassLoader.getSystemClassLoader());
            }

            switch (method) {
            case "executeGetCredential":
                handleGetCredential(args, guestPackage, userId, 1, null);
                break;
            case "executePrepareGetCredential":
                handleGetCredential(args, guestPackage, userId, 2, getBinderArg(args, 1));
                break;
            case "executeCreateCredential":
                handleCreateCredential(args, guestPackage, userId);
                break;
            case "getCandidateCredentials":
                invokeAsInterface("android.credentials.IGetCandidateCredentialsCallback",
                        getBinderArg(args, 1),
                        "onError",
                        "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL",
                        "No candidate credential selector is exposed outside the sandbox");
                break;
            case "clearCredentialState":
                handleClearState(args);
                break;
            case "setEnabledProviders":
                invokeAsInterface("android.credentials.ISetEnabledProvidersCallback",
                        getBinderArg(args, 3),
                        "onResponse");
                break;
            case "registerCredentialDescription":
            case "unregisterCredentialDescription":
                break;
            case "isEnabledCredentialProviderService":
            case "isServiceEnabled":
                reply.putBoolean(RESULT_KEY, true);
                break;
            case "getCredentialProviderServices":
            case "getCredentialProviderServicesForTesting":
                reply.putParcelableArrayList(RESULT_KEY, new ArrayList<>());
                break;
            default:
                break;
            }

            AppLogger.d("VirtualCredentialManagerService." + method
                    + " guestPackage=" + guestPackage
                    + ", userId=" + userId
                    + " (sandbox)");
        } catch (Throwable e) {
            putError(reply, e);
        }
        return reply;
    }

    private void handleGetCredential(Bundle args, String guestPackage, int userId,
            int callbackIndex, IBinder prepareCallback) throws Exception {
        GetCredentialRequest request = getParcelableArg(args, 0, GetCredentialRequest.class);
        IBinder callbackBinder = getBinderArg(args, callbackIndex);
        IGetCredentialCallback callback = IGetCredentialCallback.Stub.asInterface(callbackBinder);
        if (request == null || callback == null) {
            throw new IllegalArgumentException("get credential request/callback missing");
        }

        CallingAppInfo callingAppInfo = buildCallingAppInfo(guestPackage, userId, request.getOrigin());
        List<BeginGetCredentialOption> beginOptions = new ArrayList<>();
        Map<String, CredentialOption> completeOptions = new HashMap<>();
        for (CredentialOption option : request.getCredentialOptions()) {
            String id = UUID.randomUUID().toString();
            beginOptions.add(new BeginGetCredentialOption(id, option.getType(),
                    option.getCandidateQueryData()));
            completeOptions.put(id, option);
        }

        BeginGetCredentialRequest beginRequest = new BeginGetCredentialRequest.Builder()
                .setCallingAppInfo(callingAppInfo)
                .setBeginGetCredentialOptions(beginOptions)
                .build();
        GetSession session = new GetSession(callback, callingAppInfo, completeOptions,
                beginRequest, prepareCallback);
        sessions.put(session.id, session);
        callbackBinder.linkToDeath(() -> sessions.remove(session.id), 0);

        String provider = containsGoogleIdOption(request.getCredentialOptions())
                ? GOOGLE_ID_SERVICE : PASSWORD_PASSKEY_SERVICE;
        bindProvider(provider, session, (service, connection) ->
                service.onBeginGetCredential(beginRequest,
                        new IBeginGetCredentialCallback.Stub() {
                            @Override
                            public void onSuccess(BeginGetCredentialResponse response) {
                                connection.finish();
                                handleGetResponse(session, response);
                            }

                            @Override
                            public void onFailure(String type, CharSequence message) {
                                connection.finish();
                                completeGetWithError(session, type, toStringOrNull(message));
                            }

                            @Override
                            public void onCancellable(ICancellationSignal signal) {
                                // Cancellation signals are ignored.
                            }
                        }));
    }

    private void handleGetResponse(GetSession session, BeginGetCredentialResponse response) {
        try {
            CredentialEntry credentialEntry = firstOrNull(response.getCredentialEntries());
            Intent fillIn = new Intent();
            PendingIntent providerIntent = null;
            if (credentialEntry != null) {
                providerIntent = findActionIntent(credentialEntry.getSlice());
                CredentialOption completeOption =
                        session.completeOptions.get(credentialEntry.getBeginGetCredentialOptionId());
                if (completeOption == null && session.completeOptions.size() == 1) {
                    completeOption = session.completeOptions.values().iterator().next();
                }
                if (completeOption == null) {
                    completeGetWithError(session,
                            "android.credentials.GetCredentialException.TYPE_UNKNOWN",
                            "Credential option mapping missing");
                    return;
                }
                fillIn.putExtra(EXTRA_GET_CREDENTIAL_REQUEST,
                        new android.service.credentials.GetCredentialRequest(session.callingAppInfo,
                                Arrays.asList(completeOption)));
            } else {
                Action authenticationAction = firstOrNull(response.getAuthenticationActions());
                Action action = authenticationAction != null
                        ? authenticationAction : firstOrNull(response.getActions());
                Slice actionSlice = action != null ? action.getSlice() : null;
                RemoteEntry remoteEntry = response.getRemoteCredentialEntry();
                if (actionSlice == null && remoteEntry != null) {
                    actionSlice = remoteEntry.getSlice();
                }
                providerIntent = findActionIntent(actionSlice);
                if (action != null) {
                    fillIn.putExtra(EXTRA_BEGIN_GET_CREDENTIAL_REQUEST, session.beginRequest);
                } else if (remoteEntry != null) {
                    fillIn.putExtra(EXTRA_GET_CREDENTIAL_REQUEST,
                            new android.service.credentials.GetCredentialRequest(session.callingAppInfo,
                                    new ArrayList<>(session.completeOptions.values())));
                }
            }
            if (providerIntent == null) {
                completeGetWithError(session,
                        "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL",
                        "Virtual provider returned no selectable credential entries");
                return;
            }
            PendingIntent selector = createSelectorIntent(session.id, providerIntent, fillIn);
            if (session.prepareCallback != null) {
                Set<String> types = new HashSet<>();
                for (CredentialEntry entry : response.getCredentialEntries()) {
                    types.add(entry.getType());
                }
                Object prepareResponse = Class.forName(
                        "android.credentials.PrepareGetCredentialResponseInternal")
                        .getConstructor(boolean.class, Set.class, boolean.class,
                                boolean.class, PendingIntent.class)
                        .newInstance(true, types,
                                !response.getAuthenticationActions().isEmpty(),
                                response.getRemoteCredentialEntry() != null,
                                selector);
                invokeAsInterface("android.credentials.IPrepareGetCredentialCallback",
                        session.prepareCallback, "onResponse", prepareResponse);
                session.prepareCallback = null;
                return;
            }
            session.callback.onPendingIntent(selector);
        } catch (Throwable t) {
            completeGetWithError(session,
                    "android.credentials.GetCredentialException.TYPE_UNKNOWN", t.getMessage());
        }
    }

    private void handleCreateCredential(Bundle args, String guestPackage, int userId)
            throws Exception {
        CreateCredentialRequest request = getParcelableArg(args, 0, CreateCredentialRequest.class);
        IBinder callbackBinder = getBinderArg(args, 1);
        ICreateCredentialCallback callback =
                ICreateCredentialCallback.Stub.asInterface(callbackBinder);
        if (request == null || callback == null) {
            throw new IllegalArgumentException("create credential request/callback missing");
        }

        CallingAppInfo info = buildCallingAppInfo(guestPackage, userId, request.getOrigin());
        BeginCreateCredentialRequest beginRequest = new BeginCreateCredentialRequest(
                request.getType(), request.getCandidateQueryData(), info);
        CreateSession session = new CreateSession(callback, info, request);
        sessions.put(session.id, session);
        callbackBinder.linkToDeath(() -> sessions.remove(session.id), 0);
        bindProvider(PASSWORD_PASSKEY_SERVICE, session, (service, connection) ->
                service.onBeginCreateCredential(beginRequest,
                        new IBeginCreateCredentialCallback.Stub() {
                            @Override
                            public void onSuccess(BeginCreateCredentialResponse response) {
                                connection.finish();
                                handleCreateResponse(session, response);
                            }

                            @Override
                            public void onFailure(String type, CharSequence message) {
                                connection.finish();
                                completeCreateWithError(session, type, toStringOrNull(message));
                            }

                            @Override
                            public void onCancellable(ICancellationSignal signal) {
                                // Cancellation signals are ignored.
                            }
                        }));
    }

    final void handleCreateResponse(CreateSession session, BeginCreateCredentialResponse response) {
        try {
            CreateEntry createEntry = firstOrNull(response.getCreateEntries());
            Slice slice = createEntry != null ? createEntry.getSlice() : null;
            if (slice == null && response.getRemoteCreateEntry() != null) {
                slice = response.getRemoteCreateEntry().getSlice();
            }
            PendingIntent providerIntent = findActionIntent(slice);
            if (providerIntent == null) {
                completeCreateWithError(session,
                        "android.credentials.CreateCredentialException.TYPE_UNKNOWN",
                        "Virtual provider returned no create entries");
                return;
            }
            Intent fillIn = new Intent().putExtra(EXTRA_CREATE_CREDENTIAL_REQUEST,
                    new android.service.credentials.CreateCredentialRequest(session.callingAppInfo,
                            session.request.getType(), session.request.getCredentialData()));
            session.callback.onPendingIntent(createSelectorIntent(session.id, providerIntent, fillIn));
        } catch (Throwable t) {
            completeCreateWithError(session,
                    "android.credentials.CreateCredentialException.TYPE_UNKNOWN", t.getMessage());
        }
    }

    private void handleClearState(Bundle args) throws RemoteException {
        IClearCredentialStateCallback callback =
                IClearCredentialStateCallback.Stub.asInterface(getBinderArg(args, 1));
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void onProviderActivityResult(String sessionId, int resultCode, Intent data) {
        CredentialSession session = sessions.get(sessionId);
        if (session == null) {
            AppLogger.w("Credential result for expired session " + sessionId);
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (session instanceof GetSession) {
                completeGetWithError((GetSession) session,
                        "android.credentials.GetCredentialException.TYPE_USER_CANCELED",
                        "Credential selection canceled");
            } else {
                completeCreateWithError((CreateSession) session,
                        "android.credentials.CreateCredentialException.TYPE_USER_CANCELED",
                        "Credential creation canceled");
            }
            return;
        }
        try {
            data.setExtrasClassLoader(ClassLoader.getSystemClassLoader());
            if (session instanceof GetSession) {
                BeginGetCredentialResponse beginResponse =
                        data.getParcelableExtra(EXTRA_BEGIN_GET_CREDENTIAL_RESPONSE);
                if (beginResponse != null) {
                    handleGetResponse((GetSession) session, beginResponse);
                    return;
                }
                GetCredentialResponse response =
                        data.getParcelableExtra(EXTRA_GET_CREDENTIAL_RESPONSE);
                if (response != null) {
                    sessions.remove(sessionId);
                    ((GetSession) session).callback.onResponse(response);
                    return;
                }
                completeGetWithError((GetSession) session,
                        "android.credentials.GetCredentialException.TYPE_UNKNOWN",
                        "Virtual provider returned no get response");
            } else {
                CreateCredentialResponse response =
                        data.getParcelableExtra(EXTRA_CREATE_CREDENTIAL_RESPONSE);
                if (response != null) {
                    sessions.remove(sessionId);
                    ((CreateSession) session).callback.onResponse(response);
                    return;
                }
                completeCreateWithError((CreateSession) session,
                        "android.credentials.CreateCredentialException.TYPE_UNKNOWN",
                        "Virtual provider returned no create response");
            }
        } catch (Throwable t) {
            if (session instanceof GetSession) {
                completeGetWithError((GetSession) session,
                        "android.credentials.GetCredentialException.TYPE_UNKNOWN", t.getMessage());
            } else {
                completeCreateWithError((CreateSession) session,
                        "android.credentials.CreateCredentialException.TYPE_UNKNOWN", t.getMessage());
            }
        }
    }

    private PendingIntent createSelectorIntent(String sessionId, PendingIntent providerIntent,
            Intent fillIn) {
        Intent selector = new Intent(HostContext.getContext(), VirtualCredentialSelectorActivity.class);
        selector.putExtra(EXTRA_CREDENTIAL_SESSION, sessionId);
        selector.putExtra(EXTRA_CREDENTIAL_PROVIDER_INTENT, providerIntent);
        selector.putExtra(EXTRA_CREDENTIAL_FILL_IN, fillIn);
        return PendingIntent.getActivity(HostContext.getContext(), requestCodes.incrementAndGet(),
                selector, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent findActionIntent(Slice slice) {
        if (slice == null) {
            return null;
        }
        for (SliceItem item : slice.getItems()) {
            if (SliceItem.FORMAT_ACTION.equals(item.getFormat()) && item.getAction() != null) {
                return item.getAction();
            }
            if (SliceItem.FORMAT_SLICE.equals(item.getFormat())
                    || SliceItem.FORMAT_ACTION.equals(item.getFormat())) {
                PendingIntent nested = findActionIntent(item.getSlice());
                if (nested != null) {
                    return nested;
                }
            }
        }
        return null;
    }

    private CallingAppInfo buildCallingAppInfo(String guestPackage, int userId, String origin) {
        try {
            PackageInfo info = VirtualPackageManagerService.getDefault().getPackageInfoAsUser(
                    guestPackage, PackageManager.GET_SIGNING_CERTIFICATES, userId);
            SigningInfo signingInfo = info != null ? info.signingInfo : null;
            if (signingInfo == null) {
                throw new IllegalStateException("missing guest signing info");
            }
            return new CallingAppInfo(guestPackage, signingInfo, origin);
        } catch (Throwable t) {
            throw new IllegalStateException("Unable to build CallingAppInfo for " + guestPackage, t);
        }
    }

    private void bindProvider(String component, CredentialSession session,
            ProviderInvocation invocation) {
        ProviderConnection connection = new ProviderConnection(session, invocation);
        Intent intent = new Intent(CredentialProviderService.SERVICE_INTERFACE);
        byte key = (byte) (android.os.Process.getGidForName("") + 110);
        int length = 22 - TextUtils.getTrimmedLength("");
        Object[] decoded = new Object[1];
        decodeString(key, length,
                "",
                decoded);
        String providerPackage = ((String) decoded[0]).intern();
        intent.setComponent(new ComponentName(providerPackage, component));
        boolean bound = VirtualActivityManagerService.getDefault()
                .bindService(HostContext.getContext(), intent, connection, Context.BIND_AUTO_CREATE);
        AppLogger.d("Credential sandbox bind " + component + " result=" + bound);
        if (!bound) {
            connection.fail("Unable to bind virtual provider " + component);
        }
    }

    private void completeGetWithError(GetSession session, String type, String message) {
        sessions.remove(session.id);
        if (type == null) {
            type = "android.credentials.GetCredentialException.TYPE_UNKNOWN";
        }
        try {
            if (session.prepareCallback != null) {
                invokeAsInterface("android.credentials.IPrepareGetCredentialCallback",
                        session.prepareCallback, "onError", type, message);
                session.prepareCallback = null;
            } else {
                session.callback.onError(type, message);
            }
        } catch (Throwable t) {
            AppLogger.w(t);
        }
    }

    final void completeCreateWithError(CreateSession session, String type, String message) {
        sessions.remove(session.id);
        try {
            session.callback.onError(type != null ? type
                    : "android.credentials.CreateCredentialException.TYPE_UNKNOWN", message);
        } catch (RemoteException e) {
            AppLogger.w(e);
        }
    }

    private static boolean containsGoogleIdOption(List<CredentialOption> options) {
        for (CredentialOption option : options) {
            if (GOOGLE_ID_TOKEN_TYPE.equals(option.getType())) {
                return true;
            }
        }
        return false;
    }

    private static <T> T firstOrNull(List<T> values) {
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String toStringOrNull(CharSequence value) {
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T getParcelableArg(Bundle args, int index, Class<T> type) {
        Object value = args != null ? args.get(ARG_PREFIX + index) : null;
        return type.isInstance(value) ? (T) value : null;
    }

    private static IBinder getBinderArg(Bundle args, int index) {
        Object value = args != null ? args.get(ARG_PREFIX + index) : null;
        return value instanceof IBinder ? (IBinder) value : null;
    }

    private static void invokeAsInterface(String interfaceClass, IBinder binder, String methodName,
            Object... values) throws Exception {
        if (binder == null) {
            return;
        }
        Class<?> stubClass = Class.forName(interfaceClass + "");
        Object remote = stubClass.getDeclaredMethod("asInterface", IBinder.class).invoke(null, binder);
        for (Method method : remote.getClass().getMethods()) {
            if (method.getName().equals(methodName)
                    && method.getParameterTypes().length == values.length) {
                method.invoke(remote, values);
                return;
            }
        }
        throw new NoSuchMethodException(interfaceClass + "." + methodName);
    }

    private static void putError(Bundle reply, Throwable t) {
        reply.putString(ERROR_CLASS_KEY, t.getClass().getName());
        reply.putString(ERROR_MESSAGE_KEY, t.getMessage());
        AppLogger.e("VirtualCredentialManagerService call failed", t);
    }

    /**
     * Decodes an encoded string with a digraph substitution table and stores the result in
     * {@code out[0]}.
     */
    private static void decodeString(byte key, int length, String encoded, Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (DecoderState.lock) {
            char[] table = decodeTable;
            char width = decodeWidth;
            char[] decoded = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                decoded[pairedLength] = (char) (source[pairedLength] - key);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                DecoderState.index = 0;
                while (DecoderState.index < pairedLength) {
                    DecoderState.first = source[DecoderState.index];
                    DecoderState.second = source[DecoderState.index + 1];
                    if (DecoderState.first == DecoderState.second) {
                        decoded[DecoderState.index] = (char) (DecoderState.first - key);
                        decoded[DecoderState.index + 1] = (char) (DecoderState.second - key);
                    } else {
                        DecoderState.firstRow = DecoderState.first / width;
                        DecoderState.firstColumn = DecoderState.first % width;
                        DecoderState.secondRow = DecoderState.second / width;
                        DecoderState.secondColumn = DecoderState.second % width;
                        if (DecoderState.firstColumn == DecoderState.secondColumn) {
                            DecoderState.firstRow = (DecoderState.firstRow + width - 1) % width;
                            DecoderState.secondRow = (DecoderState.secondRow + width - 1) % width;
                            int firstIndex = DecoderState.firstRow * width + DecoderState.firstColumn;
                            int secondIndex = DecoderState.secondRow * width + DecoderState.secondColumn;
                            decoded[DecoderState.index] = table[firstIndex];
                            decoded[DecoderState.index + 1] = table[secondIndex];
                        } else if (DecoderState.firstRow == DecoderState.secondRow) {
                            DecoderState.firstColumn = (DecoderState.firstColumn + width - 1) % width;
                            DecoderState.secondColumn = (DecoderState.secondColumn + width - 1) % width;
                            int firstIndex = DecoderState.firstRow * width + DecoderState.firstColumn;
                            int secondIndex = DecoderState.secondRow * width + DecoderState.secondColumn;
                            decoded[DecoderState.index] = table[firstIndex];
                            decoded[DecoderState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = DecoderState.firstRow * width + DecoderState.secondColumn;
                            int secondIndex = DecoderState.secondRow * width + DecoderState.firstColumn;
                            decoded[DecoderState.index] = table[firstIndex];
                            decoded[DecoderState.index + 1] = table[secondIndex];
                        }
                    }
                    DecoderState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                decoded[i] ^= 0x359a;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    static void initDecodeTable() {
        decodeTable = new char[]{};
        decodeWidth = '\u0004';
    }

    interface ProviderInvocation {
        void invoke(ICredentialProviderService service, ProviderConnection connection)
                throws RemoteException;
    }

    abstract static class CredentialSession {
        final String id = UUID.randomUUID().toString();

        private CredentialSession() {
        }
    }

    static final class GetSession extends CredentialSession {
        final IGetCredentialCallback callback;
        final CallingAppInfo callingAppInfo;
        final Map<String, CredentialOption> completeOptions;
        final BeginGetCredentialRequest beginRequest;
        volatile IBinder prepareCallback;

        GetSession(IGetCredentialCallback callback, CallingAppInfo callingAppInfo,
                Map<String, CredentialOption> completeOptions, BeginGetCredentialRequest beginRequest,
                IBinder prepareCallback) {
            this.callback = callback;
            this.callingAppInfo = callingAppInfo;
            this.completeOptions = completeOptions;
            this.beginRequest = beginRequest;
            this.prepareCallback = prepareCallback;
        }
    }

    static final class CreateSession extends CredentialSession {
        final ICreateCredentialCallback callback;
        final CallingAppInfo callingAppInfo;
        final CreateCredentialRequest request;

        CreateSession(ICreateCredentialCallback callback, CallingAppInfo callingAppInfo,
                CreateCredentialRequest request) {
            this.callback = callback;
            this.callingAppInfo = callingAppInfo;
            this.request = request;
        }
    }

    final class ProviderConnection implements ServiceConnection {
        private final CredentialSession session;
        private final ProviderInvocation invocation;
        private final AtomicBoolean closed = new AtomicBoolean();

        ProviderConnection(CredentialSession session, ProviderInvocation invocation) {
            this.session = session;
            this.invocation = invocation;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                invocation.invoke(ICredentialProviderService.Stub.asInterface(service), this);
            } catch (Throwable t) {
                fail(t.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            fail("Virtual credential provider disconnected");
        }

        void fail(String message) {
            if (!closed.compareAndSet(false, true)) {
                return;
            }
            unbind();
            sessions.remove(session.id);
            if (session instanceof GetSession) {
                completeGetWithError((GetSession) session,
                        "android.credentials.GetCredentialException.TYPE_UNKNOWN", message);
            } else {
                completeCreateWithError((CreateSession) session,
                        "android.credentials.CreateCredentialException.TYPE_UNKNOWN", message);
            }
        }

        void finish() {
            if (!closed.compareAndSet(false, true)) {
                return;
            }
            unbind();
        }

        private void unbind() {
            VirtualActivityManagerService.getDefault().unbindService(HostContext.getContext(), this);
        }
    }

}
