package app.device.info;

public class StringUtil {

  /**
   * Negative indices count from the end, then clamp to the string. ("hello", -3, 5) gives "llo",
   * and a start past the end gives "".
   */
  public static String substring(String str, int start, int end) {
    if (str == null) {
      return null;
    }

    // handle negatives, which means last n characters
    if (end < 0) {
      end = str.length() + end; // remember end is negative
    }
    if (start < 0) {
      start = str.length() + start; // remember start is negative
    }

    // check length next
    if (end > str.length()) {
      end = str.length();
    }

    // if start is greater than end, return ""
    if (start > end) {
      return "";
    }

    if (start < 0) {
      start = 0;
    }
    if (end < 0) {
      end = 0;
    }

    return str.substring(start, end);
  }
}
