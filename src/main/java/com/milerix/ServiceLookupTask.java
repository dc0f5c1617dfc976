package com.milerix;

/**
 * Looks up a system service on whatever thread runs this, and hands it back through result to a
 * thread waiting on lock.
 */
class ServiceLookupTask implements Runnable {
    final gxSelectUFOActivity activity;
    private final Object lock;
    private final Object[] result;
    private final String serviceName;

    ServiceLookupTask(gxSelectUFOActivity activity, Object obj, Object[] objArr, String str) {
        this.activity = activity;
        this.lock = obj;
        this.result = objArr;
        this.serviceName = str;
    }

    public void run() {
        synchronized (this.lock) {
            // Slot 0 holds the service, slot 1 marks the lookup as done for the waiting thread
            this.result[0] = this.activity.getSystemService(this.serviceName);
            this.result[1] = Boolean.valueOf(true);
            // notify needs lock held; result[1] lets the waiter tell a real wake-up from a
            // spurious one.
            this.lock.notify();
        }
    }
}
