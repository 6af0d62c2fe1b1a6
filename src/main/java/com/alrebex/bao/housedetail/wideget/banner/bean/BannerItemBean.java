/*
 * Holds one banner entry: a url, a picUrl, a name and an int type. Callers compare type against
 * the four TYPE_ constants, whose values are 1 through 4.
 */
package com.alrebex.bao.housedetail.wideget.banner.bean;

public class BannerItemBean {

  public static final int TYPE_VIDEO = 1;
  public static final int TYPE_VR = 2;
  public static final int TYPE_PIC = 3;
  public static final int TYPE_MODEL = 4;

  public String url;
  public String picUrl;
  public String name;
  public int type;

  public BannerItemBean(String url, String picUrl, String name, int type) {
    super();
    this.url = url;
    this.picUrl = picUrl;
    this.name = name;
    this.type = type;
  }
}
