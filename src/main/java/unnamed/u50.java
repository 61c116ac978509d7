package unnamed;

public final class u50 {
    private u50() {
    }

    /** Whether mime is a video MIME type. */
    public static boolean k(String mime) {
        return mime != null && mime.startsWith("video/");
    }
}
