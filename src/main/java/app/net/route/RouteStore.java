/*
 * Holds a package-visible set of failed routes and has no behaviour of its own.
 */
package app.net.route;

import app.net.route.internal.FailedRouteSet;

public final class RouteStore {

    FailedRouteSet failedRoutes;
}
