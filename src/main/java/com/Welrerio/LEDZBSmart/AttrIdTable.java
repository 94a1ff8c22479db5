/*
 * Holds five public static int arrays of attribute IDs. The first two name their R.attr entries,
 * and the other three give the IDs as bare integer literals.
 */
package com.Welrerio.LEDZBSmart;

public final class AttrIdTable {
    public static final int[] borderTextViewAttrs = new int[]{R.attr.borderColor};
    public static final int[] gridColorAttrs = new int[]{R.attr.gridColor, R.attr.gridHeight, R.attr.gridWidth};
    public static final int[] attrGroupThree = new int[]{2130771992};
    public static final int[] attrGroupFour = new int[]{2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
    public static final int[] attrGroupFive = new int[]{2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
}
