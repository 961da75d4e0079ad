package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics service the app reports screens and events to (the service is not
 * named in the code and cannot be reached from here). It keeps each hit in memory instead of
 * sending it.
 */
public final class Analytics {

    private static final List<String> HITS = Collections.synchronizedList(new ArrayList<>());

    private Analytics() {
    }

    public static void send(String hit) {
        HITS.add(hit);
    }

    public static List<String> hits() {
        return new ArrayList<>(HITS);
    }
}
