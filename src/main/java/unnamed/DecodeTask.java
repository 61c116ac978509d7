package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Defers one AudioDecoder.decode call so it can be submitted to an executor. All five constructor
 * arguments are passed through unchanged.
 */
public final class DecodeTask implements Callable {
    public final int mode;
    public final String path;
    public final Context context;
    public final DecodeOptions options;
    public final int code;

    public DecodeTask(String path, Context context, DecodeOptions options, int code, int mode) {
        this.mode = mode;
        this.path = path;
        this.context = context;
        this.options = options;
        this.code = code;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int mode = this.mode;
        int code = this.code;
        DecodeOptions options = this.options;
        Context context = this.context;
        String path = this.path;
        // Mode 0 lets failures propagate; any other mode turns them into result code -3.
        switch (mode) {
            case 0:
                return AudioDecoder.decode(path, context, options, code);
            default:
                try {
                    return AudioDecoder.decode(path, context, options, code);
                } catch (Throwable e) {
                    return new DecodeResult(-3);
                }
        }
    }
}
