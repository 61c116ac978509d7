/*
 * Connects the Flutter side to native work. configureFlutterEngine maps each method name on
 * CHANNEL to a Supplier and runs it on the shared cached pool. It then posts the value or the
 * failure back through mainHandler, so the reply reaches the Dart side on the main looper.
 * projectFile() hands out one lazily made AtomicFile per activity, under the activity's lock.
 */
package com.captionroll.editor;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AtomicFile;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AudioExtractTask;
import unnamed.FileStorageTask;
import unnamed.Supplier;

/**
 * The app's activity. Its method channel runs each call's task off the main thread and answers
 * on the main thread; a thrown exception's message is the error code.
 */
public class MainActivity extends FlutterActivity {
    public static final String CHANNEL = "com.captionroll.editor/native";
    /**
     * Static, so every activity instance queues onto the same pool; a cached pool adds a thread
     * per concurrent call and reuses idle ones.
     */
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    /**
     * Posting through this handler moves each answer back to the main thread, where Flutter
     * expects result calls.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AtomicFile projectFile;

    /** files/project.json, made once. */
    public synchronized AtomicFile projectFile() {
        // Checked and set under the lock, so two first calls can't each load a separate file, and
        // later calls get the same instance.
        if (projectFile == null) {
            projectFile = (AtomicFile) new FileStorageTask(this, 0).load();
        }
        return projectFile;
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL).setMethodCallHandler((call, result) -> {
            // Names not listed fall to null. The two video calls differ only in the code passed to
            // AudioExtractTask, whose invoke is adapted to Supplier by method reference.
            Supplier task = switch (call.method) {
                // The uri argument is parsed here on the main thread, before the task is queued.
                case "openVideo" -> new AudioExtractTask(this, Uri.parse(call.argument("uri")), 1)::invoke;
                case "extractAudio" -> new AudioExtractTask(this, Uri.parse(call.argument("uri")), 0)::invoke;
                case "loadProject" -> new FileStorageTask(this, 4);
                case "readSession" -> new FileStorageTask(this, 1);
                case "clearSession" -> new FileStorageTask(this, 2);
                case "takeAuthSession" -> new FileStorageTask(this, 3);
                default -> null;
            };
            if (task == null) {
                result.notImplemented();
                return;
            }
            // Each result object is answered once, either with success and the loaded value or
            // with error.
            WORKER.execute(() -> {
                try {
                    Object value = task.load();
                    mainHandler.post(() -> result.success(value));
                } catch (Exception e) {
                    mainHandler.post(() -> result.error(e.getMessage(), null, null));
                }
            });
        });
    }
}
