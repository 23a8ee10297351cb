package stubserver;

/**
 * Part of the backend stand-in: the lesson files that the download managers fetch.
 */
class DownloadApi {

    static void register(final StubServer s) {
    }
}
