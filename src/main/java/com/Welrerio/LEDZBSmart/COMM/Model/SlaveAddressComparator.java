/*
 * Orders SlaveDevcieInfo objects by String.compareTo on their getAddressHex text; the casts throw
 * ClassCastException for any other type.
 */
package com.Welrerio.LEDZBSmart.COMM.Model;

import java.util.Comparator;

public final class SlaveAddressComparator implements Comparator {
	
	public int compare(Object o1, Object o2)
	{
		SlaveDevcieInfo first = (SlaveDevcieInfo)o1;
		SlaveDevcieInfo second = (SlaveDevcieInfo)o2;
	    return first.getAddressHex().compareTo(second.getAddressHex());
	}
}
