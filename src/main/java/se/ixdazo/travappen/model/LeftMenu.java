/*
 * Menu data holding a section name, an article count and a list of nested TeasersSection entries.
 */
package se.ixdazo.travappen.model;

import java.util.ArrayList;

public class LeftMenu {

  public TeasersSectionList internalSections;
  public String sectionName;
  public int articlesCount;

  public static class TeasersSectionList extends ArrayList<TeasersSection> {

  }
}
