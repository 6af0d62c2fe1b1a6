/*
 * Empty class with no fields or methods, so only its type can carry meaning.
 */
package app.login.stub;

public class LoginStub {

}
