/*
 * Fixed-capacity CharSequence that writes non-negative integers as decimal digits into a reused
 * array and lets text be added at either end; callers must keep the total length within the
 * capacity.
 */
package com.midavel.gmushroom;

public final class TextBuffer implements CharSequence {
	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9' };
	private char[] chars;
	private int length = 0;
	private int value;
	
	public TextBuffer(int capacity) {
		chars = new char[capacity];
	}
	
	public TextBuffer() {
		this(10);
	}

	@Override
	public final char charAt(int index) {
		return chars[index];
	}

	@Override
	public final int length() {
		return length;
	}

	@Override
	public final CharSequence subSequence(int start, int end) {
		return null;
	}
		
	/**
	 * Writes digits least significant first, then reverses them in place: 307 gives 7, 0, 3,
	 * reversed to 307. Digits beyond the capacity are dropped, and a negative n leaves the buffer
	 * empty.
	 */
	public final void setNumber(int n) {
		value = n;
		int len = chars.length;
		int i = 0;
		int totalLength = 0;
		while (n > 0 && i < len) {
			chars[i++] = DIGITS[n % 10];
			n /= 10;
			totalLength++;
		}
		int mid = i / 2;
		for (int k = 0; k < mid; k++) {
			char tmp = chars[k];
			chars[k] = chars[i - 1 - k];
			chars[i - 1 - k] = tmp;
		}
		// zero is written as a single digit
		if (n == 0 && i == 0) {
			chars[0] = DIGITS[0];
			totalLength = 1;
		}
		length = totalLength;
	}
	
	/**
	 * Shifts every character one place right before writing at the front, so one free slot is
	 * needed.
	 */
	public final void prepend(char ch) {
		for (int i = length; i > 0; i--) {
			chars[i] = chars[i - 1];
		}
		chars[0] = ch;
		length++;
	}
		
	public final void prependText(String text) {
		for (int i = text.length(); i > 0; i--)
			prepend(text.charAt(i - 1));
	}
	
	public final void append(char ch) {
		chars[length++] = ch;
	}
	
	public final void appendText(String text) {
		for (int i = 0, n = text.length(); i < n; i++)
			chars[length++] = text.charAt(i);
	}
	
	public final void clear() {
		length = 0;
	}
}
