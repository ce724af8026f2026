/*
 * Common type for the login strategies that YsdkLoginFactory builds from a numeric type.
 */
package third.sdk.ysdk.login;

public abstract class YsdkBaseLogin {
    public abstract void login(String params, YsdkLoginCallback cb);
}
