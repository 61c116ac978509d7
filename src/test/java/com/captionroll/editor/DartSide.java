/*
 * A test helper that acts as the Dart caller. start() builds a fully set-up MainActivity, and
 * call() sends one method call over CHANNEL with this object as the reply handler. The flags
 * record which of success, error or notImplemented arrived. MainActivity answers by posting to the
 * main looper, so call() must keep idling that looper until an answer lands.
 */
package com.captionroll.editor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.robolectric.Robolectric;

/** Calls MainActivity's channel as the Dart side would, and waits on the main looper for the answer. */
final class DartSide implements MethodChannel.Result {
    boolean answered;
    boolean notImplemented;
    Object value;
    String error;

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static DartSide call(MainActivity activity, String method, String uri) throws InterruptedException {
        DartSide answer = new DartSide();
        activity.engine.getDartExecutor().send(MainActivity.CHANNEL,
                new MethodCall(method, uri == null ? null : Map.of("uri", uri)), answer);
        // At most 2000 rounds of 5 ms, about 10 seconds; a call still unanswered returns with
        // answered false for the caller to check.
        for (int i = 0; i < 2000 && !answer.answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer;
    }

    @Override
    public void success(Object result) {
        answered = true;
        value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        answered = true;
        // Only the code is kept, which is where MainActivity puts the exception message.
        error = errorCode;
    }

    @Override
    public void notImplemented() {
        answered = true;
        notImplemented = true;
    }
}
