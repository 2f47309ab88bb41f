package se.ixdazo.travappen.model;

import java.util.ArrayList;

/**
 * Concrete subclass, so Horse stays visible as the element type at runtime.
 */
public class Horse$HorseList extends ArrayList<Horse> {

}
