/*
 * Checks whether a date string can be read with a SimpleDateFormat pattern.
 */
package com.wy.lvyou.widget.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class JudgeDate {

    /**
     * True if date parses with pattern.
     */
    public static boolean isDate(String date, String pattern) {
        try {
            // The parse is lenient by default: out-of-range fields roll over instead of failing,
            // and text after the parsed part is ignored.
            new SimpleDateFormat(pattern).parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
