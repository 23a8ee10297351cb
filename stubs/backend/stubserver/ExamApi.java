package stubserver;

/**
 * Part of the backend stand-in: exams, tests and course exams.
 */
class ExamApi {

    static void register(final StubServer s) {
    }
}
