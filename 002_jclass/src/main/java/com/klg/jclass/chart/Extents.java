/*
 * Holds integer before, after and size extents, all starting at zero.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

class Extents implements Serializable {
    int before = 0;
    int after = 0;
    int size = 0;


}
