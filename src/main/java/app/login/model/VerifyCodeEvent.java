package app.login.model;

/** The code typed in the find-account dialog, for the new phone (account) and the chosen account's phone. */
public class VerifyCodeEvent {
    public String code;
    public String account;
    public String phone;

    public VerifyCodeEvent(String code, String account, String phone) {
        this.code = code;
        this.account = account;
        this.phone = phone;
    }
}
