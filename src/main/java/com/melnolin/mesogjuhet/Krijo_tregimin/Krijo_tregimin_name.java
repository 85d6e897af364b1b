/*
 * Immutable entry whose three strings are fixed in the constructor.
 * Krijo_tregimin_listview_Adapter shows and searches the first two; the third is only returned by
 * its getter.
 */
package com.melnolin.mesogjuhet.Krijo_tregimin;

/**
 * One entry of a searchable list: the Albanian text, the German text and the raw name of its German
 * sound.
 */
public class Krijo_tregimin_name {

    private final String shqip;
    private final String gjermanisht;
    private final String audio_gjermanisht;

    public Krijo_tregimin_name(String shqip, String gjermanisht, String audio_gjermanisht) {
        this.shqip = shqip;
        this.gjermanisht = gjermanisht;
        this.audio_gjermanisht = audio_gjermanisht;
    }

    public String getshqip() {
        return shqip;
    }

    public String getgjermanisht() {
        return gjermanisht;
    }

    public String getaudio_gjermanisht() {
        return audio_gjermanisht;
    }
}
