package app.login.model;

/**
 * 重置密码成功
 *
 */
public class RefindSuccessEvent {

}
