/*
 * Carries the outcome that a before-hook decides on. Setting a result or a throwable clears the
 * other and sets returnEarly, which MethodHook.call checks.
 */
package com.welnovo.sdk.servicehook;

/**
 *
 * 用于在hook中间传递结果的 参数，结果或者异常只能存储一个
 * 默认没有结果
 *
 */
public final  class MethodConsumer{
    private Object result = null;
    private Throwable throwable = null;
    public boolean returnEarly = false;



    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
        //内部保证只能有一个结果或者exception
        throwable = null;
        returnEarly = true;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean hasThrowable(){
        return throwable != null;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
        //内部保证只能有一个结果或者exception
        result = null;
        returnEarly = true;
    }

    /**
     * Throws a stored throwable; otherwise returns the result, which is null when nothing was set.
     */
    public Object getResultOrThrowable() throws Throwable {
        if(throwable!=null){
            throw throwable;
        }
        return result;
    }


}
