package se.ixdazo.travappen.view;

/**
 * Told when a horse card's page changes.
 */
public interface HorseView$OnPageSelectedListener {
    void updateSectionButtons(HorseView$PageType pageType);
}
