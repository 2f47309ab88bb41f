package se.ixdazo.travappen.persistence.models;

/**
 * The signed-in user as the login answers it. The fields mirror the user table; dates are epoch
 * milliseconds.
 */
public class User {

    public Long id;
    public String email;
    public Long fbId;
    public String givenName;
    public Long spidId;
    public Long subscriptionExpirationDate;
    public String surname;
    public String username;
    public boolean autoRenewableSubscription;
}
