/*
 * Checks scene-building and motion rules against the static state that the compute code shares:
 * SetInfo counts, CorInfo width and reload flag, NewCordinatP layers and positions, and DataCore
 * slide values. This state lasts across tests, so each check sets it first. build mirrors the
 * compute thread: it sets five kind counts, width 1200 and the reload flag, then calls
 * DrawComp.StartComp.
 */
package com.obvatra.WallpCoreClass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvatra.BackroundOpe.DataCore;
import com.obvatra.BackroundOpe.SlideWallpaper;
import com.obvatra.Compute.CorInfo;
import com.obvatra.Compute.Operation;
import com.obvatra.Funny_Spiders.NewCordinatP;
import com.obvatra.Funny_Spiders.PaucVibrate;
import com.obvatra.SetingsWallpaper.SetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {

    // строим сцену из count[] пауков пяти видов, как поток расчёта
    private static int[] build(int... count) {
        for (int i = 0; i < 5; i++) SetInfo.setSetiCouPauc(count[i], i);
        CorInfo.setWidStatFon(1200);
        CorInfo.setPerezagruzcaCom(true);
        new DrawComp().StartComp();
        // Cloned because the next build overwrites the shared layer array.
        return NewCordinatP.getCouEtapP().clone();
    }

    @Test
    public void spidersSplitOverThreeLayersDrawnBackToFront() {
        // One spider goes to the back layer, two split 1 and 1, and seven split 3, 2, 2.
        assertArrayEquals(new int[]{1, 0, 0}, build(1, 0, 0, 0, 0));
        assertArrayEquals(new int[]{1, 1, 0}, build(0, 2, 0, 0, 0));
        assertArrayEquals(new int[]{3, 2, 2}, build(3, 0, 3, 1, 0));
        int[] kinds = new int[5];
        float last = 0;
        // Along the draw order the scale never falls, so back layers draw first. kinds must match
        // the requested 3, 0, 3, 1, 0, and the front scale is 1.02.
        for (int i = 0; i < 7; i++) {
            kinds[DrawComp.getPushIdPauc(i)]++;
            float scale = DrawComp.getPauc(NewCordinatP.getGlobDrawP(i)).Scale;
            assertTrue(scale >= last); // задний слой мельче и рисуется первым
            last = scale;
        }
        assertArrayEquals(new int[]{3, 0, 3, 1, 0}, kinds);
        assertEquals(1.02f, last, 0.001f);
    }

    @Test
    public void spidersAreSpacedEvenlyAcrossTheScene() {
        build(2, 2, 2, 0, 0);
        // Six spiders at width 1200 sit at 1200/7 (integer 171) times i+1, minus 52: first 119,
        // sixth 974.
        for (int i = 0; i < 6; i++) assertEquals(1200 / 7 * (i + 1) - 52, NewCordinatP.getNewCordPauc(i));
        NewCordinatP spread = new NewCordinatP(); // тот же объект считает и второй раз
        spread.Start();
        // The same object, run again with one spider per layer, spaces them by 1200/4: 248, 548,
        // 848.
        for (int layer = 0; layer < 3; layer++) NewCordinatP.setCouEtapP(1, layer);
        spread.Start();
        for (int i = 0; i < 3; i++) assertEquals(1200 / 4 * (i + 1) - 52, NewCordinatP.getNewCordPauc(i));
    }

    @Test
    public void swayDecaysSideToSideAndEnds() {
        for (float power : new float[]{5f, -5f}) {
            PaucVibrate sway = new PaucVibrate(power);
            float peak = 0;
            float angle = 0;
            int sides = 0;
            for (int step = 0; step < 2000 && Math.abs(angle) != 1000f; step++) {
                float next = sway.Start()[0];
                // A sign change of a value other than the marker starts a new side. The side just
                // ended must peak at 5 times (1 − 0.21 × sides): 5, 3.95, 2.9, 1.85, 0.8.
                if (Math.abs(next) != 1000f && Math.signum(next) != Math.signum(angle) && angle != 0) {
                    assertEquals(5f * (1f - 0.21f * sides), peak, 0.2f); // размах тает на 0.21
                    peak = 0;
                    sides++;
                }
                // The first swing follows the sign of the power.
                if (sides == 0 && next != 0) assertEquals(Math.signum(power), Math.signum(next), 0);
                peak = Math.max(peak, Math.abs(next));
                angle = next;
            }
            // The sway ends with ±1000, opposite in sign to the power, after exactly five side
            // changes.
            assertEquals(-1000f * Math.signum(power), angle, 0);
            assertEquals(5, sides);
        }
    }

    // шаги сглаженного сдвига от центра к правому краю экрана 720x1280
    private static int slideSteps(int speed) {
        SetInfo.setSpeeSlideClasic(speed);
        DataCore.setScreenMax(1280);
        DataCore.setScreenMin(720);
        // At offset 0.5 the start is 280, half of the extra 560 (1280 − 720). Offset 1 then
        // targets 560.
        DataCore.setXoffset(0.5f);
        SlideWallpaper slide = new SlideWallpaper();
        slide.setSkrol();
        assertEquals(280f, DataCore.getTranslatX(), 0.01f);
        DataCore.setXoffset(1f);
        float last = 280f;
        float first = 0f;
        float step = 0f;
        int steps = 0;
        for (; !slide.endwork && steps < 5000; steps++) {
            slide.setSmoothSlide();
            step = DataCore.getTranslatX() - last;
            if (steps == 0) first = step;
            assertTrue(step >= 0f);
            last = DataCore.getTranslatX();
        }
        // The first step is 1280 divided by 330, 200 or 106 for speeds 0, 1 and 2: about 3.88, 6.4
        // or 12.08 px. The last step is smaller, at most 1.28 px.
        assertEquals(1280f / new int[]{330, 200, 106}[speed], first, 0.001f);
        assertTrue(step < first && step <= 1280f / 1000f); // к концу шаг мельчает
        assertEquals(560f, last, 0.01f);
        return steps;
    }

    @Test
    public void slideEasesToTheOffsetFasterAtHigherSpeed() {
        int slow = slideSteps(0);
        int normal = slideSteps(1);
        int fast = slideSteps(2);
        // A higher speed reaches 560 in fewer steps, and even the fastest takes more than 10.
        assertTrue(slow > normal && normal > fast && fast > 10);
    }

    @Test
    public void sizesScaleWithTheScreen() {
        Operation operation = new Operation();
        CorInfo.setWidStatFon(600); // меньше 1200: уменьшаем картинки
        // Width 600 is half of 1200, so 100 becomes 50 with factor 1.
        assertArrayEquals(new float[]{50f, 1f}, operation.UneversalFonS(100f), 0.001f);
        assertEquals(50f, operation.RealCordinatS(100f), 0.001f);
        CorInfo.setWidStatFon(6);
        // Width 6 still gives 1, not 0.5.
        assertEquals(1f, operation.UneversalFonS(100f)[0], 0.001f);
        CorInfo.setWidStatFon(2400); // больше: картинки как есть, матрица растягивает
        // At 2400 the size stays 100 and 2 is the stretch factor, while RealCordinatS gives 200.
        assertArrayEquals(new float[]{100f, 2f}, operation.UneversalFonS(100f), 0.001f);
        assertEquals(200f, operation.RealCordinatS(100f), 0.001f);
        assertEquals(0f, operation.RealCordinatS(0f), 0f);
    }

    @Test
    public void randomFloatStaysBelowItsBound() {
        Operation operation = new Operation();
        for (int i = 0; i < 100; i++) {
            float r = operation.NextFloat(0.25f); // 0.07, а не 0.7
            assertTrue(r >= 0f && r < 0.25f);
        }
        float tiny = operation.NextFloat(1.0E-5f); // 1.0E-5 без экспоненты
        assertTrue(tiny >= 0f && tiny < 1.0E-5f);
    }
}
