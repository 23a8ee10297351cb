package stubserver;

/**
 * Part of the backend stand-in: log-in by SMS code, registration, password reset, SSO and the user agreement.
 */
class LoginApi {

    static void register(final StubServer s) {
    }
}
