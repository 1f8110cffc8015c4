package backend;

/** Backend stand-in: the endpoints of one part: registers its handlers on the router. */
public interface RouteTable {
    void register(Router router);
}
