/*
 * Hook for one proxied method. call runs beforeInvoke with a fresh MethodConsumer and returns the
 * consumer's result when the hook returns true and has set an outcome. Otherwise it invokes the
 * original method by reflection and passes that value through afterInvoke. Subclasses override the
 * before and after steps or invokeOriginal. The static helpers swap an Integer zero argument for
 * the current user id.
 */
package com.welnovo.sdk.servicehook;

import com.welnovo.sdk.util.UserIdUtils;

import java.lang.reflect.Method;

/**
 * 方法hook
 */
public class MethodHook {

    /**
     *
     * @param receiver 方法的调用者
     * @param method api 方法
     * @param args  参数列表
     * @param consumer 用于传递前置hook的结果
     * @return
     * true：表示前置hook可以肯定函数的结果，若consumer中已设置结果则直接返回该结果
     * false：执行原方法
     */
    public boolean beforeInvoke(Object receiver, Method method, Object[] args, MethodConsumer consumer) {
        return beforeInvoke(receiver, method, args);
    }

    /**
     *
     * @param originResult : 原生的api 执行结果
     * @return 自定义返回结果
     *
     */
    public Object afterInvoke(Object receiver, Method method, Object[] args, Object originResult)throws Throwable {
        return originResult;
    }

    public Object invokeOriginal(Object receiver, Method method, Object[] args)throws Throwable{
        // Exceptions thrown by the target method arrive wrapped in InvocationTargetException.
        return method.invoke(receiver, args);
    }

    public final Object call(Object receiver, Method method, Object[] args) throws Throwable {
        MethodConsumer consumer = new MethodConsumer();
        // Both conditions are needed: a hook that returns true without setting an outcome still
        // lets the original method run.
        if (beforeInvoke(receiver,method,args,consumer)){
            if (consumer.returnEarly){
                return consumer.getResult();
            }
        }
        Object originResult = invokeOriginal(receiver,method,args);
        return afterInvoke(receiver,method,args,originResult);

    }

    public boolean isEnabled() {
        return false;
    }


    /**
     * Does nothing for user 0. Otherwise it scans from the end and replaces the last boxed zero,
     * so under user 10 the args [0, "x", 0] become [0, "x", 10]. The == test matches zeros boxed
     * through Integer.valueOf. A null array throws NullPointerException.
     */
    public static void replaceLastZero(Object[] args) {
        if(UserIdUtils.getCurrentUserId()==0){
            return;
        }
        for (int i = args.length - 1; i >= 0; i--) {
            Object o = args[i];
            if (o instanceof Integer && o == (Object) 0) {
                args[i] = UserIdUtils.getCurrentUserId();
                break;
            }
        }
    }

    /**
     * Same rule as replaceLastZero but scanning from the start, so under user 10 the args [0, "x",
     * 0] become [10, "x", 0].
     */
    public static void replaceFirstZero(Object[] args) {
        if(UserIdUtils.getCurrentUserId()==0){
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object o = args[i];
            if (o instanceof Integer && o == (Object) 0) {
                args[i] = UserIdUtils.getCurrentUserId();
                break;
            }
        }
    }

    /**
     * The older overload that the four-argument version delegates to; its default of false lets
     * the original method run.
     */
    @Deprecated
    public boolean beforeInvoke(Object receiver,Method method,Object[] args){
        return false;
    }

}
