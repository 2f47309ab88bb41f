package se.ixdazo.travappen.model;

import java.util.ArrayList;

/**
 * Concrete subclass, so RaceResult stays visible as the element type at runtime.
 */
public class RaceResult$RaceResultList extends ArrayList<RaceResult> {

}
