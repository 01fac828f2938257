/*
 * String helpers: a null-aware equality check, parsers that return null instead of throwing, and
 * thin wrappers; apart from equalsNullable and the parsers, null text throws NullPointerException.
 */
package unnamed;

public final class StringsUtil {

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    public static boolean equalsNullable(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isBlank(String text) {
        // trim drops every char up to U+0020, so "" and " \t\n" are both blank.
        return text.trim().isEmpty();
    }

    public static String removeSuffix(String text, String suffix) {
        // Removes one suffix only: ("a.html.html", ".html") gives "a.html"; no match returns text
        // unchanged.
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static Integer toIntOrNull(String text) {
        try {
            // Bad format, empty text, null or an out-of-range value such as "3000000000" all end
            // in the catch and give null.
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long toLongOrNull(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static CharSequence trim(String text) {
        return text.trim();
    }
}
