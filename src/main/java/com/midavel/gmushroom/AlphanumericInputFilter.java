package com.midavel.gmushroom;

import android.text.InputFilter;
import android.text.Spanned;

final class AlphanumericInputFilter implements InputFilter {
	/**
	 * Allows only alphanumeric characters in input when used with EditText,
	 * and rejects a digit as the first character of an empty field
	 */

	private HighScoreActivity activity;

	AlphanumericInputFilter(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// An empty source, as in a deletion, passes through unchanged.
		CharSequence out = source;

		if (source.length() != 0) {
			// A digit typed into an empty field drops the whole insertion, so a name can never
			// start with a digit.
			if (dest.length() == 0 && source.length() > 0 && source.charAt(0) >= '0' && source.charAt(0) <= '9') {
				out = "";
			} else {
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0, srcLength = source.length(); i < srcLength; i++) {
					char c = source.charAt(i);
					// Only ASCII letters and digits are kept; for example "a-b 1" becomes "ab1".
					if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
						stringBuilder.append(c);
				}
				out = stringBuilder.subSequence(0, stringBuilder.length());
			}
		}

		return out;
	}
}
