package com.gardarix.utils;

/**
 * The seven ability scores (0 to 100) that {@link AbilityMapView} draws, in the order given.
 */
public class AbilityBean {
    private final int[] values;

    public AbilityBean(int value1, int value2, int value3, int value4, int value5, int value6, int value7) {
        values = new int[]{value1, value2, value3, value4, value5, value6, value7};
    }

    /**
     * @return the seven scores, in constructor order
     */
    public int[] getValues() {
        return values;
    }
}
