/*
 * Keeps the select toggle of conversation lists apart from other lists. The two overrides read and
 * write this class's own static flag, not the parent's, so clearing
 * NumratDitetMuajtCustomList.selectWords leaves it unchanged.
 */
package com.melnolin.mesogjuhet.Bisedat;

import android.app.Activity;

import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.NumratDitetMuajtCustomList;

import java.util.ArrayList;

/**
 * The rows of a conversation: those of NumratDitetMuajtCustomList, with the conversations' own
 * select flag, which BisedatActivity clears.
 */
public class BisedatCustomList extends NumratDitetMuajtCustomList {

    /**
     * Static, so it lasts across screens for as long as the process lives.
     */
    public static boolean selectWords;

    public BisedatCustomList(Activity context, ArrayList<String> shqip, ArrayList<String> gjermanisht, ArrayList<String> audio, String sharedName) {
        super(context, shqip, gjermanisht, audio, sharedName);
    }

    @Override
    protected boolean zgjedhja() {
        return selectWords;
    }

    @Override
    protected void vendosZgjedhjen(boolean zgjedh) {
        selectWords = zgjedh;
    }
}
