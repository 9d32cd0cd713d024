/*
 * Holds a custom permission name string inside a nested class.
 */
package com.belrotec.jfc;

public final class Manifest
{
  public static final class permission
  {
    public static final String JPUSH_MESSAGE = "com.belrotec.jfc.permission.JPUSH_MESSAGE";
  }
}
