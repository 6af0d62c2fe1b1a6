/*
 * Declares the steps of a phone number change: sending a validation code, verifying the old phone,
 * and setting the new one.
 */
package app.permission.phone;

public interface PhoneChangeCallback {

    void sendValidateCode(String captchaParamsStr, int chooseOldPhoneOrNot, String token);

    void verifyCodeOldPhone(String captchaParamsStr, String validateCode, int state);


    void modifyNewPhone(String captchaParamsStr, String validateCode, int state);
}
