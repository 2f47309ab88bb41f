package se.ixdazo.travappen.model;

import java.util.ArrayList;

/**
 * Concrete subclass, so SimpleHorse stays visible as the element type at runtime.
 */
public class SimpleHorse$HorseList extends ArrayList<SimpleHorse> {

}
