/*
 * Runs tasks on a shared executor and keeps tasks with the same unique key strictly one after
 * another. schedule starts a task, at once or after its delay, unless a scheduled task already
 * holds its key; tasks with a name or key go into the shared tasks list. When a tracked task ends,
 * finishTask removes it and hands the oldest waiting task with that key back to schedule. Both
 * lock on the TaskScheduler class.
 */
package ad.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskScheduler {
    /**
     * Twice the processor count, so 8 threads on 4 cores; being a scheduled pool, it can also run
     * delayed tasks.
     */
    public static final Executor scheduledExecutor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    public static final Executor singleExecutor = Executors.newSingleThreadExecutor();
    public static Executor executor = scheduledExecutor;

    /**
     * Tracked tasks in insertion order, both scheduled and waiting ones; read and changed only
     * under the TaskScheduler class lock.
     */
    public static final List<Task> tasks = new ArrayList<>();
    public static final ThreadLocal<String> currentTag = new ThreadLocal<>();

    public static synchronized void schedule(final Task task) {
        String key = task.uniqueKey;
        boolean runTask = true;
        if (key != null) {
            // a task whose key is already scheduled waits in the list until that one finishes
            for (Task t : tasks) {
                if (t.scheduled && key.equals(t.uniqueKey)) {
                    runTask = false;
                    break;
                }
            }
        }
        // Stays null for a task that waits for its key or goes through plain execute.
        Future<?> future = null;
        if (runTask) {
            task.scheduled = true;
            if (task.delayMillis > 0) {
                if (executor instanceof ScheduledExecutorService) {
                    future = ((ScheduledExecutorService) executor).schedule(task, task.delayMillis, TimeUnit.MILLISECONDS);
                } else {
                    throw new IllegalArgumentException("The executor set does not support scheduling");
                }
            } else if (executor instanceof ExecutorService) {
                future = ((ExecutorService) executor).submit(task);
            } else executor.execute(task);
        }
        // Untracked tasks never enter the list, so they are never held back or queued.
        if (task.uniqueKey != null || task.name != null) {
            task.future = future;
            tasks.add(task);
        }
    }

    public abstract static class Task implements Runnable {
        public AtomicBoolean started = new AtomicBoolean();
        public String name;

        public String uniqueKey;


        public int delayMillis;

        public Future<?> future;

        public long runAt;

        /**
         * Only tasks with this true count as holding their key; a task parked for its key stays
         * false until finishTask reschedules it.
         */
        public boolean scheduled;

        public Task(final String name, int delayMillis, final String uniqueKey) {
            // An empty string is stored as null, so it neither tracks the task nor groups it with
            // others.
            if (!"".equals(name)) this.name = name;
            if (delayMillis > 0) {
                this.delayMillis = delayMillis;
                this.runAt = System.currentTimeMillis() + delayMillis;
            }
            if (!"".equals(uniqueKey)) this.uniqueKey = uniqueKey;
        }

        public abstract void doWork();

        @Override
        public void run() {
            if (started.getAndSet(true)) return;
            try {
                currentTag.set(uniqueKey);
                doWork();
            } finally {
                // In finally so the next task with the same key still starts when doWork throws.
                finishTask();
            }
        }

        /** Removes the task from the list and schedules the next queued task with the same key. */
        public final void finishTask() {
            if ((name != null || uniqueKey != null)) {
                currentTag.set(null);
                synchronized (TaskScheduler.class) {
                    tasks.remove(this);
                    if (null != uniqueKey) {
                        // take the next queued task with the same key
                        Task queued = null;
                        for (int i = 0, n = tasks.size(); i < n; i++) {
                            if (uniqueKey.equals(tasks.get(i).uniqueKey)) {
                                queued = tasks.remove(i);
                                break;
                            }
                        }
                        if (queued != null) {
                            // Worked case: a task made with a 5000 ms delay that comes up 3000 ms
                            // later gets delayMillis 2000; one that comes up after 6000 ms gets 0.
                            if (queued.delayMillis != 0) {
                                // The queued task keeps its own due time; past it, it runs at once.
                                queued.delayMillis = Math.max(0, (int) (queued.runAt - System.currentTimeMillis()));
                            }
                            schedule(queued);
                        }
                    }
                }
            }
        }
    }
}
