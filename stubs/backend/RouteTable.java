package backend;

/** The endpoints of one part of the backend stand-in: registers its handlers on the router. */
public interface RouteTable {
    void register(Router router);
}
