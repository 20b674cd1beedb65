/*
 * Creates pool threads named with a fixed prefix and a counter from 0 up; getAndIncrement is
 * atomic, so threads made at the same time still get distinct numbers.
 */
package com.renvovan.daydaybaby.base.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber;

    NamedThreadFactory() {
        this.threadNumber = new AtomicInteger();
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "myThreadPool thread:" + threadNumber.getAndIncrement());
    }
}
