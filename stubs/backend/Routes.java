package backend;

import java.util.Arrays;
import java.util.List;

/** Backend stand-in: its route tables, one a part: a part adds its table on its own line. */
final class Routes {
    private Routes() {
    }

    static List<RouteTable> tables(Backend backend) {
        return Arrays.asList(
                new StartRoutes(backend),
                new HomeRoutes(backend),
                new AuthRoutes(backend),
                new AccountRoutes(backend),
                new ProfileRoutes(backend),
                new MiscRoutes(backend),
                new PurchaseRoutes(backend),
                new DetailsRoutes(backend), // details
                new LiveRoutes(backend),
                new GiftRoutes(backend), // gifts
                new ChatRoutes(backend) // chat
        );
    }
}
