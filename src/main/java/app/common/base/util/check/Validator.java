/*
 * Static checks and display forms used by the account screens. Each check answers false for null
 * instead of throwing, and each formatter passes null through.
 */
package app.common.base.util.check;

import java.util.regex.Pattern;

/**
 * Input rules of the account screens: mainland mobile numbers (11 digits starting with 1 and 3-9),
 * SMS codes (4-6 digits), passwords (8-20 characters with at least one letter and one digit), and the
 * phone display forms.
 */
public final class Validator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    /**
     * The two lookaheads require a letter and a digit somewhere. The character class allows only
     * printable ASCII from '!' to '~', so spaces and non-ASCII characters fail: "abc12345" passes,
     * while "abcdefgh" fails.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,20}$");

    private Validator() {}

    public static boolean isPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * These four names all delegate to isPhone and accept exactly the same strings.
     */
    public static boolean isMobileNumber(String phone) { return isPhone(phone); }

    public static boolean isMobilePhone(String phone) { return isPhone(phone); }

    public static boolean isPhoneNumber(String phone) { return isPhone(phone); }

    public static boolean isValidPhone(String phone) { return isPhone(phone); }

    public static boolean isVerifyCode(String code) {
        return code != null && CODE.matcher(code).matches();
    }

    public static boolean isValidPassword(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /** "13800001234" -> "138****1234"; anything that is not 11 characters is returned as it is. */
    public static String maskPhone(String phone) {
        // Only the length is checked, so any 11 characters are masked, digits or not.
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** "13800001234" -> "138 0000 1234"; anything that is not 11 characters is returned as it is. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
