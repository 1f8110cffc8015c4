package app.support;

import com.airbnb.epoxy.e;

public interface ModelCollector {
    /**
     * Takes one model per call, with its type argument left open.
     */
    void add(e<?> model);
}
