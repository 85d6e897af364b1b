package com.melnolin.mesogjuhet.Bisedat;

// Placeholder until its issue fills the list.
public class BisedatCustomList {
    public static boolean selectWords;
}
