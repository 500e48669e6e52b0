package com.telvozo.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Formats {

    // A point as decimal separator, so that a printed quantity can be parsed back.
    public static final Formats INT = new Formats("0");
    /**
     * At least one and at most two decimals: 7 gives 7.0, 3.456 gives 3.46.
     */
    public static final Formats DOUBLE = new Formats("0.0#");

    private final DecimalFormat format;

    private Formats(String pattern) {
        format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
    }

    public String formatValue(double value) {
        return format.format(value);
    }
}
