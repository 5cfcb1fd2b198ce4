package base;

/** String building for messages that name a received value after a fixed text. */
public final class Strings {
    private Strings() {
    }

    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
