package com.fenvelin.concierge.utils.buttonbltht;

/**
 * The alarm a panic button raises: the same silent panic alert as TrackingService (incident, alert
 * message, live position until stopped or timed out), run under its own name so the screens can
 * tell a button alarm apart from shared location.
 */
public class PanicService extends TrackingService {
}
