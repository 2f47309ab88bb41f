/*
 * Retrofit service interface that declares the backend's HTTP endpoints. Every method is void and
 * takes a Callback as its last argument, so Retrofit runs the call asynchronously and reports
 * either the parsed body or a RetrofitError to that callback. @Path values fill the braces in the
 * URL, and @Query values are added as query parameters. Each request class in this package calls
 * exactly one of these methods.
 */
package se.ixdazo.travappen.network;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import se.ixdazo.travappen.model.Article;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.BettingInfo;
import se.ixdazo.travappen.model.DoubleOdd;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.LeftMenu;
import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.model.RaceResult;
import se.ixdazo.travappen.model.SimpleHorse;
import se.ixdazo.travappen.model.TeasersSection;
import se.ixdazo.travappen.model.Tip;
import se.ixdazo.travappen.model.UserCredentials;
import se.ixdazo.travappen.persistence.models.User;

/** Travappen backend services */
public interface Travappen {

  @GET("/betEvent/{eventId}")
  void betEvent(@Path("eventId") String eventId, Callback<BettingEventInfo> resultCallback);

  /**
   * The list is sent under the betEventRaceId query name, one value per id.
   */
  @GET("/race")
  void race(@Query("betEventRaceId") List<Integer> betEventRaceIds, Callback<Race.RaceList> callback);

  /**
   * Takes Strings, which is why HorseRequest converts its Long ids first.
   */
  @GET("/horse/race")
  void horse(@Query("raceHorseId") String[] raceHorseIds, Callback<Horse.HorseList> callback);

  /**
   * Combines a path id with raceIds query values; SimpleHorseRequest always passes a single race.
   */
  @GET("/horse/betEvent/{id}")
  void simpleHorse(@Path("id") long betEventId, @Query("raceIds") String[] raceIds,
                   Callback<SimpleHorse.HorseList> callback);

  @GET("/article/teasers/{sectionId}")
  void teasers(@Path("sectionId") Long sectionId, Callback<TeasersSection.TeasersSectionList> callback);

  @GET("/betEvent/tip/{betEventId}")
  void tips(@Path("betEventId") Long betEventId, Callback<Tip.List> callback);

  @GET("/betEvent/{betEventId}/betting")
  void bettingInfo(@Path("betEventId") Long betEventId, Callback<BettingInfo> callback);

  @GET("/betEvent/upcoming")
  void events(Callback<BettingEvent.BettingEventsList> callback);

  @GET("/menu/left")
  void leftMenu(Callback<LeftMenu> callback);

  /**
   * Returns the same list type as events, which lets FinishedBetEventsRequest extend
   * BetEventsRequest.
   */
  @GET("/result/lastWeek")
  void lastWeek(Callback<BettingEvent.BettingEventsList> callback);

  @GET("/result/{betEventId}")
  void betEventResults(@Path("betEventId") long betEventId,
                       Callback<RaceResult.RaceResultList> callback);

  @GET("/article/{articleId}")
  void article(@Path("articleId") Long articleId, Callback<Article> callback);

  /**
   * The only POST: the configured converter serializes UserCredentials as the request body, and
   * the reply is parsed into a User.
   */
  @POST("/user/login")
  void login(@Body UserCredentials userCredentials, Callback<User> callback);

  /**
   * Returns a single section, while teasers returns a list of them.
   */
  @GET("/article/todaysBestBets")
  void todaysBestBets(Callback<TeasersSection> callback);

  @GET("/horse/doubleOdds/{betEventId}")
  void doubleOdds(@Path("betEventId") long betEventId, Callback<DoubleOdd.DoubleOddsList> callback);
}
