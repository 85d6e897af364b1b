/*
 * Reuses the whole list screen of ListaNumratDitetMuajt and swaps only the row adapter, so a
 * conversation's select toggle drives BisedatCustomList's flag rather than the shared one.
 */
package com.melnolin.mesogjuhet.Bisedat;

import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.ListaNumratDitetMuajt;
import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.NumratDitetMuajtCustomList;

import java.util.ArrayList;

/**
 * A conversation: the screen of ListaNumratDitetMuajt with BisedatCustomList rows.
 */
public class ListaBisedave extends ListaNumratDitetMuajt {

    @Override
    protected NumratDitetMuajtCustomList krijoListen(ArrayList<String> shqip, ArrayList<String> gjermanisht, ArrayList<String> audio, String sharedName) {
        return new BisedatCustomList(this, shqip, gjermanisht, audio, sharedName);
    }
}
