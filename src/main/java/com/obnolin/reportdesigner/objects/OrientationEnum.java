package com.obnolin.reportdesigner.objects;

/**
 * Order of selectable positions for the text orientation.
 */

public enum OrientationEnum {
    /**
     * Declaration order is the selectable order; reordering the constants changes their ordinal
     * values.
     */
    NORTH, NORTH_EAST, EAST, SOUTH_EAST, CENTER, SOUTH, SOUTH_WEST, WEST, NORTH_WEST
}
