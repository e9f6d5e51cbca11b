package app.answer.utils.convert;

public final class LongParser {

    private LongParser() {
    }

    /**
     * Text that is not a whole number gives defaultValue.
     */
    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
