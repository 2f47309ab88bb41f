/*
 * Holds a user id, a token and fbAuthToken, and is posted as the request body of the login
 * endpoint.
 */
package se.ixdazo.travappen.model;

public class UserCredentials {

    String spidUserId;
    String token;
    String fbAuthToken;

    public UserCredentials(String spidUserId, String token, String fbAuthToken) {
        this.spidUserId = spidUserId;
        this.token = token;
        this.fbAuthToken = fbAuthToken;
    }
}
