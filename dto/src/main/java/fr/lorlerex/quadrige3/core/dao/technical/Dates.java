package fr.lorlerex.quadrige3.core.dao.technical;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers.
 */
public final class Dates {

    private Dates() {
    }

    /**
     * The date written with the given pattern; null for a null date.
     */
    public static String formatDate(Date date, String pattern) {
        // A new formatter for each call, since SimpleDateFormat is not thread-safe. An invalid
        // pattern throws IllegalArgumentException.
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
