package cn.com.pelneno.toolkit.standard;

/**
 * Written here in place of the maker's toolkit, which no registry serves: only the two members
 * that IdentityGenerator calls. Digits are 0-9, then lower-case letters.
 */
public class ThirtyBinaryTool {

    public static String numericToString(long numeric, int radix) {
        return Long.toString(numeric, radix);
    }

    public static long stringToNumeric(String text, int radix) {
        return Long.parseLong(text, radix);
    }
}
