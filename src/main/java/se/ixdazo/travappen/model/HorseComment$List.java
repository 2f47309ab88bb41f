package se.ixdazo.travappen.model;

import java.util.ArrayList;

/**
 * Concrete subclass, so HorseComment stays visible as the element type at runtime.
 */
public class HorseComment$List extends ArrayList<HorseComment> {

}
