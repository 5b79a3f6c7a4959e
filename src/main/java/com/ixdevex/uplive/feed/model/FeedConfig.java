/*
 * Parcelable settings for viewing one user's feed: the owner's id, whether the feed is open, a
 * list position and a flag. A userId of 0 stands for the current user, so canView and isSelf both
 * treat 0 as self. writeToParcel and the Parcel constructor must keep the same field order: long,
 * int, byte, byte.
 */
package com.ixdevex.uplive.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UserPrefs;

public class FeedConfig implements Parcelable {

  private boolean flagged = false;
  private boolean open;
  private long userId;
  private int position;

  /**
   * Position stays 0 with this constructor unless withPosition sets it.
   */
  public FeedConfig(long userId, boolean open) {
    this.userId = userId;
    this.open = open;
  }

  public FeedConfig(long userId, boolean open, int position) {
    this.userId = userId;
    this.open = open;
    this.position = position;
  }

  public boolean canView() {
    // Viewable when the feed is one's own or open; userId 42 with open false gives false.
    return this.userId == 0L || isOpen();
  }

  public boolean isSelf() {
    // True for 0 or for the id stored in UserPrefs.
    return userId == 0L || userId == UserPrefs.getUserId();
  }

  public int getPosition() {
    return position;
  }

  public long getUserId() {
    return userId;
  }

  public boolean isFlagged() {
    return flagged;
  }

  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  public boolean isOpen() {
    return open;
  }

  public void setOpen(boolean open) {
    this.open = open;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  /**
   * Sets position on this object and returns it for chaining, not a copy.
   */
  public FeedConfig withPosition(int position) {
    this.position = position;
    return this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.userId);
    dest.writeInt(this.position);
    // Booleans are written as 1 or 0 and read back as any nonzero byte being true.
    dest.writeByte((byte) (this.open ? 1 : 0));
    dest.writeByte((byte) (this.flagged ? 1 : 0));
  }

  public FeedConfig(Parcel in) {
    this.userId = in.readLong();
    this.position = in.readInt();
    this.open = in.readByte() != 0;
    this.flagged = in.readByte() != 0;
  }

  public static final Parcelable.Creator<FeedConfig> CREATOR = new Parcelable.Creator<FeedConfig>() {
    @Override
    public FeedConfig createFromParcel(Parcel source) {
      return new FeedConfig(source);
    }

    @Override
    public FeedConfig[] newArray(int size) {
      return new FeedConfig[size];
    }
  };
}
