package se.ixdazo.travappen.model;

import java.util.ArrayList;

/**
 * Concrete subclass, so TeasersSection stays visible as the element type at runtime.
 */
public class LeftMenu$TeasersSectionList extends ArrayList<TeasersSection> {

}
