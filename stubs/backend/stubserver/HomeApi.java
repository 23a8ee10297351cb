package stubserver;

/**
 * Part of the backend stand-in: the home page, search, messages, articles and teachers.
 */
class HomeApi {

    static void register(final StubServer s) {
    }
}
