package se.ixdazo.travappen.model;

import java.util.ArrayList;

/**
 * Concrete subclass, so DoubleOdd stays visible as the element type at runtime.
 */
public class DoubleOdd$DoubleOddsList extends ArrayList<DoubleOdd> {

}
