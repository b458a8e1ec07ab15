/*
 * Comparator whose mode picks the ordering. Mode 0 compares byte arrays: shorter first, then by
 * the first differing signed byte. Any other mode orders TabState objects by ascending
 * lastActiveTime.
 */
package com.jp.adblock.obfuscated;

import java.util.Comparator;

public final class MultiOrderComparator implements Comparator {
	public final int mode;

	public MultiOrderComparator(int i) {
		this.mode = i;
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		int i = this.mode;
		if (i != 0) {
			return Long.compare(((TabState) obj).lastActiveTime, ((TabState) obj2).lastActiveTime);
		}
		byte[] bArr = (byte[]) obj;
		byte[] bArr2 = (byte[]) obj2;
		if (bArr.length != bArr2.length) {
			return bArr.length - bArr2.length;
		}
		for (int i2 = 0; i2 < bArr.length; i2++) {
			byte b = bArr[i2];
			byte b2 = bArr2[i2];
			// Bytes are signed, so {-1} sorts before {1}.
			int i3 = b - b2;
			if (i3 != 0) {
				return i3;
			}
		}
		return 0;
	}
}
