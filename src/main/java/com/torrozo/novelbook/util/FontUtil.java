/*
 * A process-wide cache of typefaces that are looked up by list position. The first call to
 * getInst(Context) builds the single instance, loading every font from the assets "fonts" folder
 * up front. After that, getInst() without a context returns the same object, and
 * getTyfaceByPosition indexes into the list. Callers must make the context call first, and must
 * use positions that match the insertion order below.
 */
package com.torrozo.novelbook.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class FontUtil {

    /**
     * Stays null until getInst(Context) is called. getInst() reads it as is.
     */
    private static FontUtil inst;
    /**
     * Holds 20 entries at positions 0 to 19, in the order the constructor adds them.
     */
    private List<Typeface> typefaceList = new ArrayList<>();

    FontUtil(Context context) {
        // Position 0 is the system default rather than an asset font.
        typefaceList.add(Typeface.DEFAULT);
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/georgia.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Didot-HTF-M42-Medium.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Cookie-Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Courgette-Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/DancingScript-Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/f20_mijas.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/f27_merge.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/f28_servetica.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/iciel_alina.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/icielbambola.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/JosefinSans-Bold_1.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Niconne-Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Playball-Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Rancho-Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/StardosStencil-Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/Tangerine_Regular.ttf"));
        typefaceList.add(Typeface.createFromAsset(context.getAssets(), "fonts/VastShadow-Regular_1.ttf"));
    }

    public static FontUtil getInst(Context context) {
        // The context is used only on the first call, and later calls ignore it. The
        // check-then-assign has no locking.
        if (inst == null)
            inst = new FontUtil(context);

        return inst;
    }

    public Typeface getTyfaceByPosition(int position) {
        // Valid positions are 0 to 19. For example, 3 gives the Georgia face, while 20 or a
        // negative value throws IndexOutOfBoundsException.
        return typefaceList.get(position);
    }

    public static FontUtil getInst() {
        // Returns null if getInst(Context) has not run yet.
        return inst;
    }
}
