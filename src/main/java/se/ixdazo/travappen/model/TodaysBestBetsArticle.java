/*
 * Holds only the integer id of a todays best bets article.
 */
package se.ixdazo.travappen.model;

public class TodaysBestBetsArticle {
    public int id;
}
