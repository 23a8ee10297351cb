package stubserver;

/**
 * Part of the backend stand-in: the course catalogue, course pages, lessons, study time and comments.
 */
class CourseApi {

    static void register(final StubServer s) {
    }
}
