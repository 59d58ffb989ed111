package com.zalvaro.jmm;

/**
 * Data-binding ids of this app, as the data-binding compiler would generate them. The numbers are
 * the ones the binding Impls and the observable beans pass to setVariable, notifyPropertyChanged
 * and onFieldChange. The row layouts each bind their single variable under id 2, whatever its name.
 */
public class BR {
  /**
   * 0 is the id notifyChange uses: every bound expression refreshes.
   */
  public static final int _all = 0;

  public static final int adData = 1;

  /**
   * item, episode, favorite and menuItem share 2, so notifyPropertyChanged(2) reaches any row's
   * variable, whichever name it has.
   */
  public static final int item = 2;

  public static final int episode = 2;

  public static final int favorite = 2;

  public static final int menuItem = 2;

  public static final int nightMode = 3;

  public static final int edit = 4;

  public static final int data = 5;

  public static final int editing = 6;

  public static final int loggedIn = 7;

  public static final int listItem = 8;

  public static final int showSelect = 9;

  public static final int loading = 10;

  public static final int userInfo = 11;
}
