/*
 * Turns a byte count into readable text, either fixed in megabytes with one decimal or scaled to
 * the largest unit not above the value.
 */
package com.valdanix.nexusapp.helper;

import java.text.DecimalFormat;

public class FileSizeFormat {
    public static String formatMB(long value) {
        if (value <= 0) return "0 MB";
        Double size = value / Math.pow(1024, 2);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(size).toString() + " MB";
    }

    public static String formatSize(long value) {
        if (value <= 0) return "0 B";

        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // The floor of the base-1024 logarithm picks the unit: 1536 gives about 1.058, so index 1,
        // and 1536 / 1024 prints as "1.5 kB".
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024));
        return new DecimalFormat("###0.#").format(value / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
