package io.flutter.plugin.common;

import java.util.Map;

/**
 * Stand-in for Flutter's engine: one call from the Dart side, its arguments a map or null.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public <T> T argument(String key) {
        // Null arguments throw here; Flutter returns null.
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
