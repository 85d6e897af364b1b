/*
 * Sets up the speaking test's menu: passes Menuja_Testit the title, TextSpeech_level as the screen
 * to open, null, and three label resources and three keys in the same order.
 */
package com.melnolin.mesogjuhet.Testet.Text_Speech;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Menuja_Testit;

// Categories of the test: say the shown German word.
public class TextSpeechCategory extends Menuja_Testit {
    public TextSpeechCategory() {
        super(R.string.shqiptimi_fjaleve, TextSpeech_level.class, null,
                new int[]{R.string.numrat, R.string.ditet, R.string.kafshet},
                "numrat", "ditet_e_javes", "kafshet");
    }
}
