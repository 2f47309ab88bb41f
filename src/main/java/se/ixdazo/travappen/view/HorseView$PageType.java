package se.ixdazo.travappen.view;

/**
 * The pages of a horse card.
 */
public enum HorseView$PageType {
    STATISTICS, INTERVIEW, NOTES
}
