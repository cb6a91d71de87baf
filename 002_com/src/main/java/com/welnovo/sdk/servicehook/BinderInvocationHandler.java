/*
 * Base for dynamic-proxy handlers that wrap a binder service object. It keeps MethodHook entries
 * keyed by method name plus an optional fallback hook, and builds a java.lang.reflect.Proxy over
 * the interfaces RefHelper.getAllInterface reports for the wrapped object. It then wraps that
 * proxy in a BinderProxy so callers can be handed a binder whose local interface is the proxy.
 * Construction runs init and then setBaseObject; setBinder or initProxyBinder must run before
 * getProxyBinder returns non-null. The logging helpers print only while the static logEnabled flag
 * is on.
 */
package com.welnovo.sdk.servicehook;

import android.content.pm.ParceledListSlice;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ParceledListSlice;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract  class BinderInvocationHandler implements InvocationHandler {
    /**
     * Static, so it switches logging for every handler at once; it gates only logging, never hook
     * behaviour.
     */
    public static boolean logEnabled = false;
    /**
     * Keyed by method name alone, so all overloads with one name share a single hook.
     */
    public Map<String, MethodHook> methodHooks;
    protected Object baseObject;
    protected Object proxyInstance;
    protected IBinder proxyBinder;
    private MethodHook defaultHook;
    private String serviceName;

    /**
     * Calls whose class or method name appears in these lists are left out of the logs.
     */
    static final List<String> ignoredClassNames = Arrays.asList("libcore.io.BlockGuardOs",
            "libcore.io.Linux");

    static final List<String> ignoredMethodNames = Arrays.asList("getuid",
            "getpid","asBinder");



    /**
     * init runs here before the base object is set, and in a subclass it runs before that
     * subclass's own field initializers.
     */
    private BinderInvocationHandler(){
        this.methodHooks = new HashMap<>();
        init();
    }

    public BinderInvocationHandler(Object base) {
        this();
        setBaseObject(base);
    }



    public void init(){
        //hook init
    }


    public void setServiceName(String name){
        if(!TextUtils.isEmpty(name)) {
            this.serviceName = name;
        }
    }

    public String getServiceName(){
         return serviceName;
    }

    /**
     * A null argument is ignored; a second non-null hook throws, so the fallback hook can be set
     * only once.
     */
    public void setDefaultHook(MethodHook defaultMethodHook){
        if(defaultMethodHook==null){
            return;
        }
        if(defaultHook!=null){
            AppLogger.e("call twice");
            throw new IllegalArgumentException("call twice");
        }
        defaultHook = defaultMethodHook;
    }

    /**
     * 同一个{@code BinderInvocationHandler}中重复的methodName会被忽略
     */
    public void addMethodHook(String name, MethodHook methodHook) {
        // The first registration for a name wins; later ones are logged and dropped.
        if (methodHooks.containsKey(name)) {
            AppLogger.w(" already exist methodName: "+name);
            return;
        }
        methodHooks.put(name, methodHook);
    }


    /**
     * Replaces baseObject without the interface check that setBaseObject performs, then builds the
     * proxy binder.
     */
    public void setBinder(IInterface service){
        baseObject = service;
        initProxyBinder();
    }

    public void initProxyBinder() {
        // baseObject must implement IInterface; otherwise the casts below throw
        // ClassCastException.
        if(baseObject==null){
            throw new IllegalArgumentException("binder not set");
        }
        proxyBinder = new BinderProxy(((IInterface)baseObject).asBinder(),(IInterface)getProxy());
        //防止要返回原始binder
        methodHooks.put("asBinder",new ReturnBinderHook());
    }
    public void setBaseObject(Object baseObject) {
        // The field is assigned before the null check, so a null argument leaves baseObject null
        // and then throws.
        this.baseObject = baseObject;
        if (baseObject == null){
            throw new IllegalArgumentException("object not set");
        }
        Class<?>[] interfaces = RefHelper.getAllInterface(baseObject.getClass());
        if(interfaces==null||interfaces.length==0){
            throw new IllegalArgumentException("object not implement any interface");
        }
    }

    public IBinder getProxyBinder() {
        return proxyBinder;
    }

    public Object getProxy() {
        // Built once and cached; a later change of baseObject does not rebuild it, so it keeps the
        // interfaces of the first object's class.
        if (proxyInstance == null) {
            proxyInstance = Proxy.newProxyInstance(baseObject.getClass().getClassLoader(),
                    RefHelper.getAllInterface(baseObject.getClass()),
                    this);
        }
        return proxyInstance;
    }


    /**
     * Looks up by method name first, then uses the fallback hook, and returns null when neither
     * exists.
     */
    protected MethodHook findHook(Method method){
        MethodHook hook = methodHooks.get(method.getName());
        if(hook!=null){
            return  hook;
        }
        if(defaultHook!=null){
            return defaultHook;
        }
        return null;
    }

    /**
     * Arrays are printed element by element, and a ParceledListSlice is printed through its
     * reflected getList, so list results show their contents.
     */
    private String toLogString(Object object){
        if(object==null){
            return null;
        }
        if(object instanceof Object[]){
           return Arrays.toString((Object[]) object);
        }
        if(object instanceof ParceledListSlice){
            return Ref_ParceledListSlice.getList.invoke(object).toString();
        }
        return object.toString();
    }

    /**
     * Returns SystemClock.uptimeMillis as the start time even when logging is off.
     */
    protected long beforeInvoke(String className,String methodName,Object[] args,boolean isActive){
        long startTime = SystemClock.uptimeMillis();
        if(logEnabled) {
            try {
                 if (ignoredClassNames.contains(className)||ignoredMethodNames.contains(methodName)) {
                    return startTime;
                }
                AppLogger.d(className + "." + methodName + "(" + ((args==null)?"":Arrays.toString(args)) + ") | before");
            } catch (Throwable error) {
                AppLogger.w(className + "." + methodName + " -> before -> " + error.getMessage());
            }
        }
        return startTime;
    }

    /**
     * Logs the arguments, the printed result, isActive and the calling thread's name.
     */
    protected void afterInvoke(String className,String methodName,Object[] args,Object result,boolean isActive,long startTime){
        if(logEnabled) {
            try {
                if (ignoredClassNames.contains(className)||ignoredMethodNames.contains(methodName)) {
                    return;
                }
                String argsString = (args==null)?"":Arrays.toString(args);
                String threadName = Thread.currentThread().getName();
                AppLogger.d(className + "." + methodName + "(" + argsString+")" +
                        " = " +toLogString(result) +
                        " | after isActive = "+isActive+" | cost = " +  " | thread = " + threadName);
            } catch (Throwable error) {
                AppLogger.w(className + "." + methodName + " : after -> " + error.getMessage());
            }

        }
    }

    /**
     * Logs the full stack trace of the exception raised by the proxied call.
     */
    protected void onInvokeException(String className,String methodName,Object[] args,Exception ex){
        if(logEnabled) {
            try {
                if (ignoredClassNames.contains(className)||ignoredMethodNames.contains(methodName)) {
                    return;
                }
                String argsString = (args==null)?"":Arrays.toString(args);
                AppLogger.w(className + "." + methodName + "(" + argsString+")" +
                        " | exception = " + Log.getStackTraceString(ex));
            } catch (Throwable error) {
                AppLogger.w(className + "." + methodName + " -> exception -> " + error.getMessage());
            }
        }
    }


    /**
     * Answers asBinder with proxyBinder; while proxyBinder is still null it returns false and
     * leaves the call to the original method.
     */
    class ReturnBinderHook extends MethodHook{
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args, MethodConsumer consumer) {
            if(proxyBinder!=null){
                consumer.setResult(proxyBinder);
                return true;
            }
            return false;
        }
    }

}
