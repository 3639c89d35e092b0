// Stand-in for the shrunk transport's batch of log events.
package b2;

import java.util.List;

public final class o_2 {
    public final List<?> events;

    public o_2(List<?> events) {
        this.events = events;
    }
}
