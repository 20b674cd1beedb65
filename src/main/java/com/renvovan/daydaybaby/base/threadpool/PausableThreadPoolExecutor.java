/*
 * A thread pool whose workers, before each task, wait on a lock and condition for as long as the
 * isPaused flag is set.
 */
package com.renvovan.daydaybaby.base.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPoolExecutor extends ThreadPoolExecutor {

	private boolean isPaused;

	private ReentrantLock pauseLock = new ReentrantLock();

	private Condition unpaused = pauseLock.newCondition();

	public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
				threadFactory);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		super.beforeExecute(t, r);
		pauseLock.lock();
		try {
			// The flag is checked in a loop under pauseLock, so a wakeup goes on only once the
			// flag is really clear; await releases the lock while it waits.
			while (isPaused)
				unpaused.await();
		} catch (Exception exc) {
			// An interrupted wait is caught here, so the worker's interrupt flag is set again and
			// the task still runs.
			t.interrupt();
			exc.printStackTrace();
		} finally {
			pauseLock.unlock();
		}
	}

}
