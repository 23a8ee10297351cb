package stubserver;

/**
 * Part of the backend stand-in: the user's profile, settings, own courses, favourites and study records.
 */
class ProfileApi {

    static void register(final StubServer s) {
    }
}
