/*
 * Accepts file names ending with the given suffix, and accepts any entry that is a directory
 * whatever its name.
 */
package com.klg.jclass.chart.customizer;

import java.io.File;
import java.io.FilenameFilter;

class EndsWithFilter implements FilenameFilter {
    private String suffix;

    public EndsWithFilter(String suffix) {

        this.suffix = suffix;
    }

    public boolean accept(File dir, String name) {
        // The suffix is matched case-sensitively.
        boolean ret = name.endsWith(suffix);

        if (ret) {
            return true;
        }

        File f = new File(dir, name);

        return f.isDirectory();
    }
}
