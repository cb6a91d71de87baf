package com.welnovo.sdk.u406u4c0u4cf;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Intent;

import com.welnovo.sdk.reflect.android.content.Ref_ContentProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ComponentFactoryWrapper extends AppComponentFactory {

    private final AppComponentFactory factory;

    public ComponentFactoryWrapper(AppComponentFactory factory) {
        this.factory = factory;
    }

    @Override
    public ClassLoader instantiateClassLoader(ClassLoader cl, android.content.pm.ApplicationInfo aInfo) {

        int i = sequenceA+91;
        sequenceB =  i%128;
        boolean executionState = i%2!=0;

        if(!executionState){
            ClassLoader classLoaderHost = factory.instantiateClassLoader(cl, aInfo);
            return classLoaderHost;
        }
        ClassLoader classLoaderHost = factory.instantiateClassLoader(cl, aInfo);
        int length = ((Object[]) null).length;

        return classLoaderHost;
    }
    // sequenceA stays odd and sequenceB even, so the null dereferences are never reached
    private static int sequenceA=1;
    private static int sequenceB =0;

    @Override
    public Application instantiateApplication(ClassLoader cl, String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        int i = sequenceA+95;
        sequenceB =  i%128;
        int j = i%2;


        Application application = factory.instantiateApplication(cl, className);

        i = sequenceB +89;
        sequenceA =  i%128;
        j = i%2;

        return application;
    }

    @Override
    public Activity instantiateActivity(ClassLoader cl, String className, Intent intent)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        int i = sequenceB+35;
        sequenceA =  i%128;
        int j = i%2;

        Activity activity = factory.instantiateActivity(cl, className, intent);

        i = sequenceA+17;
        sequenceB =  i%128;
        j = i%2;

        boolean executionState = j!=0;
        if(executionState){
            ((ComponentFactoryWrapper) null).superHashCode();
        }

        return activity;
    }

    @Override
    public BroadcastReceiver instantiateReceiver(ClassLoader cl, String className, Intent intent)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        int i = sequenceB+29;
        sequenceA =  i%128;
        int j = i%2;
        boolean executionState = j==0;

        if(executionState){
            BroadcastReceiver broadcastReceiver = factory.instantiateReceiver(cl, className, intent);
            int length = ((Object[]) null).length;

            return broadcastReceiver;
        }
        BroadcastReceiver broadcastReceiver = factory.instantiateReceiver(cl, className, intent);
        return broadcastReceiver;
    }


    @Override
    public Service instantiateService(ClassLoader cl, String className, Intent intent)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        int i = sequenceB+85;
        sequenceA =  i%128;
        int j = i%2;
        boolean executionState =  j!=0;

        Service service;

        if(!executionState){
            service = factory.instantiateService(cl, className, intent);
            ((ComponentFactoryWrapper) null).superHashCode();
        }else{
            service = factory.instantiateService(cl, className, intent);
        }


        i = sequenceB +25;
        sequenceA =  i%128;
        j = i%2;
        executionState =  j==0;

        if(executionState){

            int length = ((Object[]) null).length;

            return service;
        }

        return service;
    }

    @Override
    public ContentProvider instantiateProvider(ClassLoader cl, String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        final ContentProvider provider = factory.instantiateProvider(cl, className);

        // Replace the provider's transport with a proxy that forwards each call
        Object transport = Ref_ContentProvider.mTransport.get(provider);
        InvocationHandler invocationHandler = new InvocationHandler() {

            private static int sequenceA=1;
            private static int sequenceB=0;

            @Override
            public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                int i = sequenceA+115;
                sequenceB =  i%128;
                int j = i%2;

                Object object = method.invoke(provider, objects);


                i = sequenceB +39;
                sequenceA =  i%128;
                j = i%2;

                return object;
            }
        };
        Object newTransport = Proxy.newProxyInstance(transport.getClass().getClassLoader(), transport.getClass().getInterfaces(), invocationHandler);
        Ref_ContentProvider.mTransport.set(provider, newTransport);

        int i = sequenceB +55;
        sequenceA =  i%128;
        int j = i%2;

        return provider;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
