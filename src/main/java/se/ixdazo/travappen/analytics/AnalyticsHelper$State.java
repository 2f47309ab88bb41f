package se.ixdazo.travappen.analytics;

/**
 * Records where the my-bet screen was opened from; it selects the site_hierarchy prefix in
 * trackMyBetScreen.
 */
public enum AnalyticsHelper$State {
    BETTING_EVENT, STARTLIST, RIGHT_MENU
}
