package se.ixdazo.travappen.model;

/**
 * One menu section, with its internal sections and an article count.
 */
public class LeftMenu {

  public LeftMenu$TeasersSectionList internalSections;
  public String sectionName;
  public int articlesCount;
}
