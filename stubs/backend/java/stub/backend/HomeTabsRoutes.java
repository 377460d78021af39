package stub.backend;

/** The stand-in backend's paths whose reply depends on the request or on stored state. */
final class HomeTabsRoutes {

    static void register(Backend b) {
    }
}
