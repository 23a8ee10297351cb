package stubserver;

/**
 * Part of the backend stand-in: the points shop, points, credits, certificates, daily check-in and shares.
 */
class ShopApi {

    static void register(final StubServer s) {
    }
}
