package backend;

import java.time.Clock;
import java.time.Duration;

/** Moves the backend replacement's clock on, as time passing would, for tests outside this package. */
public final class TestClock {
    private TestClock() {
    }

    public static void advance(BackendServer server, Duration by) {
        server.clock = Clock.offset(server.clock, by);
    }
}
