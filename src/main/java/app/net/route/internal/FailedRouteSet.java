package app.net.route.internal;

/**
 * Routes that failed lately, to be tried last.
 */
public final class FailedRouteSet {
}
