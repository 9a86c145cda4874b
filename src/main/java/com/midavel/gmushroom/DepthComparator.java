/*
 * Orders game objects by ascending timestamp, so earlier stamps sort first and equal stamps
 * compare as zero.
 */
package com.midavel.gmushroom;

import java.util.Comparator;

final class DepthComparator implements Comparator {
	@Override
	public final int compare(Object _a,Object _b) {
		GameObject a = (GameObject) _a;
		GameObject b = (GameObject) _b;
		long ats = a.timestamp;
		long bts = b.timestamp;
		return ats > bts ? 1 : ats == bts ? 0 : -1;
	}
}
