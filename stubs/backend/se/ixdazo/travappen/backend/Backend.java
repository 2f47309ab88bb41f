/*
 * Stands in for the app's backend (not available): serves the endpoints of network/Travappen.java
 * under /travapp on 127.0.0.1 from a JSON data file, computing every answer from that data, plus
 * GET /travapp/betEvent/{id}/live, an event's live coverage page (HTML).
 *
 * Data file (JSON names as in the app's model classes):
 *   "events":         {"<id>": {"event": BettingEvent, "info": BettingEventInfo, "races": [Race],
 *                      "horses": [Horse], "results": [RaceResult], "doubleOdds": [DoubleOdd],
 *                      "tips": [Tip], "liveReport": [{"time": ms, "text": "…"}]}, …}
 *   "articles":       {"<id>": Article, …}
 *   "teaserSections": {"<id>": TeasersSection, …}
 *   "todaysBestBetsSection": "<teaser section id>",  "leftMenu": LeftMenu,  "users": [User]
 * Times are epoch ms; a string such as "+26h", "-3d" or "+90m" anywhere in the file is a time
 * relative to the server's start and is converted on load.
 */
package se.ixdazo.travappen.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend implements HttpHandler {

    private static final String PREFIX = "/travapp/";
    private static final Pattern RELATIVE_TIME = Pattern.compile("([+-]\\d+)([mhd])");
    private static final long WEEK = 7 * 24 * 3600 * 1000L;

    private final long startTime = System.currentTimeMillis();
    private final JsonObject data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    private Backend(File dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        convertTimes(data);
    }

    /** Loads the data file and serves it on 127.0.0.1 (port 0 = any free port). */
    public static Backend start(File dataFile, int port) throws IOException {
        Backend backend = new Backend(dataFile);
        backend.server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        backend.server.createContext(PREFIX, backend);
        backend.server.start();
        return backend;
    }

    /** Serves the given data file (args: data file, optional port, default 8080) until killed. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println(backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            Object answer = token != null && !tokens.contains(token) ? Integer.valueOf(403) : answer(exchange);
            if (answer == null) {
                send(exchange, 404, "text/plain", "Not found");
            } else if (answer instanceof Integer) {
                send(exchange, (Integer) answer, "text/plain", "Forbidden");
            } else if (answer instanceof String) {
                send(exchange, 200, "text/html; charset=UTF-8", (String) answer);
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", answer.toString());
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", e.toString());
        } finally {
            exchange.close();
        }
    }

    /** The answer to a request: JSON, an HTML page (String), a status (Integer) or null (404). */
    private Object answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        String id = null;
        for (String segment : path.split("/")) {
            if (segment.matches("\\d+")) {
                id = segment;
            }
        }
        Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject events = data.getAsJsonObject("events");
        JsonObject event = id == null ? null : events.getAsJsonObject(id);
        switch (exchange.getRequestMethod() + " " + path.replaceAll("(^|/)\\d+(?=/|$)", "$1*")) {
            case "POST user/login":
                return login(exchange);
            case "GET betEvent/upcoming":
                return events(true);
            case "GET result/lastWeek":
                return events(false);
            case "GET betEvent/*":
                return part(event, "info");
            case "GET betEvent/tip/*":
                return part(event, "tips");
            case "GET betEvent/*/betting":
                return bettingInfo(event);
            case "GET betEvent/*/live":
                return livePage(event);
            case "GET result/*":
                return part(event, "results");
            case "GET horse/doubleOdds/*":
                return part(event, "doubleOdds");
            case "GET race":
                return lookUp(events, "races", "betEventRaceId", query.get("betEventRaceId"));
            case "GET horse/race":
                return lookUp(events, "horses", "id", query.get("raceHorseId"));
            case "GET horse/betEvent/*":
                return event == null ? null : simpleHorses(event, query.get("raceIds"));
            case "GET menu/left":
                return data.get("leftMenu");
            case "GET article/*":
                return data.getAsJsonObject("articles").get(id);
            case "GET article/teasers/*":
                JsonElement section = data.getAsJsonObject("teaserSections").get(id);
                return section == null ? null : array(Collections.singletonList(section));
            case "GET article/todaysBestBets":
                return data.getAsJsonObject("teaserSections").get(data.get("todaysBestBetsSection").getAsString());
            default:
                return null;
        }
    }

    /** The user whose spidId is the credentials' spidUserId, with a new token; else 403. */
    private Object login(HttpExchange exchange) {
        JsonObject credentials = new Gson().fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonElement spidUserId = credentials == null ? null : credentials.get("spidUserId");
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (spidUserId != null && user.getAsJsonObject().get("spidId").getAsString().equals(spidUserId.getAsString())) {
                String token = new BigInteger(130, random).toString(32);
                tokens.add(token);
                exchange.getResponseHeaders().set("Authorization", token);
                return user;
            }
        }
        return 403;
    }

    /** Upcoming events (first race from now on), or those whose first race started in the last 7 days. */
    private JsonArray events(boolean upcoming) {
        long now = System.currentTimeMillis();
        List<JsonElement> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("events").entrySet()) {
            JsonObject event = entry.getValue().getAsJsonObject().getAsJsonObject("event");
            long start = event.get("firstRaceStartTime").getAsLong();
            if (upcoming ? start >= now : start < now && start >= now - WEEK) {
                found.add(event);
            }
        }
        found.sort(Comparator.comparingLong(e -> e.getAsJsonObject().get("firstRaceStartTime").getAsLong()));
        if (!upcoming) {
            Collections.reverse(found);
        }
        return array(found);
    }

    /** A part of an event; a missing list is empty, a missing info is not found. */
    private static JsonElement part(JsonObject event, String key) {
        if (event == null || event.get(key) == null) {
            return event == null || key.equals("info") ? null : new JsonArray();
        }
        return event.get(key);
    }

    /** BettingInfo of an event, from its details. */
    private static JsonObject bettingInfo(JsonObject event) {
        JsonElement info = part(event, "info");
        if (info == null) {
            return null;
        }
        JsonObject details = info.getAsJsonObject().getAsJsonObject("betEvent");
        JsonObject bettingInfo = new JsonObject();
        bettingInfo.add("nrOfSystems", details.get("nrOfSystems"));
        bettingInfo.add("turnover", details.get("turnover"));
        bettingInfo.add("payouts", details.get("payouts"));
        return bettingInfo;
    }

    /** The elements of the events' lists whose idField is one of the ids, in the ids' order; null if one is unknown. */
    private static JsonArray lookUp(JsonObject events, String list, String idField, List<String> ids) {
        List<JsonElement> found = new ArrayList<>();
        for (String id : ids == null ? Collections.<String>emptyList() : ids) {
            JsonElement match = null;
            for (Map.Entry<String, JsonElement> event : events.entrySet()) {
                JsonElement elements = event.getValue().getAsJsonObject().get(list);
                if (match == null && elements != null) {
                    match = byId(elements.getAsJsonArray(), idField, id);
                }
            }
            if (match == null) {
                return null;
            }
            found.add(match);
        }
        return array(found);
    }

    /** The event's horses in the given races as SimpleHorses (marks' stake and odds on top). */
    private static JsonArray simpleHorses(JsonObject event, List<String> raceIds) {
        JsonArray races = part(event, "races").getAsJsonArray();
        List<JsonElement> found = new ArrayList<>();
        for (String raceId : raceIds == null ? Collections.<String>emptyList() : raceIds) {
            JsonObject race = byId(races, "betEventRaceId", raceId);
            if (race == null) {
                return null;
            }
            for (JsonElement horseId : race.getAsJsonArray("raceHorseIds")) {
                JsonObject horse = byId(part(event, "horses").getAsJsonArray(), "id", horseId.getAsString());
                JsonObject simple = new JsonObject();
                for (Map.Entry<String, JsonElement> field : horse.entrySet()) {
                    simple.add(field.getKey(), field.getValue());
                }
                JsonObject marks = horse.getAsJsonObject("marks");
                if (marks != null) {
                    simple.add("stakeDistributionPercent", marks.get("stakeDistributionPercent"));
                    simple.add("oddsWin", marks.get("oddsWin"));
                }
                found.add(simple);
            }
        }
        return array(found);
    }

    /** The event's live report as an HTML list of timestamped lines; null when it has none. */
    private static String livePage(JsonObject event) {
        JsonElement report = event == null ? null : event.get("liveReport");
        if (report == null || report.getAsJsonArray().size() == 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>Direktrapport</title></head><body><ul>");
        for (JsonElement entry : report.getAsJsonArray()) {
            JsonObject line = entry.getAsJsonObject();
            html.append("<li><b>").append(format.format(new Date(line.get("time").getAsLong())))
                    .append("</b> ").append(line.get("text").getAsString().replace("&", "&amp;")
                            .replace("<", "&lt;").replace(">", "&gt;")).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static JsonObject byId(JsonArray elements, String idField, String id) {
        for (JsonElement element : elements) {
            JsonElement value = element.getAsJsonObject().get(idField);
            if (value != null && value.getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }

    private static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.computeIfAbsent(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /** Replaces every relative time string ("+26h", "-3d", "+90m") with epoch ms from the start. */
    private JsonElement convertTimes(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                field.setValue(convertTimes(field.getValue()));
            }
        } else if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                convertTimes(child);
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_TIME.matcher(element.getAsString());
            if (m.matches()) {
                long unit = m.group(2).equals("m") ? 60000L : m.group(2).equals("h") ? 3600000L : 86400000L;
                return new JsonPrimitive(startTime + Long.parseLong(m.group(1)) * unit);
            }
        }
        return element;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
