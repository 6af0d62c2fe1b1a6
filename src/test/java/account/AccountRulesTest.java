/*
 * Plain JUnit checks of Validator's format rules and display helpers, each pairing an accepted
 * input with inputs just outside the rule.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.common.base.util.check.Validator;

/** The input rules the login, register, reset-password and find-account screens check. */
public class AccountRulesTest {

    @Test
    public void phoneMustBeAnElevenDigitMobileNumber() {
        assertTrue(Validator.isPhone("13812345678"));
        // Ten digits fail on length, a second digit of 2 fails the prefix, and spaced digits fail
        // isMobileNumber even though the eleven digits alone would pass.
        assertFalse(Validator.isPhone("1381234567"));
        assertFalse(Validator.isPhone("12812345678"));
        assertFalse(Validator.isMobileNumber("138 1234 5678"));
    }

    @Test
    public void smsCodeIsFourToSixDigits() {
        assertTrue(Validator.isVerifyCode("1234"));
        assertTrue(Validator.isVerifyCode("123456"));
        assertFalse(Validator.isVerifyCode("12a456"));
        assertFalse(Validator.isVerifyCode("1234567"));
    }

    @Test
    public void passwordNeedsLettersAndDigitsEightToTwenty() {
        assertTrue(Validator.isValidPassword("abc12345"));
        // "abcdefgh" has no digit, "1234567" has only seven characters, and the last input has 21
        // characters, one past the limit.
        assertFalse(Validator.isValidPassword("abcdefgh"));
        assertFalse(Validator.isValidPassword("1234567"));
        assertFalse(Validator.isValidPassword("a1234567890123456789x"));
    }

    @Test
    public void phoneIsMaskedForDisplay() {
        // The mask keeps the first three and last four digits, while formatPhone groups the number
        // as 3-4-4.
        assertEquals("138****5678", Validator.maskPhone("13812345678"));
        assertEquals("138 1234 5678", Validator.formatPhone("13812345678"));
    }
}
