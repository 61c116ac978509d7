/*
 * Wraps one Handler; schedule(what) sends an empty message with that code, which the handler's
 * callback receives on its looper's thread.
 */
package unnamed;

import android.os.Handler;

/**
 * Holds an owner's handler and sends messages to it.
 */
public final class Dispatcher {
    public final Handler handler;

    public Dispatcher(Handler handler) {
        this.handler = handler;
    }

    public void schedule(int what) {
        this.handler.sendEmptyMessage(what);
    }
}
