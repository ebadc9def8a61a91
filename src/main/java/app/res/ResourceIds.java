/*
 * Two public static int arrays of identifiers: iconAttrs holds two entries and themeAttrs holds
 * seven.
 */
package app.res;

public final class ResourceIds {
    public static final int[] iconAttrs = new int[] {
            2130837677,
            2130837745
    };

    public static final int[] themeAttrs = new int[] {
            16842931,
            2130837680,
            2130837681,
            2130837682,
            2130837683,
            2130837684,
            2130837685
    };
}
