package com.melnolin.mesogjuhet.Numrat_Ditet_Muajt;

// Placeholder until its issue fills the list.
public class NumratDitetMuajtCustomList {
    public static boolean selectWords;
}
