/*
 * Process-wide holder for one token string, which is null until setToken is called. The field is
 * static, so every caller sees the same value.
 */
package ir.cylabex.app.logic.webservice;

public final class TokenManager {

    public static final TokenManager INSTANCE = new TokenManager();

    private static String token;

    private TokenManager() {
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String token() {
        return this.token;
    }

}
