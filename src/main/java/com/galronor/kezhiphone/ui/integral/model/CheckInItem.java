/*
 * Holds one check-in cell: a date matched against history, a display title, and a status that
 * starts at 0.
 */
package com.galronor.kezhiphone.ui.integral.model;

/**
 * 签到的Item
 */
public class CheckInItem {

  private String date;

  private String title;

  /**
   * CheckInAdapter draws 1 and 3 each in its own way and every other value alike.
   */
  private int status = 0;

  public String getDate() {
    return date;
  }

  public String getTitle() {
    return title;
  }

  public int getStatus() {
    return status;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
