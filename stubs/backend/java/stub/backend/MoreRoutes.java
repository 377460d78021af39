package stub.backend;

/** The stand-in backend's paths whose reply depends on the request or on stored state. */
final class MoreRoutes {

    static void register(Backend b) {
    }
}
