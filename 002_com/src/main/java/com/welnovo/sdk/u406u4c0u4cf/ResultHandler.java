package com.welnovo.sdk.u406u4c0u4cf;

import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

class ResultHandler extends MethodHook{

    final ResultListenerStub owner;
    // A stays odd and B even, so the failing branches below are never taken
    private static int A=1;
    private static int B=0;

    ResultHandler(ResultListenerStub owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {

        // Answers a result listener argument directly instead of calling through
        try {
            int index = ArrayUtils.indexOfObject(args, RefHelper.getClass("android.net.IIntResultListener"),0);
            if(index >= 0){
                int i = B+25;
                A = i%128;
                Object lis = args[index];
                if(i%2==0){
                    int fail = 20 / 0;
                }
                if(lis!=null){
                    RefHelper.callMethod(lis,"onResult",3);
                    return null;
                }
            }
        }catch (Throwable ex){
            ex.printStackTrace();
        }

        Object res = super.call(proxy,method,args);
        int i = A+119;
        B=i%128;

        if(i%2!=0){

            ((ResultHandler) null).superHashCode();

            return res;
        }

        return res;
    }

    @Override
    public boolean isEnabled() {

        int i = B+97;
        A = i%128;
        int t = i%2;

        i = B+15;
        A = i%128;
        t = i%2;

        return true;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
