/*
 * Prints any value to standard output while the constant debug flag is true; l(s, obj) joins tag
 * and value with "-->".
 */
package hc.library.common.utils;

/** log打印类 */
public class L {
	private final static boolean debug = true;
	
	public static void l(String s, Object obj) {
		l(s + "-->" + obj);
	}
	
	public static void l(Object obj) {
		if (debug) {
			System.out.println(obj);
		}
	}
}
