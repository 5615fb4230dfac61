package uibk.mtk.math.parsing;

import java.util.ArrayList;
import java.util.List;

/**
 * @exclude
 */
final class Misc {
	private Misc() {
	}

	/**
	 * Die Teile zwischen den Trennzeichen ausserhalb von Klammern, "f(a,b),c" gibt "f(a,b)" und
	 * "c"; null, wenn s leer ist.
	 */
	static String[] split(String s, String separator) {
		if (s == null || s.isEmpty())
			return null;
		List<String> parts = new ArrayList<>();
		int depth = 0, start = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '(')
				depth++;
			else if (c == ')')
				depth--;
			else if (depth == 0 && s.startsWith(separator, i)) {
				parts.add(s.substring(start, i));
				start = i + separator.length();
			}
		}
		parts.add(s.substring(start));
		return parts.toArray(new String[0]);
	}
}
