/*
 * Plain mutable holder for red, green, blue, white and brightness ints, with no range checks.
 */
package com.Welrerio.LEDZBSmart.COMM.Model;

public final class ChannelValues
{
  public int red;
  public int green;
  public int blue;
  public int white;
  public int brightness;
}
