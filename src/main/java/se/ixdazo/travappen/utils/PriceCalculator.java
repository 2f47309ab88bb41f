package se.ixdazo.travappen.utils;

import java.util.ArrayList;
import java.util.List;

import se.ixdazo.travappen.persistence.MyBetUserData;

/**
 * Rows and price of a system bet. The rows are the product of the number of picked horses over
 * the races that have picks, so two picks in each of two races give 4 rows; races without picks
 * are left out, and no picks at all give 0 rows. The amount is rows times the price of one row.
 */
public class PriceCalculator {

    public static class Price {

        private final double amount;
        private final int count;

        private Price(double amount, int count) {
            this.amount = amount;
            this.count = count;
        }

        public double getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Counts the selected horses of every race in the bet, at the bet's row price.
     */
    public static Price calculatePrice(MyBetUserData userData) {
        List<Integer> counts = new ArrayList<Integer>();
        for (MyBetUserData.RaceUserData race : userData.races.values()) {
            counts.add(race.selectedHorses.size());
        }
        return computePrice(userData.rowPrice, counts);
    }

    /**
     * @param stake price of one row
     * @param counts picked horses per race; null or empty gives a zero price
     */
    public static Price computePrice(double stake, List<Integer> counts) {
        int count = 0;
        if (counts != null) {
            for (Integer picks : counts) {
                if (picks > 0) {
                    count = (count == 0 ? 1 : count) * picks;
                }
            }
        }
        return new Price(count * stake, count);
    }
}
