/*
 * Ties a set of subscribers and one callback to a handler on the given looper, whose messages go
 * to MessageHandler kind 0 holding this batch. Messages sent through holder's schedule() are
 * therefore handled on that looper's thread, not the caller's.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers the pending results of its subscribers to callback on each message to holder's
 * handler.
 */
public final class TaskBatch<T> {
    public final Iterable<Subscriber<T>> subscribers;
    public final ResultCallback<T> callback;
    public final Dispatcher holder;

    public TaskBatch(Looper looper, Iterable<Subscriber<T>> subscribers, ResultCallback<T> callback) {
        this.subscribers = subscribers;
        this.callback = callback;
        this.holder = new Dispatcher(new Handler(looper, new MessageHandler(0, this)));
    }
}
