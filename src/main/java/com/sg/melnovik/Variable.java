/*
 * Splits text on separator taken literally rather than as a regular expression, so "." splits
 * "a.b" into "a" and "b".
 */
package com.sg.melnovik;

import java.util.regex.Pattern;

public class Variable {
	static String[] splitString(String text, String separator) {
		return text.split(Pattern.quote(separator));
	}
}
