/*
 * Handles Handler messages in one of three modes chosen by kind, with payload cast to the type
 * that mode expects. Mode 0 delivers the pending results of a subscriber batch, mode 1 forwards
 * lifecycle messages to listeners, and any other kind drives a pipeline of workers and jobs. A
 * false return lets the Handler fall back to its own handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public final class MessageHandler implements Handler.Callback {

	public final int kind;

	public final Object payload;

	public MessageHandler(final int kind, final Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override public final boolean handleMessage(final Message message) {
		switch (kind) {
			case 0: {
				final TaskBatch<Object> batch = (TaskBatch<Object>) payload;

				final ResultCallback<Object> callback = batch.callback;

				for (final Subscriber<Object> sub : batch.subscribers) {
					if (!sub.cancelled) {
						// Pending is cleared and the payload swapped for an empty one before the
						// callback runs, so each snapshot is delivered once.
						if (sub.pending) {
							final ReadablePayload result = sub.payload.snapshot();
							sub.payload = new EmptyPayload();
							sub.pending = false;

							callback.onResult(sub.token, result);
						}
					}

					// Stop early when another batch message is already queued.
					if (batch.holder.handler.hasMessages(1)) break;
				}

				return true;
			}
			case 1: {
				final ListenerGroup group = (ListenerGroup) payload;

				switch (message.what) {
					case 1: {
						((StartListener) group.start).handle();
						return true;
					}
					case 2: {
						((StopListener) group.stop).handle();
						return true;
					}
					case 3: {
						((PauseListener) group.pause).handle();
						return true;
					}
					case 4: {
						((ResumeListener) group.resume).handle();
						return true;
					}
					// Unmatched what values return false, so the Handler's own handleMessage
					// receives the message.
					default: {
						return false;
					}
				}
			}
			default: {
				final Pipeline pipeline = (Pipeline) payload;

				// Once stopped, only failure messages are still processed.
				if (!pipeline.stopped || message.what == 4) try {
					switch (message.what) {
						case 1: {
							final ArrayList<Worker> workers = pipeline.workers;
							for (int i = 0; i < workers.size(); ++i) {
								workers.get(i).start();
							}
							return true;
						}
						case 2: {
							pipeline.jobs.add((Job) message.obj);

							// The flag makes a burst of queued jobs post a single message 3, which
							// calls complete.
							if (!pipeline.scheduled) {
								pipeline.dispatcher.schedule(3);
								pipeline.scheduled = true;
							}
							return true;
						}
						case 3: {
							pipeline.complete();
							return true;
						}
						case 4: {
							pipeline.fail(message.arg1, (PipelineException) message.obj);
							return true;
						}
						default: {
							return false;
						}
					}
				} catch (final PipelineException exception) {
					pipeline.fail(2, exception);
				} catch (final RuntimeException r) {
					pipeline.fail(2, PipelineException.wrap(r));
				}
				// Also reached when the pipeline is stopped and what is not 4, so the message is
				// consumed with no effect, and after an exception has been reported through fail
				// with code 2.
				return true;
			}
		}
	}
}
