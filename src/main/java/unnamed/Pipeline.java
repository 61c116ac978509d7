/*
 * Keeps a FIFO queue of jobs, a list of workers and failure state. The handler it builds delivers
 * messages on the given looper to MessageHandler kind 2, holding this pipeline. complete() drains
 * the queue, and fail() records a reason and exception and marks the pipeline stopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Starts its workers and runs queued jobs on the handler's thread until it fails.
 */
public final class Pipeline {
    public final ArrayList<Worker> workers = new ArrayList<>();
    public final ArrayDeque<Job> jobs = new ArrayDeque<>();
    public final Dispatcher dispatcher;
    public boolean stopped;
    public boolean scheduled;
    public int failureReason;
    public PipelineException failure;

    public Pipeline(Looper looper) {
        this.dispatcher = new Dispatcher(new Handler(looper, new MessageHandler(2, this)));
    }

    /** Runs the queued jobs in order; a job queued after this asks for completion again. */
    public void complete() throws PipelineException {
        this.scheduled = false;
        Job job;
        // A job that throws ends the loop with the later jobs still queued, and the exception goes
        // to the caller.
        while ((job = this.jobs.poll()) != null) {
            job.run();
        }
    }

    public void fail(int reason, PipelineException exception) {
        // Each call overwrites any earlier reason and exception; stopped is never reset here.
        this.stopped = true;
        this.failureReason = reason;
        this.failure = exception;
    }
}
