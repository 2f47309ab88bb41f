package se.ixdazo.travappen.model;

import java.util.List;

/**
 * Full article. Only the first image is shown; any field may be null.
 */
public class Article {

  public String title;
  public String subtitle;
  public String leadText;
  public String fullText;
  public String byline;
  public Long publicationDate;
  public List<Image> images;

  public static class Image {
    public String url;
  }
}
