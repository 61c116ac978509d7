/*
 * Drives message handling on the main looper under Robolectric: TaskBatch delivering pending
 * subscribers, MessageHandler routing what codes to a ListenerGroup, Pipeline running workers and
 * queued jobs until a failure stops it, and DispatchTask passing actions to a session. Messages
 * run only when a test idles the looper or runs one task, so a test can check what a single task
 * does.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Looper looper = Looper.getMainLooper();
    private final List<Object> seen = new ArrayList<>();

    private void idle() {
        // Runs every due message on the main looper until none is left.
        shadowOf(looper).idle();
    }

    @Test
    public void taskBatchDeliversEachPendingSubscriberOnce() {
        List<Subscriber<String>> subscribers = new ArrayList<>();
        for (String token : new String[] {"cancelled", "pending", "idle"}) {
            Subscriber<String> subscriber = new Subscriber<>(token);
            // cancelled is pending and cancelled, pending is only pending, and idle is neither.
            subscriber.pending = !token.equals("idle");
            subscriber.cancelled = token.equals("cancelled");
            subscribers.add(subscriber);
        }
        TaskBatch<String> batch = new TaskBatch<>(looper, subscribers, (token, payload) -> seen.add(token));
        batch.holder.schedule(1);
        idle();
        // A second round delivers nothing, since delivery cleared the pending flag.
        batch.holder.schedule(1);
        idle();
        assertEquals(List.of("pending"), seen);
        assertFalse(subscribers.get(1).pending);

        subscribers.forEach(s -> s.pending = true);
        subscribers.get(0).cancelled = false;
        batch.holder.schedule(1);
        batch.holder.schedule(1);
        // One task delivers only the first pending subscriber in list order; the rest come on
        // later tasks, each exactly once although schedule ran twice.
        shadowOf(looper).runOneTask();
        assertEquals(List.of("pending", "cancelled"), seen);
        idle();
        assertEquals(List.of("pending", "cancelled", "pending", "idle"), seen);
    }

    @Test
    public void listenerGroupCallsTheListenerForEachWhat() {
        ListenerGroup group = new ListenerGroup(() -> seen.add("start"), () -> seen.add("stop"),
                () -> seen.add("pause"), () -> seen.add("resume"));
        MessageHandler handler = new MessageHandler(1, group);
        for (int what = 1; what <= 5; what++) {
            // Message.obtain with a null handler only sets what; 1 to 4 call start, stop, pause
            // and resume and return true, while 5 is not handled and returns false.
            seen.add(handler.handleMessage(Message.obtain(null, what)));
        }
        assertEquals(List.of("start", true, "stop", true, "pause", true, "resume", true, false), seen);
    }

    @Test
    public void pipelineStartsWorkersAndRunsQueuedJobsOnOneCompletion() {
        Pipeline pipeline = new Pipeline(looper);
        pipeline.workers.add(() -> seen.add("worker"));
        Handler handler = pipeline.dispatcher.handler;
        handler.sendEmptyMessage(1);
        // The cast gives the lambda a target type, as obtainMessage takes a plain Object.
        handler.obtainMessage(2, (Job) () -> seen.add("first")).sendToTarget();
        handler.obtainMessage(2, (Job) () -> seen.add("second")).sendToTarget();
        idle();
        assertEquals(List.of("worker", "first", "second"), seen);
        // The flag is cleared once the queue has run, and a job sent afterwards still runs.
        assertFalse(pipeline.scheduled);
        handler.obtainMessage(2, (Job) () -> seen.add("third")).sendToTarget();
        idle();
        assertEquals("third", seen.get(3));
    }

    @Test
    public void pipelineFailsOnThrowingJobsAndThenOnlyTakesFailures() {
        Pipeline pipeline = new Pipeline(looper);
        Handler handler = pipeline.dispatcher.handler;
        IllegalStateException cause = new IllegalStateException("broken");
        handler.obtainMessage(2, (Job) () -> {
            throw cause;
        }).sendToTarget();
        idle();
        assertTrue(pipeline.stopped);
        assertEquals(2, pipeline.failureReason);
        // A throwing job stops the pipeline with reason 2 and a failure that wraps the thrown
        // exception.
        assertEquals(cause, pipeline.failure.getCause());

        handler.obtainMessage(2, (Job) () -> seen.add("ignored")).sendToTarget();
        PipelineException failure = PipelineException.wrap(new RuntimeException());
        // what 4 carries the reason in arg1 and the failure in obj; after a stop it still replaces
        // both, while new jobs are neither run nor queued.
        handler.obtainMessage(4, 7, 0, failure).sendToTarget();
        idle();
        assertTrue(seen.isEmpty() && pipeline.jobs.isEmpty());
        assertEquals(7, pipeline.failureReason);
        assertEquals(failure, pipeline.failure);

        pipeline = new Pipeline(looper);
        pipeline.workers.add(() -> {
            throw failure;
        });
        pipeline.dispatcher.schedule(1);
        idle();
        assertEquals(2, pipeline.failureReason);
        // A PipelineException thrown by a worker is kept as the same object, not wrapped again.
        assertEquals(failure, pipeline.failure);
    }

    @Test
    public void dispatchTasksHandTheirActionsToTheSessionInOrder() {
        OwnerHolder owner = new OwnerHolder();
        Session session = new Session();
        owner.session = session;
        Action first = new Action();
        Action second = new Action();
        // invoke returns Kotlin's Unit, and each task appends its action to the owner's session in
        // call order.
        assertEquals(Unit.INSTANCE, new DispatchTask(owner, first).invoke());
        new DispatchTask(owner, second).invoke();
        assertEquals(List.of(first, second), session.actions);
    }
}
