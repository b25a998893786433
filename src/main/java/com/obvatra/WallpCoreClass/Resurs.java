/*
 * Loads the wallpaper's bitmaps from the app assets into static fields and frees them again.
 * Zagruzca picks the background, sky and map images from the current SetInfo choices. It then
 * loads the spider part images and the torso images for each slot with a nonzero count. Every
 * image goes through AssetFile, which decodes and rescales it, and Vigruzca recycles each loaded
 * bitmap and nulls its field. Because the bitmaps are static, any instance can free what another
 * instance loaded, and the drawing code reads them directly as Resurs fields.
 */
package com.obvatra.WallpCoreClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.Compute.Operation;
import com.obvatra.SetingsWallpaper.SetInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class Resurs {

    /**
     * Used only by AssetFile to reach the asset manager; with a null context every attempt fails
     * inside its try, so each field keeps the value it had.
     */
    Context mCont = null;

    Resurs(Context mCo)
    {
        mCont = mCo;
    }

    /**
     * Static fields each stay null until their image loads and go back to null after recycling.
     * The array sizes fix the variant counts: 4 BitSmail, 5 in each BitGlaz array, 3 in each
     * BitLapa array and 5 BitTors.
     */
    public static Bitmap BitFon = null;
    public static Bitmap BitSmail[] = {null, null, null, null};
    public static Bitmap BitGlazL[] = {null, null, null, null, null};
    public static Bitmap BitGlazP[] = {null, null, null, null, null};
    public static Bitmap BitLapaL[] = {null, null, null};
    public static Bitmap BitLapaP[] = {null, null, null};
    public static Bitmap BitTors[] = {null, null, null, null, null};
    public static Bitmap BitFace = null;
    public static Bitmap BitSky = null;
    public static Bitmap BitCart = null;

    /**
     * Loads the images for the current settings. BitFace always loads, but each switch below
     * assigns only on a listed case, so any other setting value leaves that field as it was, for
     * example null after Vigruzca.
     */
    public void Zagruzca()
    {
        BitFace = AssetFile(BitFace, "Spider_Tors/face.png", 108, 107);

        // Only variant 1 has a background image; with any other value BitFon is not reloaded.
        switch (SetInfo.getVariantFon())
        {
            case 1: {BitFon = AssetFile(BitFon, "FonImage/fon_1.jpg", 1200, 1200); break;}
        }

        switch (SetInfo.getVibSky())
        {
            // All four sky variants share the base size 99 x 427 before AssetFile rescales them.
            case 1: {BitSky = AssetFile(BitSky, "FragmentFon/F1/Sky/sky_1.png", 99, 427); break;}
            case 2: {BitSky = AssetFile(BitSky, "FragmentFon/F1/Sky/sky_2.png", 99, 427); break;}
            case 3: {BitSky = AssetFile(BitSky, "FragmentFon/F1/Sky/sky_3.png", 99, 427); break;}
            case 4: {BitSky = AssetFile(BitSky, "FragmentFon/F1/Sky/sky_4.png", 99, 427); break;}
        }

        switch (SetInfo.getVibCart())
        {
            case 1: {BitCart = AssetFile(BitCart, "FragmentFon/F1/Cartina/cartina_1.png", 311, 371); break;}
            case 2: {BitCart = AssetFile(BitCart, "FragmentFon/F1/Cartina/cartina_2.png", 311, 371); break;}
            case 3: {BitCart = AssetFile(BitCart, "FragmentFon/F1/Cartina/cartina_3.png", 311, 371); break;}
            case 4: {BitCart = AssetFile(BitCart, "FragmentFon/F1/Cartina/cartina_4.png", 311, 371); break;}
            case 5: {BitCart = AssetFile(BitCart, "FragmentFon/F1/Cartina/cartina_5.png", 311, 371); break;}
        }

        // The torso step reads per-slot counts from SetInfo, so those settings must be stored
        // before Zagruzca runs.
        ZagruzcaPauc();
        ZagruzcaTors();
    }

    /**
     * Index i of BitTors is filled only when SetInfo.getSetiCouPauc(i) is nonzero. With slot
     * counts 3, 0, 3, 0, 0, only tors_1 and tors_3 load, into indices 0 and 2.
     */
    private void ZagruzcaTors() {

        if (SetInfo.getSetiCouPauc(0) != 0) {BitTors[0] = AssetFile(BitTors[0], "Spider_Tors/tors_1.png", 107, 157);}
        if (SetInfo.getSetiCouPauc(1) != 0) {BitTors[1] = AssetFile(BitTors[1], "Spider_Tors/tors_2.png", 107, 157);}
        if (SetInfo.getSetiCouPauc(2) != 0) {BitTors[2] = AssetFile(BitTors[2], "Spider_Tors/tors_3.png", 107, 157);}
        if (SetInfo.getSetiCouPauc(3) != 0) {BitTors[3] = AssetFile(BitTors[3], "Spider_Tors/tors_4.png", 107, 157);}
        if (SetInfo.getSetiCouPauc(4) != 0) {BitTors[4] = AssetFile(BitTors[4], "Spider_Tors/tors_5.png", 107, 157);}
    }

    /**
     * Recycles and clears each torso bitmap; the null check lets it pass over slots that were
     * never loaded or were already freed.
     */
    private void VigruzcaTors() {

        if (BitTors[0] != null) { BitTors[0].recycle(); BitTors[0] = null;}
        if (BitTors[1] != null) { BitTors[1].recycle(); BitTors[1] = null;}
        if (BitTors[2] != null) { BitTors[2].recycle(); BitTors[2] = null;}
        if (BitTors[3] != null) { BitTors[3].recycle(); BitTors[3] = null;}
        if (BitTors[4] != null) { BitTors[4].recycle(); BitTors[4] = null;}
    }

    /**
     * Loads every spider part image regardless of settings; each call passes the image's base
     * width and height, which AssetFile converts to the target size.
     */
    private void ZagruzcaPauc() {

        BitSmail[0] = AssetFile(BitSmail[0],"Spider_Frag/smail_1.png",88, 32);
        BitSmail[1] = AssetFile(BitSmail[1],"Spider_Frag/smail_2.png",66, 21);
        BitSmail[2] = AssetFile(BitSmail[2],"Spider_Frag/smail_3.png",48, 16);
        BitSmail[3] = AssetFile(BitSmail[3],"Spider_Frag/smail_4.png",21, 14);

        BitGlazL[0] = AssetFile(BitGlazL[0],"Spider_Frag/glaz_l_1.png",31, 44);
        BitGlazL[1] = AssetFile(BitGlazL[1],"Spider_Frag/glaz_l_2.png",28, 18);
        BitGlazL[2] = AssetFile(BitGlazL[2],"Spider_Frag/glaz_l_3.png",30, 32);
        BitGlazL[3] = AssetFile(BitGlazL[3],"Spider_Frag/glaz_l_4.png",31, 44);
        BitGlazL[4] = AssetFile(BitGlazL[4],"Spider_Frag/glaz_l_5.png",17, 19);

        BitGlazP[0] = AssetFile(BitGlazP[0],"Spider_Frag/glaz_p_1.png",31, 44);
        BitGlazP[1] = AssetFile(BitGlazP[1],"Spider_Frag/glaz_p_2.png",28, 18);
        BitGlazP[2] = AssetFile(BitGlazP[2],"Spider_Frag/glaz_p_3.png",30, 32);
        BitGlazP[3] = AssetFile(BitGlazP[3],"Spider_Frag/glaz_p_4.png",31, 44);
        BitGlazP[4] = AssetFile(BitGlazP[4],"Spider_Frag/glaz_p_5.png",16, 19);

        BitLapaL[0] = AssetFile(BitLapaL[0],"Spider_Frag/lapa_l_v.png",81, 51);
        BitLapaL[1] = AssetFile(BitLapaL[1],"Spider_Frag/lapa_l_c.png",78, 52);
        BitLapaL[2] = AssetFile(BitLapaL[2],"Spider_Frag/lapa_l_n.png",76, 65);

        BitLapaP[0] = AssetFile(BitLapaP[0],"Spider_Frag/lapa_p_v.png",82, 51);
        BitLapaP[1] = AssetFile(BitLapaP[1],"Spider_Frag/lapa_p_c.png",78, 53);
        BitLapaP[2] = AssetFile(BitLapaP[2],"Spider_Frag/lapa_p_n.png",76, 65);
    }

    /**
     * Public so the spider parts can be freed without touching the background, sky, map and face.
     * A second call does nothing further because every field is already null.
     */
    public void VigruzcaPauc()
    {

        if (BitSmail[0] != null) { BitSmail[0].recycle(); BitSmail[0] = null;}
        if (BitSmail[1] != null) { BitSmail[1].recycle(); BitSmail[1] = null;}
        if (BitSmail[2] != null) { BitSmail[2].recycle(); BitSmail[2] = null;}
        if (BitSmail[3] != null) { BitSmail[3].recycle(); BitSmail[3] = null;}

        if (BitGlazL[0] != null) { BitGlazL[0].recycle(); BitGlazL[0] = null;}
        if (BitGlazL[1] != null) { BitGlazL[1].recycle(); BitGlazL[1] = null;}
        if (BitGlazL[2] != null) { BitGlazL[2].recycle(); BitGlazL[2] = null;}
        if (BitGlazL[3] != null) { BitGlazL[3].recycle(); BitGlazL[3] = null;}
        if (BitGlazL[4] != null) { BitGlazL[4].recycle(); BitGlazL[4] = null;}

        if (BitGlazP[0] != null) { BitGlazP[0].recycle(); BitGlazP[0] = null;}
        if (BitGlazP[1] != null) { BitGlazP[1].recycle(); BitGlazP[1] = null;}
        if (BitGlazP[2] != null) { BitGlazP[2].recycle(); BitGlazP[2] = null;}
        if (BitGlazP[3] != null) { BitGlazP[3].recycle(); BitGlazP[3] = null;}
        if (BitGlazP[4] != null) { BitGlazP[4].recycle(); BitGlazP[4] = null;}

        if (BitLapaL[0] != null) { BitLapaL[0].recycle(); BitLapaL[0] = null;}
        if (BitLapaL[1] != null) { BitLapaL[1].recycle(); BitLapaL[1] = null;}
        if (BitLapaL[2] != null) { BitLapaL[2].recycle(); BitLapaL[2] = null;}

        if (BitLapaP[0] != null) { BitLapaP[0].recycle(); BitLapaP[0] = null;}
        if (BitLapaP[1] != null) { BitLapaP[1].recycle(); BitLapaP[1] = null;}
        if (BitLapaP[2] != null) { BitLapaP[2].recycle(); BitLapaP[2] = null;}
    }

    /**
     * Frees every bitmap this class loads, including through VigruzcaPauc and VigruzcaTors;
     * afterwards all fields are null, so Zagruzca must run again before drawing reads them.
     */
    public void Vigruzca()
    {
        if (BitFon != null) { BitFon.recycle(); BitFon = null; }
        if (BitFace != null) { BitFace.recycle(); BitFace = null; }
        if (BitSky != null) { BitSky.recycle(); BitSky = null; }
        if (BitCart != null) { BitCart.recycle(); BitCart = null; }

        VigruzcaPauc();
        VigruzcaTors();
    }

    /**
     * Decodes the asset at namFile and scales it to element 0 of Operation.UneversalFonS for wid
     * and for hei. If all three attempts throw, each failure is logged and mBit is returned as
     * passed, so the field keeps its previous bitmap or null.
     */
    public Bitmap AssetFile (Bitmap mBit, String namFile, int wid, int hei)
    {
        // Up to three attempts to load and scale the asset
        for (int attempt = 0; attempt != 3;)
        {
            try (InputStream is = mCont.getAssets().open(namFile))
            {
                Operation mOpe = new Operation();
                BufferedInputStream Bu = new BufferedInputStream(is);
                BitmapFactory.Options mOpti = new BitmapFactory.Options();
                // Turns off density scaling during decode so the bitmap keeps the asset's pixel
                // size, and requests 32-bit ARGB so PNG transparency is kept.
                mOpti.inScaled = false;
                mOpti.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Scales without filtering (last argument false); an exception raised while
                // decoding or scaling counts as one failed attempt.
                mBit = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(Bu, null, mOpti),
                        (int) mOpe.UneversalFonS(wid)[0], (int) mOpe.UneversalFonS(hei)[0], false);
                // Setting the counter to 3 ends the loop after a successful load.
                attempt=3;
            }
            catch (Exception e)
            {
                // Counts the failure; after the third one the loop ends.
                attempt++;
                Log.d("MyFilter", "Ошибка при загрузке");
            }
        }
        return mBit;
    }
}
