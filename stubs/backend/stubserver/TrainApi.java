package stubserver;

/**
 * Part of the backend stand-in: training plans and tasks, homework, sign-up, leave, check-in and achievements.
 */
class TrainApi {

    static void register(final StubServer s) {
    }
}
