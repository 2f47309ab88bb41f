/*
 * A serializable bet record that moves between screens, MyBetLoader and MyBetSyncService,
 * including as an intent extra. The bet-level fields map to columns of mybet. races maps a race
 * number to a RaceUserData, which holds the picked horses and an ordered ranking. These are stored
 * in the race table as pipe-separated text through serializeSelected and serializeRankings, and
 * read back with parse. Some fields live only in memory and are never written to the database.
 */
package se.ixdazo.travappen.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyBetUserData implements Serializable {

    /**
     * Database _id of the stored bet, set by MyBetLoader. MyBetSyncService ignores it and lets the
     * insert assign a new id.
     */
    public Long betId = null;

    /**
     * Required for syncing, because MyBetSyncService replaces stored data by this event id.
     */
    public Long eventId = null;

    public int sortByIdx;

    public int rows;

    public double price;
    // Price of one row (BettingEventType.rowPrice), set by the screens that show a price; not stored.
    public double rowPrice;

    public String trackName;

    public String eventType;

    public long eventDate;

    // Scroll state of My Bet's sticky race bar, set by MyBetActivity; not stored.
    public int navScrollPosition;

    public int navScrollOffset;

    /**
     * Keyed by race number; MyBetSyncService writes one race row per entry.
     */
    public Map<Integer, RaceUserData> races = new HashMap<Integer, RaceUserData>();

    @Override
    public String toString() {
        // Builds debug text listing each race's serialized picks and rankings, e.g. "[3: SEL 2|5
        // MYRAN 5|2 - ]".
        final StringBuffer racesSB = new StringBuffer();
        racesSB.append("[");
        for (final Integer key : races.keySet()) {
            racesSB.append(key).append(": SEL ").
                    append(races.get(key).serializeSelected()).
                    append(" MYRAN ").
                    append(races.get(key).serializeRankings()).
                    append(" - ");
        }
        final StringBuffer sb = racesSB.append("]");
        return "MyBetUserData{" +
                "id=" + betId +
                ", sortByIdx=" + sortByIdx +
                ", rows=" + rows +
                ", price=" + price +
                ", eventId=" + eventId +
                ", trackName=" + trackName +
                ", eventType=" + eventType +
                ", eventDate" + eventDate +
                ", races=" + sb.toString() +
                '}';
    }

    public static class RaceUserData implements Serializable {

        /**
         * A set, so picks have no order and duplicates collapse; rankings keep their order.
         */
        public Set<Integer> selectedHorses = new HashSet<Integer>();

        public List<Integer> rankings = new ArrayList<Integer>();

        public static RaceUserData parse(String selectedStr, String rankingStr) {
            RaceUserData raceData = new RaceUserData();
            if (rankingStr != null) {
                // Splits on a literal pipe and skips blank pieces, such as the single piece an
                // empty string yields. For example, "4|1|9" gives [4, 1, 9]. A non-numeric piece
                // throws NumberFormatException.
                final String[] rankings = rankingStr.split("\\|");
                for (final String ranking : rankings) {
                    if (ranking.trim().length() > 0) {
                        raceData.rankings.add(new Integer(ranking));
                    }
                }
            }
            if (selectedStr != null) {
                final String[] selected = selectedStr.split("\\|");
                for (final String selectedHorse : selected) {
                    // Unlike rankings, picks are not trimmed before the empty check.
                    if (selectedHorse.length() > 0) {
                        raceData.selectedHorses.add(new Integer(selectedHorse));
                    }
                }
            }
            return raceData;
        }

        public final String serializeSelected() {
            final StringBuffer sb = new StringBuffer();
            // The output follows the HashSet's iteration order, so the stored string need not
            // match the order in which horses were picked; parse rebuilds the same set either way.
            final Integer[] selectedArray = selectedHorses.toArray(new Integer[0]);
            for (int idx = 0; idx < selectedArray.length; idx++) {
                if (idx > 0) {
                    sb.append("|");
                }
                sb.append(selectedArray[idx]);
            }
            return sb.toString();
        }

        public final String serializeRankings() {
            final StringBuffer sb = new StringBuffer();
            // Keeps the list order, so parse restores the exact ranking; an empty list gives "".
            for (int idx = 0; idx < rankings.size(); idx++) {
                if (idx > 0) {
                    sb.append("|");
                }
                sb.append(rankings.get(idx));
            }
            return sb.toString();
        }

        public final boolean hasRankings() {
            return !rankings.isEmpty();
        }
    }
}
