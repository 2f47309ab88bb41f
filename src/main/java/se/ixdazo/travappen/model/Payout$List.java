package se.ixdazo.travappen.model;

import java.util.ArrayList;

/**
 * Concrete subclass, so Payout stays visible as the element type at runtime.
 */
public class Payout$List extends ArrayList<Payout> {

}
