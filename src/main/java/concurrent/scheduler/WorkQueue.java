/*
 * Lock-free ring of 128 SchedulerTask slots. addLast writes at producerIndex, removeFirst claims
 * at consumerIndex, and removeAt takes a task out of a given slot by compare-and-set. Both indices
 * only grow, and a slot is picked by their low seven bits; int overflow does no harm because 128
 * divides 2^32. blockingTasksInBuffer counts queued tasks whose context field b is 1.
 */
package concurrent.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater LAST_SCHEDULED_TASK_UPDATER;
    public static final AtomicIntegerFieldUpdater PRODUCER_INDEX_UPDATER;
    public static final AtomicIntegerFieldUpdater CONSUMER_INDEX_UPDATER;
    public static final AtomicIntegerFieldUpdater BLOCKING_TASKS_UPDATER;

    static {
        LAST_SCHEDULED_TASK_UPDATER = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
        PRODUCER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
        CONSUMER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
        BLOCKING_TASKS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    }

    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    private volatile int consumerIndex;
    private volatile int blockingTasksInBuffer;
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);

    /**
     * Adds task to queue. If queue is full, then task is returned.
     */
    public final SchedulerTask addLast(SchedulerTask task) {
        // At most 127 tasks are queued, one short of the buffer size, and a full queue hands the
        // task back to the caller. For example, producer 300 and consumer 173 differ by 127, so
        // the queue is full.
        if (PRODUCER_INDEX_UPDATER.get(this) - CONSUMER_INDEX_UPDATER.get(this) == 127) {
            return task;
        }
        if (task.taskContext.b == 1) {
            BLOCKING_TASKS_UPDATER.incrementAndGet(this);
        }
        // A consumer may have advanced consumerIndex but not yet cleared this slot with getAndSet,
        // so the producer yields until the slot is empty.
        int slot = PRODUCER_INDEX_UPDATER.get(this) & 127;
        while (this.buffer.get(slot) != null) {
            Thread.yield();
        }
        this.buffer.lazySet(slot, task);
        PRODUCER_INDEX_UPDATER.incrementAndGet(this);
        return null;
    }

    /**
     * Retrieves the task from queue head or returns `null` if queue is empty.
     */
    public final SchedulerTask removeFirst() {
        while (true) {
            int consumer = CONSUMER_INDEX_UPDATER.get(this);
            if (consumer - PRODUCER_INDEX_UPDATER.get(this) == 0) {
                return null;
            }
            int slot = consumer & 127;
            // Winning this compare-and-set claims the slot for this thread alone; losing it means
            // another consumer moved first, and the loop rereads.
            if (CONSUMER_INDEX_UPDATER.compareAndSet(this, consumer, consumer + 1)) {
                SchedulerTask task = (SchedulerTask) this.buffer.getAndSet(slot, null);
                // A null slot was already emptied by removeAt. The index has still advanced, so
                // the hole is skipped and the next slot is tried.
                if (task == null) {
                    continue;
                } else {
                    if (task.taskContext.b == 1) {
                        BLOCKING_TASKS_UPDATER.decrementAndGet(this);
                    }
                    return task;
                }
            }
        }
    }

    /**
     * Removes task at given index iff it has given [blocking] mode.
     */
    public final SchedulerTask removeAt(int index, boolean blocking) {
        int slot = index & 127;
        SchedulerTask task = (SchedulerTask) this.buffer.get(slot);
        // The test parses as (b == 1) != blocking, so a task is taken only when its mode matches
        // the request.
        if (task == null || task.taskContext.b == 1 != blocking) {
            return null;
        }
        boolean removed = false;
        // Retry while the slot still holds the same task. Once another thread has taken it, give
        // up and return null.
        do {
            if (this.buffer.compareAndSet(slot, task, null)) {
                removed = true;
                break;
            }
        } while (this.buffer.get(slot) == task);
        if (!removed) {
            return null;
        }
        if (blocking) {
            BLOCKING_TASKS_UPDATER.decrementAndGet(this);
        }
        return task;
    }

}
