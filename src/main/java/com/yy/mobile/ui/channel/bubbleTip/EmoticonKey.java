/*
 * Orders keys by comparing chars from offset for length characters, so EmoticonParser can look
 * codes up in a TreeSet. A lookup fills the shared probeKey with the text after "/{" through the
 * end of the input. A stored key that equals a prefix of that text compares equal.
 */
package com.yy.mobile.ui.channel.bubbleTip;

public final class EmoticonKey implements Comparable<EmoticonKey> {

	public int offset;
	public int length;

	public char[] chars;

	EmoticonItem emoticon;

	static EmoticonKey lastKey = new EmoticonKey();
	static EmoticonKey probeKey = new EmoticonKey();

	// A match against the probe key records the matched key in lastKey and clears the probe length.
	@Override
	public final int compareTo(EmoticonKey another) {

		int result = 0;
		EmoticonKey rightKey = another;
		EmoticonKey wrongKey = (probeKey != null ? ((this == probeKey) ? rightKey : this) : null);

		// Only the shorter length is compared. For example, stored "wx" against probe "wxyz"
		// agrees on both chars and falls through.
		for (int i = 0; i < length && i < another.length; i++) {
			if (chars[offset + i] > another.chars[another.offset + i]) {
				result = +1;
				return result;
			}

			if (chars[offset + i] < another.chars[another.offset + i]) {
				result = -1;
				return result;
			}

		}

		// A stored key longer than the probe sorts after it. For example, stored "kun" against
		// probe "ku" gives +1 from the stored side and -1 from the probe side.
		if ((wrongKey != null) && (wrongKey.length > probeKey.length)) {
			result = ((wrongKey == this) ? +1 : -1);
		}
		else if (probeKey != null) {
			lastKey = wrongKey;
			probeKey.length = 0;
		}
		else {
			lastKey = null;
		}

		return result;

	}
}
