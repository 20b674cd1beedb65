/*
 * Holds one process-wide pool, built when getInstance is first called, that runs submitted tasks
 * on named worker threads. Its size follows the CPU count: with 4 processors it keeps 5 core
 * threads, queues up to 32 tasks, and only then grows to 9 threads.
 */
package com.renvovan.daydaybaby.base.threadpool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

	private static final int processorCount = Runtime.getRuntime()
			.availableProcessors();

	private static int corePoolSize = processorCount + 1;

	private static int maximumPoolSize = 2 * processorCount + 1;

	/**
	 * Threads beyond the core count end after 5 idle seconds.
	 */
	private static int keepAliveSeconds = 5;

	private static BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>(
			32);

	private static PausableThreadPoolExecutor threadPool = null;

	private static ThreadPoolManager instance = null;

	private static ThreadFactory threadFactory = new NamedThreadFactory();

	private List<Object> objects = new ArrayList<Object>();

	private List<Runnable> executedRunnables = Collections.synchronizedList(new ArrayList<Runnable>());

	private ThreadPoolManager() {
		getThreadPoolInstance();
	}

	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	private static PausableThreadPoolExecutor getThreadPoolInstance() {
		if (threadPool == null) {
			threadPool = new PausableThreadPoolExecutor(corePoolSize,
					maximumPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
					workQueue, threadFactory);
			// When all threads are busy and the 32-slot queue is full, the task runs on the thread
			// that called execute instead of being dropped.
			threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
		}
		return threadPool;
	}

	public void execute(Runnable runnable) {
		if (threadPool != null) {
			// The runnable is listed only during the execute call, which returns once the task is
			// queued or started, or, under CallerRunsPolicy, finished on the caller.
			executedRunnables.add(runnable);
			threadPool.execute(runnable);
			executedRunnables.remove(runnable);
		}
	}
}
