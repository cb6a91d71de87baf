/*
 * Provides a reusable record with generic object, int and long slots plus a small wait/notify
 * state. obtain pops an entry from a static singly linked free list guarded by sPoolLock, or
 * allocates a new one when the list is empty. recycle clears the fields and pushes the entry back
 * only if it is idle and the list holds fewer than ten entries. signal moves an entry from WAITING
 * to NOTIFIED and wakes the threads waiting on that entry's monitor. The package-visible state
 * field is what lets other classes set WAITING.
 */
package com.welnovo.sdk.server.virtualservice.job;

public final class PoolEntry {
    static final int STATE_IDLE = 0;

    /**
     * Waiting for {@link #signal()}.
     */
    static final int STATE_WAITING = 1;

    /**
     * Set by {@link #signal()}.
     */
    static final int STATE_NOTIFIED = 2;
    /**
     * When the pool is full, recycled entries are cleared and then simply not kept.
     */
    private static final int MAX_POOL_SIZE = 10;
    private static Object sPoolLock = new Object();
    private static int sIndexA = 1;
    private static int sPoolSize = 0;
    private static PoolEntry sPoolHead;
    private static int sIndexB;

    static {
        int next = sIndexA + 45;
        sIndexB = next % 128;
        if (next % 2 != 0) {
            int length = 44 / 0;
        }
    }

    public long longArg1;
    private PoolEntry() {
    }

    public long longArg2;
    public Object argument1;
    public Object argument2;
    public Object argument3;
    public Object argument4;
    public Object argument5;
    public Object argument6;
    public Object argument7;
    public int intArg1;
    public int intArg2;
    public int intArg3;
    public int intArg4;
    public int intArg5;
    public int intArg6;
    int state = STATE_IDLE;
    /**
     * nextInPool links the free list, and inPool marks an entry as already pooled so that a second
     * recycle throws.
     */
    private PoolEntry nextInPool;
    private boolean inPool;

    /**
     * Acquire an entry from the pool.
     */
    public static PoolEntry obtain() {
        // Pops the head under the lock and shrinks the count. A new allocation happens outside the
        // lock.
        synchronized (sPoolLock) {
            int poolsize = sPoolSize;
            if (poolsize > 0) {
                PoolEntry result = sPoolHead;
                sPoolHead = result.nextInPool;
                result.nextInPool = null;
                result.inPool = false;
                sPoolSize--;
                return result;
            }
        }
        return new PoolEntry();
    }

    /**
     * Throws unless the entry is WAITING. Waiters must wait on this same object, and notifyAll
     * wakes all of them.
     */
    public void signal() {
        synchronized (this) {
            if (state != STATE_WAITING) {
                throw new IllegalStateException("Not waiting");
            }
            state = STATE_NOTIFIED;
            notifyAll();
        }
    }

    public void recycle() {
        if (inPool) {
            throw new IllegalStateException("Already recycled.");
        }
        // Entries that are WAITING or NOTIFIED are skipped silently, so state must return to IDLE
        // before an entry can be reused.
        if (state != STATE_IDLE) {
            // only idle entries go back to the pool
            return;
        }
        synchronized (sPoolLock) {
            // Fields are cleared even when the pool is full, so a dropped entry does not keep its
            // argument references alive.
            clearFields();
            if (sPoolSize < MAX_POOL_SIZE) {
                nextInPool = sPoolHead;
                inPool = true;
                sPoolHead = this;
                sPoolSize++;
            }
        }
    }

    private void clearFields() {
        int next = sIndexB + 117;
        sIndexA = next % 128;
        argument1 = null;
        argument2 = null;
        argument3 = null;
        argument4 = null;
        argument5 = null;
        argument6 = null;
        argument7 = null;
        intArg1 = 0;
        intArg2 = 0;
        intArg3 = 0;
        intArg4 = 0;
        intArg5 = 0;
        intArg6 = 0;
        longArg1 = 0;
        longArg2 = 0;
        int next2 = sIndexA + 7;
        sIndexB = next2 % 128;
    }
}
