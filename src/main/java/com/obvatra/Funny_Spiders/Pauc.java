package com.obvatra.Funny_Spiders;

import android.graphics.Matrix;

import com.obvatra.Compute.CorInfo;
import com.obvatra.Compute.Operation;
import com.obvatra.SetingsWallpaper.SetInfo;
import com.obvatra.WallpCoreClass.DrawComp;

import java.util.Random;

/**
 * Класс Pauc — поведение одного паучка на сцене.
 * Управляет:
 * - масштабом/размером паучка (зависит от слоя на сцене)
 * - движением по Y (между верхней и нижней границами сцены)
 * - анимацией лап, лица, рта, глаз и вибрацией от касания пользователя
 * - передачей Matrix-трансформаций для отрисовки через синхронизированные методы
 *
 * Паучки распределяются по 3 слоям сцены (EtapSizeP[0..2]),
 * где слой 0 — передний (большой), слой 2 — задний (маленький).
 */
public class Pauc {

    /** Слой, с которого следующий паучок начнёт поиск свободного места. */
    private static int RozPrew = 0;
    /** Количество паучков, уже размещённых на каждом из 3 слоёв сцены. */
    private static int[] layerCounts = {0, 0, 0};
    /** Масштаб спрайта паучка, зависит от слоя. */
    private float mySize = 1.0f;
    /** Базовая скорость движения паучка, зависит от слоя. */
    private float mySpee = 1.0f;
    /** Уникальный индекс этого паучка. */
    private int myIdPauc = 0;
    /** Смещение параллакса при прокрутке сцены. */
    private float myParse = 0f;
    /** true до первого обновления: начальная Y-позиция выбирается случайно. */
    private boolean firstFrame = true;
    /** Вспомогательный объект для расчётов (масштабирование). */
    private Operation operation = new Operation();
    /** Генератор случайных чисел (движение, анимация). */
    private Random random = new Random();

    /** Финальная X-позиция паучка на сцене. */
    public float PauTorsX = 0f;
    /** Финальная Y-позиция паучка на сцене. */
    public float PauTorsY = 0f;
    /** Итоговый масштаб паучка (учитывает слой и настройку размера). */
    public float Scale = 1f;
    /** Матрица трансформации тела паучка. */
    private Matrix torsMatrix = null;
    /** Состояние вибрации из PaucVibrate: [0] — угол наклона, [1] — множитель качания. */
    private float[] RotatToR = {0f, 1f};
    /** X-координата центра поворота тела. */
    private float RotatToX = 0f;
    /** Дополнительный множитель масштаба. */
    private float sizeFactor = 1f;
    /** Вибрация паучка при касании пользователя. */
    private PaucVibrate mPauVibr = null;
    /** Флаг: вибрация паучка активна. */
    private boolean RotatPaucTrue = false;
    /** Мощность вибрации паучка. */
    private float PowerPauVibr = 0f;
    /** Матрица трансформации лица паучка. */
    private Matrix faceMatrix = null;
    /** Базовая X-позиция паучка без учёта параллакса. */
    private float targetX = 0f;
    /** Начальная Y-позиция (верхняя граница допустимого диапазона). */
    private float startY = 0f;
    /** Конечная Y-позиция (нижняя граница допустимого диапазона). */
    private float endY = 0f;
    /** Флаг: нужно выбрать новую позицию и начать движение заново. */
    private boolean PauNewTr = true;
    /** Текущий режим движения: 0 — вниз, 1 — вверх, 2 — пауза/анимация, 3 — касание. */
    private int PauViborD = 0;
    /** Флаг: начало нового сегмента движения/анимации. */
    private boolean NewDeyP = false;
    /** Остаток пути до следующей остановки. */
    private float pathLeft = 0f;
    /** Текущая Y-позиция паучка в процессе движения. */
    float RezulTY = 0f;
    /** Направление последнего Y-движения (0 — вниз, 1 — вверх). */
    float moveSign = 0f;
    /** Матрица трансформации рта паучка. */
    private Matrix smileMatrix = null;
    /** X-координата рта паучка. */
    private float PauSmaiX = 0f;
    /** Y-координата рта паучка. */
    private float PauSmaiY = 0f;
    /** Тип рта: 0 — смех, 1 — касание, 2 — обычный, 3 — вибрация лап. */
    private int TupSmail = 2;
    /**
     * Матрицы глаз в постоянной позиции: [0] — левый глаз, [1] — правый глаз.
     */
    private Matrix[] eyeMatrices = {null, null};
    /**
     * Матрицы моргания: [0] — левый глаз, [1] — правый глаз.
     * Обновляются только пока GlazVib != 0.
     */
    private Matrix[] blinkMatrices = {null, null};
    /**
     * Матрицы зрачков, позиция которых выбирается в ViborZr(): [0] — левый, [1] — правый.
     */
    private Matrix[] pupilMatrices = {null, null};
    /** Фаза моргания: 0 — нет анимации, 1/2/3 — разные фазы. */
    private int GlazVib = 0;
    /** Последняя вычисленная X-координата левого глаза для моргания. */
    private float leftEyeX = 0f;
    /** Последняя вычисленная Y-координата левого глаза для моргания. */
    private float PGlazLY = 0f;
    /** Последняя вычисленная X-координата правого глаза для моргания. */
    private float rightEyeX = 0f;
    /** Последняя вычисленная Y-координата правого глаза для моргания. */
    private float PGlazPY = 0f;
    /** Массив координат глаз [leftX, leftY, rightX, rightY] из ViborZr(). */
    private float[] eyeZone = null;
    /** Счётчик кадров для таймера следующего моргания. */
    private int eyeVibCount = 0;
    /**
     * Длина задержки до следующего моргания в кадрах.
     * Начальное значение 50 — стартовый интервал перед первым миганием.
     */
    private int VibMrBuf = 50;
    /** Флаг: анимация моргания запущена. */
    private boolean eyeVibSwitch = false;
    /** Текущая фаза анимации моргания (0–10). */
    private int eyeVibStep = 0;
    /** Координаты глаз: [leftX, leftY, rightX, rightY]. Заполняется в ViborZr(). */
    private float[] zoneVib = new float[4];
    /** Счётчик кадров для таймера смены зоны глаз. */
    private int zoneCount = 0;
    /**
     * Длина задержки до следующей смены зоны.
     * Начальное значение 50 — стартовый интервал перед первой сменой.
     */
    private int zoneBuffer = 50;
    /** Индекс текущей выбранной зоны (0–5), определяет положение глаз. */
    private int zoneIndex = 0;
    /** Матрицы трёх левых лап паучка. */
    private Matrix[] leftLegMatrices = {null, null, null};
    /** Матрицы трёх правых лап паучка. */
    private Matrix[] rightLegMatrices = {null, null, null};
    /** Углы поворота левых лап. */
    private float[] LapLRotat = {0f, 0f, 0f};
    /** Углы поворота правых лап. */
    private float[] LapPRotat = {0f, 0f, 0f};
    /**
     * Тип анимации лап: 0 — шаг, 1 — вибрация лап, 2 — пауза, 3 — смех,
     * 4 — выбор нового направления, 5 — реакция на касание.
     */
    private int PauTupAnim = 0;
    /** Счётчик кадров паузы. */
    private int stepCount = 0;
    /** true — длительность паузы ещё не выбрана. */
    private boolean stepFlag = true;
    /** true — NewRotat1 нужно вернуть к нулю после касания. */
    boolean PopravcaLap2 = false;
    /** true — NewRotat2 нужно вернуть к нулю после касания. */
    boolean PopravcaLap3 = false;
    /** Направление качания NewRotat3 при реакции на касание (0 — уменьшение, 1 — увеличение). */
    int swayPhase = 0;
    /** Угол качания лап при реакции на касание. */
    float NewRotat3 = 0f;
    /** Смещение лица по Y при смехе (в базовых единицах). */
    private float headOffset = 0f;
    /**
     * Вычисляемое смещение лица в пикселях (headOffset * Scale).
     * Используется при построении матриц лица, глаз и рта.
     */
    private float headOffsetPx = 0f;
    /** Текущий шаг анимации смеха (0–7). */
    private int headStep = 0;
    /** Скорость смещения лица за кадр. */
    private float headSpeed = 0f;
    /** Задержка в конце анимации смеха (в кадрах). */
    private int headDelay = 0;
    /** Угол шага лап. */
    private float NewRotat1 = 0f;
    /** Текущая фаза анимации шага (ShagLap). */
    int legPhase1 = 0;
    /** Скорость вращения лап при шаге (зависит от настроек пользователя). */
    float SpeeLap = 0f;
    /** true — NewRotat1 нужно вернуть к нулю перед вибрацией лап. */
    boolean PopravcaLap = false;
    /** Угол вибрации лап. */
    float NewRotat2 = 0f;
    /** Текущая фаза анимации вибрации лап (VibroLap). */
    int legPhase2 = 0;
    /** Предельные углы четырёх фаз вибрации лап. */
    float[] legLimits = {0f, 0f, 0f, 0f};
    /** Матрица тела, готовая к отправке в рендер-поток. */
    private Matrix torsMatrixOut = null;
    /** Матрица лица для рендер-потока. */
    private Matrix faceMatrixOut = null;
    /** Матрица рта для рендер-потока. */
    private Matrix smileMatrixOut = null;
    /** Матрицы глаз в постоянной позиции для рендер-потока. */
    private Matrix[] eyeMatricesOut = {null, null};
    /** Матрицы моргания для рендер-потока. */
    private Matrix[] blinkMatricesOut = {null, null};
    /** Матрицы зрачков из ViborZr() для рендер-потока. */
    private Matrix[] pupilMatricesOut = {null, null};
    /** Матрицы левых лап для рендер-потока. */
    private Matrix[] leftLegMatricesOut = {null, null, null};
    /** Матрицы правых лап для рендер-потока. */
    private Matrix[] rightLegMatricesOut = {null, null, null};
    /** Фаза моргания для рендер-потока. */
    private int GlazAnim = 0;
    /** Тип рта для рендер-потока. */
    private int TupeSmail = 0;
    /** Поворот тела паучка [угол, центр X, центр Y] для рендер-потока. */
    private float[] RotatPau = {0f, 0f, 0f};
    /** Отрезок [x0, y0, x1, y1] для рендер-потока. */
    private float[] LinePauc = {0f, 0f, 0f, 0f};


    /**
     * Конструктор паучка.
     * При последовательном создании паучков распределяет их по 3 слоям сцены
     * (RozPrew 0→1→2→0→…), увеличивая счётчик паучков на каждом слое и
     * назначая соответствующий масштаб (mySize) и скорость (mySpee).
     */
    public Pauc() {

        // При создании нового набора паучков сбрасываем счётчики слоёв
        if (DrawComp.getCouSzPauc() == -1) {
            // A count of -1 marks the start of a new set. The layer counters and the start layer
            // are static and shared by all instances, so they would otherwise carry over from the
            // previous set.
            RozPrew = 0;
            layerCounts[0] = 0;
            layerCounts[1] = 0;
            layerCounts[2] = 0;
        }
        // The counter is raised before it is read, so after a reset to -1 the first spider gets id
        // 0.
        DrawComp.setCouSzPauc(DrawComp.getCouSzPauc() + 1);
        myIdPauc = DrawComp.getCouSzPauc();

        // Слои перебираются по кругу, пока на одном из них не найдётся свободное место
        boolean needMoreWork = true;
        while (needMoreWork) {
            switch (RozPrew) {
                case 0:
                    // Case 0 fills layer 2, case 1 fills layer 0 and case 2 fills layer 1. RozPrew
                    // advances even after a successful placement, so consecutive spiders go to the
                    // layers in turn. The loop ends only when one of the three getEtapSizeP()
                    // counters is above zero, so at least one must be above zero before a spider
                    // is created.
                    if (DrawComp.getEtapSizeP()[2] > 0) {
                        // Задний слой — маленький и медленный
                        mySize = 0.6f;
                        mySpee = 0.5f;
                        DrawComp.setEtapSizeP(DrawComp.getEtapSizeP()[2] - 1, 2);
                        needMoreWork = false;
                        // Global indices: layer 2 counts from 0, layer 1 starts after
                        // getCouEtapP()[2] entries, and layer 0 starts after getCouEtapP()[1] +
                        // getCouEtapP()[2]. With getCouEtapP() = {3, 4, 5}, layer 2 gets 0 to 4,
                        // layer 1 gets 5 to 8 and layer 0 gets 9 to 11.
                        NewCordinatP.setGlobDrawP(myIdPauc, layerCounts[2]);
                        layerCounts[2]++;
                    }
                    RozPrew = 1;
                    break;
                case 1:
                    if (DrawComp.getEtapSizeP()[0] > 0) {
                        // Передний слой — большой и быстрый
                        mySize = 1f;
                        mySpee = 1f;
                        DrawComp.setEtapSizeP(DrawComp.getEtapSizeP()[0] - 1, 0);
                        needMoreWork = false;
                        NewCordinatP.setGlobDrawP(myIdPauc,
                                layerCounts[0] + (NewCordinatP.getCouEtapP()[1] + NewCordinatP.getCouEtapP()[2]));
                        layerCounts[0]++;
                    }
                    RozPrew = 2;
                    break;
                case 2:
                    if (DrawComp.getEtapSizeP()[1] > 0) {
                        // Средний слой — средний размер и скорость
                        mySize = 0.8f;
                        mySpee = 0.75f;
                        DrawComp.setEtapSizeP(DrawComp.getEtapSizeP()[1] - 1, 1);
                        needMoreWork = false;
                        NewCordinatP.setGlobDrawP(myIdPauc, layerCounts[1] + NewCordinatP.getCouEtapP()[2]);
                        layerCounts[1]++;
                    }
                    RozPrew = 0;
                    break;
                default:
                    break;
            }
        }

        firstFrame = true;
    }

    /**
     * Обновление паучка за один кадр.
     * Последовательно обновляет все подсистемы:
     * PaucTranslat → Lapa → PaucFace → Glaza → Smail → CahcPauc → EndOpe
     *
     * Позиция тела определяется в PaucTranslat(),
     * а лапы, лицо, глаза и рот позиционируются относительно неё.
     */
    public void TorsPauc() {
        // Основное движение и масштаб тела — первым, все подсистемы зависят от PauTorsY/Scale
        PaucTranslat();
        // Смещаем горизонтальное центрирование (компенсация масштаба)
        float shift = operation.RealCordinatS(107) / 2f - operation.RealCordinatS(107) / 2f * Scale;
        // PaucTranslat rebuilds PauTorsX from targetX every frame, so this shift never
        // accumulates. It centres the scaled sprite where an unscaled one would be. With
        // RealCordinatS(107) = 214 and Scale 0.8, the shift is 107 - 85.6 = 21.4, and the centre
        // stays at X + 107.
        PauTorsX = PauTorsX + shift;
        // RotatToX is the horizontal centre of the scaled body and serves as the pivot of the body
        // rotation.
        RotatToX = PauTorsX + operation.RealCordinatS(107) / 2f * Scale;
        // Поворот и отрезок пишутся целиком: рендер-поток читает их под тем же замком
        synchronized (this) {
            // Поворот тела: угол и центр
            setRotatPau(RotatToR[0], 0);
            setRotatPau(RotatToX, 1);
            setRotatPau(0f, 2);
            // Отрезок от верха сцены до тела паучка (для рендер-потока)
            setLinePauc(PauTorsX + operation.RealCordinatS(107) / 2f * Scale, 0);
            setLinePauc(0f, 1);
            setLinePauc(PauTorsX + operation.RealCordinatS(107) / 2f * Scale, 2);
            setLinePauc(PauTorsY + 2, 3);
        }

        // Части паучка — строго после вычисления позиции тела
        Lapa();               // Лапы
        PaucFace();           // Лицо
        Glaza();              // Глаза
        Smail();              // Рот
        torsMatrix = new Matrix();
        torsMatrix.preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        torsMatrix.postTranslate(PauTorsX, PauTorsY);
        // CahcPauc runs after the parts are built. A new angle in RotatToR and a mode change reach
        // the legs, the body offset and the rotation only on the next frame.
        CahcPauc();           // Касание
        EndOpe();             // Запись всех матриц в рендер-выход под блокировкой
        firstFrame = false;
    }

    /**
     * Проверяет касание пальца по паучку.
     * Если палец задел паучка, запускает вибрацию и
     * переключает паучка в режим реакции на касание.
     */
    private void CahcPauc() {
        // Проверяем, нажал ли пользователь на область паучка
        if (SetInfo.getTochTruePau() && CorInfo.getTochDownX() + CorInfo.getGlobalSlideX() * -1f >
                PauTorsX - operation.RealCordinatS(40) * Scale &&
                CorInfo.getTochDownX() + CorInfo.getGlobalSlideX() * -1f <
                        PauTorsX + operation.RealCordinatS(147) * Scale &&
                CorInfo.getTochDownY() + CorInfo.getGlobalSlideY() * -1f > PauTorsY &&
                CorInfo.getTochDownY() + CorInfo.getGlobalSlideY() * -1f <
                        PauTorsY + operation.RealCordinatS(204) * Scale) {
            // Направление вибрации зависит от того, с какой стороны от центра было касание
            float offset = CorInfo.getTochDownX() + CorInfo.getGlobalSlideX() * -1f -
                    (PauTorsX - operation.RealCordinatS(40) * Scale);
            // The hit box spans from RealCordinatS(40) left of PauTorsX to RealCordinatS(147)
            // right of it, 187 units in all. Subtracting half of that makes offset negative for a
            // touch on the left half, which flips the sign of the power. The magnitude is 5 *
            // mySize: 5, 4 or 3 depending on the layer.
            PowerPauVibr = operation.RealCordinatS(187) * Scale / 2f;
            offset = offset - PowerPauVibr;
            PowerPauVibr = 5f * mySize;
            if (offset < 0f) {
                PowerPauVibr = PowerPauVibr * -1f;
            }
            // A new PaucVibrate is created only when none is running. A touch during a vibration
            // keeps the current one and its direction, but still puts the spider back into mode 3.
            if (RotatPaucTrue == false) {
                mPauVibr = new PaucVibrate(PowerPauVibr);
                RotatPaucTrue = true;
            }
            PauViborD = 3;
            PopravcaLap2 = true;
            PopravcaLap3 = true;
        }

        // Обновляем анимацию вибрации паучка
        if (RotatPaucTrue) {
            RotatToR = mPauVibr.Start();
            // PaucVibrate.Start() signals the end with an angle of exactly -1000 or 1000. It is
            // replaced here, together with the sway multiplier, so the next frame never uses it as
            // an angle. The walk then resumes in a random direction: 0 is down, 1 is up.
            if (RotatToR[0] == -1000f || RotatToR[0] == 1000f) {
                // Вибрация завершена — возвращаем паучка к обычному движению
                RotatToR[0] = 0f;
                RotatToR[1] = 1f;
                RotatPaucTrue = false;
                PauViborD = random.nextInt(2);
                PauTupAnim = 0;
                NewDeyP = true;
                TupSmail = 2;
                NewRotat3 = 0f;
            }
        }
    }

    /**
     * Вычисляет матрицу трансформации лица паучка
     * с учётом смещения лица при смехе (headOffsetPx).
     */
    private void PaucFace() {
        faceMatrix = new Matrix();
        faceMatrix.preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        faceMatrix.postTranslate(
                PauTorsX + operation.RealCordinatS(1) * Scale,
                PauTorsY + operation.RealCordinatS(96) * Scale + headOffsetPx);
    }

    /**
     * Перемещает паучка по сцене.
     * Режимы движения (PauViborD):
     * - 0: движение вниз
     * - 1: движение вверх
     * - 2: пауза / ожидание
     * - 3: реакция на касание
     * Позиция ограничена верхней (startY) и нижней (endY) границами сцены.
     */
    private void PaucTranslat() {
        // Масштаб из настроек и слоя; ровно 1 заменяется на 0.98
        Scale = (0.7f + 0.004f * SetInfo.getSetiSizePauc()) * mySize * sizeFactor;
        // Example: size setting 50 on the middle layer with sizeFactor 1 gives (0.7 + 0.2) * 0.8 =
        // 0.72. The comparison is exact, so only a result of exactly 1.0 is replaced.
        if (Scale == 1f) {
            Scale = 0.98f;
        }

        // Определяем границы сцены
        if (CorInfo.getGlobalSlideY() < 0f) {
            // Both branches give |GlobalSlideY| minus one body height (RealCordinatS(204) *
            // Scale), so a spider at startY sits fully above that line.
            startY = CorInfo.getGlobalSlideY() * -1f - operation.RealCordinatS(204) * Scale;
        } else {
            startY = CorInfo.getGlobalSlideY() - operation.RealCordinatS(204) * Scale;
        }
        if (CorInfo.getGlobalSlideY() < 0f) {
            // With a negative slide the lower bound moves up by the same amount. With a positive
            // slide it stays at RealCordinatS(1200).
            endY = operation.RealCordinatS(1200) + CorInfo.getGlobalSlideY();
        } else {
            endY = operation.RealCordinatS(1200);
        }

        // При новом движении выбираем случайное место по X рядом с позицией паучка
        if (PauNewTr == true) {
            float totalPaucs = NewCordinatP.getCouEtapP()[0] + NewCordinatP.getCouEtapP()[1] +
                    NewCordinatP.getCouEtapP()[2];
            // The offset is 100 to 199 units divided by the total spider count, to either side of
            // the slot from getNewCordPauc. With 10 spiders it is 10 to 19.9 units, so more
            // spiders give a smaller jitter.
            float step = (random.nextInt(100) + 100) / totalPaucs;
            if (random.nextBoolean()) step *= -1f;
            targetX = NewCordinatP.getNewCordPauc(myIdPauc) + operation.RealCordinatS(step);
            // A new run starts at the top boundary, so the spider comes in from above while moving
            // down.
            RezulTY = startY;
            PauNewTr = false;
            PauViborD = 0;
            NewDeyP = true;
            PauTupAnim = 0;
            TupSmail = 2;
            PauTorsY = 0f;
            NewRotat2 = 0f;
            NewRotat1 = 0f;
            // Only the first run of a spider starts at a random height, so a new set is spread
            // over the scene instead of starting at startY. Random.nextInt needs a positive bound:
            // the int value of baseY must be at least 1, or it throws IllegalArgumentException.
            if (firstFrame) {
                if (CorInfo.getGlobalSlideY() < 0f) {
                    // With a negative slide the range shrinks by twice the slide. For
                    // RealCordinatS(1200) = 1200, a slide of -100 and a body of 160, the bound is
                    // 1200 - 200 - 160 = 840.
                    float baseY = operation.RealCordinatS(1200) -
                            CorInfo.getGlobalSlideY() * -1f * 2f;
                    baseY = baseY - operation.RealCordinatS(204) * Scale;
                    RezulTY = random.nextInt((int) baseY);
                } else {
                    float baseY = operation.RealCordinatS(1200);
                    baseY = baseY - operation.RealCordinatS(204) * Scale;
                    RezulTY = random.nextInt((int) baseY);
                }
            }
        }

        // Состояния движения
        switch (PauViborD) {
            case 0: // Вниз
                // The spider moves by (RealCordinatS(1) + RealCordinatS(3.5) / 100 * speed) *
                // mySpee per frame, but pathLeft shrinks by an amount without mySpee. A segment
                // therefore lasts the same number of frames on every layer, and back spiders cover
                // less distance. If RealCordinatS returned its argument, at speed 50 the path
                // would drop by 2.4 per frame, so 250 to 449 would last about 105 to 188 frames.
                RezulTY += (operation.RealCordinatS(1f) + operation.RealCordinatS(3.5f) / 100f
                        * SetInfo.getSetiSpeePauc()) * mySpee;
                if (NewDeyP == true) {
                    pathLeft = random.nextInt(200) + 250;
                    // moveSign keeps the last direction after the spider stops. VibroLap and
                    // LapEtap1 pick the leg pose from it.
                    moveSign = 0f;
                    NewDeyP = false;
                }
                pathLeft = pathLeft - (operation.RealCordinatS(0.9f) +
                        operation.RealCordinatS(3) / 100f * SetInfo.getSetiSpeePauc());
                if (pathLeft < 0) {
                    NewDeyP = true;
                    PauViborD = 2;
                }
                break;
            case 1: // Вверх
                RezulTY -= (operation.RealCordinatS(1f) + operation.RealCordinatS(3.5f) / 100f
                        * SetInfo.getSetiSpeePauc()) * mySpee;
                if (NewDeyP == true) {
                    pathLeft = random.nextInt(200) + 250;
                    moveSign = 1f;
                    NewDeyP = false;
                }
                pathLeft = pathLeft - (operation.RealCordinatS(0.9f) +
                        operation.RealCordinatS(3) / 100f * SetInfo.getSetiSpeePauc());
                if (pathLeft < 0) {
                    NewDeyP = true;
                    PauViborD = 2;
                }
                break;
            case 2: // Пауза
                // The position is held here. Mode 2 ends only when the leg cycle reaches
                // PauTupAnim 4 in RospredLap, which picks a new direction and sets NewDeyP.
                if (NewDeyP == true) {
                    PauTupAnim = 1;
                    NewDeyP = false;
                }
                break;
            case 3: // Касание
                // While touched, RezulTY does not change. This mode is left only when the
                // vibration ends in CahcPauc.
                PauTupAnim = 5;
                NewDeyP = false;
                break;
            default:
                break;
        }

        // Параллакс при перелистывании сцены
        if (CorInfo.getSceneSlideX() != 0f) {
            // The three exact comparisons match the only three mySize values the constructor sets.
            // The front layer follows the slide by 1/2, the middle by 1/7 and the back by 1/15.
            if (mySize == 1f) myParse = CorInfo.getSceneSlideX() / 2f;
            if (mySize == 0.8f) myParse = CorInfo.getSceneSlideX() / 7f;
            if (mySize == 0.6f) myParse = CorInfo.getSceneSlideX() / 15f;
        } else {
            myParse = 0f;
        }
        PauTorsX = targetX + myParse;
        // Y-позиция с учётом покачивания от анимации лап
        PauTorsY = RezulTY + (operation.RealCordinatS(NewRotat2 / 1.5f) +
                operation.RealCordinatS(NewRotat3) * RotatToR[1]) * Scale;

        // Ушли за верхнюю границу — начинаем заново; дошли до нижней — движемся вверх
        if (PauViborD == 0 || PauViborD == 1) {
            // Bounds are checked only while walking, so a pause or a touch never restarts or turns
            // the spider. Passing above startY, which happens when walking up, sets PauNewTr, and
            // the spider re-enters from the top on the next frame.
            if (startY > PauTorsY) {
                PauNewTr = true;
            }
            // Coming within one body height of endY turns the spider up. NewDeyP makes case 1
            // choose a fresh path length.
            if (endY - operation.RealCordinatS(204) * Scale < PauTorsY) {
                NewDeyP = true;
                PauViborD = 1;
            }
        }
    }

    /**
     * Вычисляет матрицу трансформации рта паучка.
     * Позиция рта зависит от его типа TupSmail.
     */
    private void Smail() {
        // Only the type is published here. The mouth matrix reaches the reader later, in EndOpe.
        setTupeSmail(TupSmail);
        smileMatrix = new Matrix();
        switch (TupSmail) {
            case 0:
                PauSmaiX = operation.RealCordinatS(11) * Scale;
                PauSmaiY = operation.RealCordinatS(161) * Scale;
                PauSmaiX = PauTorsX + PauSmaiX;
                PauSmaiY = PauTorsY + PauSmaiY;
                break;
            case 1:
                PauSmaiX = operation.RealCordinatS(22) * Scale;
                PauSmaiY = operation.RealCordinatS(172) * Scale;
                PauSmaiX = PauTorsX + PauSmaiX;
                PauSmaiY = PauTorsY + PauSmaiY;
                break;
            case 2:
                PauSmaiX = operation.RealCordinatS(31) * Scale;
                PauSmaiY = operation.RealCordinatS(176) * Scale;
                PauSmaiX = PauTorsX + PauSmaiX;
                PauSmaiY = PauTorsY + PauSmaiY;
                break;
            case 3:
                PauSmaiX = operation.RealCordinatS(37) * Scale;
                PauSmaiY = operation.RealCordinatS(182) * Scale;
                PauSmaiX = PauTorsX + PauSmaiX;
                PauSmaiY = PauTorsY + PauSmaiY;
                break;
            default:
                break;
        }
        smileMatrix.preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        // headOffsetPx moves the mouth together with the face during a laugh.
        smileMatrix.postTranslate(PauSmaiX, PauSmaiY + headOffsetPx);
    }

    /**
     * Вычисляет все матрицы глаз и моргания.
     * Включает в себя:
     * 1. Глаза в постоянной позиции.
     * 2. Зрачки в позиции, периодически выбираемой в ViborZr().
     * 3. Анимацию моргания по таймеру.
     */
    private void Glaza() {
        eyeMatrices[0] = new Matrix();
        eyeMatrices[1] = new Matrix();

        // Левый глаз — постоянная позиция с учётом масштаба
        eyeMatrices[0].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        eyeMatrices[0].postTranslate(
                operation.RealCordinatS(23) * Scale + PauTorsX,
                operation.RealCordinatS(108) * Scale + PauTorsY + headOffsetPx);

        // Правый глаз
        eyeMatrices[1].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        eyeMatrices[1].postTranslate(
                operation.RealCordinatS(55) * Scale + PauTorsX,
                operation.RealCordinatS(108) * Scale + PauTorsY + headOffsetPx);

        // Получаем текущую зону и вычисляем по ней матрицы зрачков
        eyeZone = ViborZr();
        pupilMatrices[0] = new Matrix();
        pupilMatrices[1] = new Matrix();
        pupilMatrices[0].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        pupilMatrices[0].postTranslate(
                PauTorsX + eyeZone[0] * Scale,
                PauTorsY + eyeZone[1] * Scale + headOffsetPx);
        pupilMatrices[1].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        pupilMatrices[1].postTranslate(
                PauTorsX + eyeZone[2] * Scale,
                PauTorsY + eyeZone[3] * Scale + headOffsetPx);

        // Таймер моргания
        eyeVibCount++;
        // The next blink comes 50 to 149 frames later.
        if (eyeVibCount > VibMrBuf) {
            eyeVibSwitch = true;
            VibMrBuf = new Random().nextInt(100) + 50;
            eyeVibCount = 0;
        }

        // Анимация моргания — фазы 1, 2, 3, 2, 1, каждая держится два кадра
        if (eyeVibSwitch) {
            switch (eyeVibStep) {
                case 0:
                    GlazVib = 1;
                    eyeVibStep = 1;
                    break;
                case 1:
                    GlazVib = 1;
                    eyeVibStep = 2;
                    break;
                case 2:
                    GlazVib = 2;
                    eyeVibStep = 3;
                    break;
                case 3:
                    GlazVib = 2;
                    eyeVibStep = 4;
                    break;
                case 4:
                    GlazVib = 3;
                    eyeVibStep = 5;
                    break;
                case 5:
                    GlazVib = 3;
                    eyeVibStep = 6;
                    break;
                case 6:
                    GlazVib = 2;
                    eyeVibStep = 7;
                    break;
                case 7:
                    GlazVib = 2;
                    eyeVibStep = 8;
                    break;
                case 8:
                    GlazVib = 1;
                    eyeVibStep = 9;
                    break;
                case 9:
                    GlazVib = 1;
                    eyeVibStep = 10;
                    break;
                case 10:
                    GlazVib = 0;
                    eyeVibStep = 0;
                    eyeVibSwitch = false;
                    break;
                default:
                    break;
            }
        }

        // Вычисление позиций глаз для разных фаз моргания
        switch (GlazVib) {
            // Phases 2 and 3 use the same positions. Only the phase value published through
            // setGlazAnim tells them apart.
            case 1:
                leftEyeX = PauTorsX + operation.RealCordinatS(24) * Scale;
                PGlazLY = PauTorsY + operation.RealCordinatS(108) * Scale;
                rightEyeX = PauTorsX + operation.RealCordinatS(56) * Scale;
                PGlazPY = PauTorsY + operation.RealCordinatS(108) * Scale;
                break;
            case 2:
                leftEyeX = PauTorsX + operation.RealCordinatS(22) * Scale;
                PGlazLY = PauTorsY + operation.RealCordinatS(108) * Scale;
                rightEyeX = PauTorsX + operation.RealCordinatS(55) * Scale;
                PGlazPY = PauTorsY + operation.RealCordinatS(108) * Scale;
                break;
            case 3:
                leftEyeX = PauTorsX + operation.RealCordinatS(22) * Scale;
                PGlazLY = PauTorsY + operation.RealCordinatS(108) * Scale;
                rightEyeX = PauTorsX + operation.RealCordinatS(55) * Scale;
                PGlazPY = PauTorsY + operation.RealCordinatS(108) * Scale;
                break;
        }

        // Матрицы моргания обновляются только при активном моргании (не 0)
        if (GlazVib != 0) {
            setGlazAnim(GlazVib);
            blinkMatrices[0] = new Matrix();
            blinkMatrices[1] = new Matrix();
            blinkMatrices[0].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
            blinkMatrices[0].postTranslate(leftEyeX, PGlazLY + headOffsetPx);
            blinkMatrices[1].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
            blinkMatrices[1].postTranslate(rightEyeX, PGlazPY + headOffsetPx);
        } else {
            // Between blinks the last matrices are kept, and before the first blink they are null.
            // A reader has to check getGlazAnim() for 0 before using getMA4().
            setGlazAnim(0);
        }
    }

    /**
     * Определяет текущую зону, в которую смотрит паучок.
     * Позиция зоны периодически выбирается случайно из 6 предустановленных вариантов.
     * @return Массив [leftX, leftY, rightX, rightY] с координатами обоих глаз.
     */
    private float[] ViborZr() {
        zoneCount++;
        // The gaze changes every 50 to 149 frames to one of six positions.
        if (zoneCount > zoneBuffer) {
            zoneIndex = new Random().nextInt(6);
            zoneBuffer = new Random().nextInt(100) + 50;
            zoneCount = 0;
        }
        // 6 предустановленных позиций глаз
        switch (zoneIndex) {
            case 0:
                zoneVib[0] = operation.RealCordinatS(35); zoneVib[1] = operation.RealCordinatS(131);
                zoneVib[2] = operation.RealCordinatS(57); zoneVib[3] = operation.RealCordinatS(131);
                break;
            case 1:
                zoneVib[0] = operation.RealCordinatS(35); zoneVib[1] = operation.RealCordinatS(126);
                zoneVib[2] = operation.RealCordinatS(68); zoneVib[3] = operation.RealCordinatS(126);
                break;
            case 2:
                zoneVib[0] = operation.RealCordinatS(24); zoneVib[1] = operation.RealCordinatS(126);
                zoneVib[2] = operation.RealCordinatS(56); zoneVib[3] = operation.RealCordinatS(126);
                break;
            case 3:
                zoneVib[0] = operation.RealCordinatS(30); zoneVib[1] = operation.RealCordinatS(108);
                zoneVib[2] = operation.RealCordinatS(62); zoneVib[3] = operation.RealCordinatS(108);
                break;
            case 4:
                zoneVib[0] = operation.RealCordinatS(39); zoneVib[1] = operation.RealCordinatS(111);
                zoneVib[2] = operation.RealCordinatS(71); zoneVib[3] = operation.RealCordinatS(111);
                break;
            case 5:
                zoneVib[0] = operation.RealCordinatS(20); zoneVib[1] = operation.RealCordinatS(111);
                zoneVib[2] = operation.RealCordinatS(53); zoneVib[3] = operation.RealCordinatS(111);
                break;
        }
        // The same array is returned every time, and eyeZone refers to it, not to a copy. Its
        // values are already passed through RealCordinatS and are multiplied by Scale where they
        // are used.
        return zoneVib;
    }


    /**
     * Advances the leg state machine, then builds the six leg matrices from LapLRotat and
     * LapPRotat.
     */
    private void Lapa() {
        RospredLap();

        // === Левые лапы ===
        leftLegMatrices[0] = new Matrix();
        leftLegMatrices[1] = new Matrix();
        leftLegMatrices[2] = new Matrix();

        // With preRotate, then preScale, then postTranslate, the product is T * R * S. A point is
        // scaled first, then rotated about the pivot, then moved next to the body. That is why the
        // pivot is given in already scaled units, RealCordinatS(x) * Scale.
        leftLegMatrices[0].preRotate(LapLRotat[0], operation.RealCordinatS(68) * Scale, operation.RealCordinatS(15) * Scale);
        leftLegMatrices[0].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        leftLegMatrices[0].postTranslate(operation.RealCordinatS(-36) * Scale + PauTorsX, operation.RealCordinatS(4) * Scale + PauTorsY);

        leftLegMatrices[1].preRotate(LapLRotat[1], operation.RealCordinatS(66) * Scale, operation.RealCordinatS(11) * Scale);
        leftLegMatrices[1].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        leftLegMatrices[1].postTranslate(operation.RealCordinatS(-51) * Scale + PauTorsX, operation.RealCordinatS(54) * Scale + PauTorsY);

        leftLegMatrices[2].preRotate(LapLRotat[2], operation.RealCordinatS(63) * Scale, operation.RealCordinatS(10) * Scale);
        leftLegMatrices[2].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        leftLegMatrices[2].postTranslate(operation.RealCordinatS(-44) * Scale + PauTorsX, operation.RealCordinatS(98) * Scale + PauTorsY);

        // === Правые лапы ===
        rightLegMatrices[0] = new Matrix();
        rightLegMatrices[1] = new Matrix();
        rightLegMatrices[2] = new Matrix();

        rightLegMatrices[0].preRotate(LapPRotat[0], operation.RealCordinatS(12) * Scale, operation.RealCordinatS(16) * Scale);
        rightLegMatrices[0].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        rightLegMatrices[0].postTranslate(operation.RealCordinatS(63) * Scale + PauTorsX, operation.RealCordinatS(2) * Scale + PauTorsY);

        rightLegMatrices[1].preRotate(LapPRotat[1], operation.RealCordinatS(11) * Scale, operation.RealCordinatS(10) * Scale);
        rightLegMatrices[1].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        rightLegMatrices[1].postTranslate(operation.RealCordinatS(82) * Scale + PauTorsX, operation.RealCordinatS(54) * Scale + PauTorsY);

        rightLegMatrices[2].preRotate(LapPRotat[2], operation.RealCordinatS(12) * Scale, operation.RealCordinatS(11) * Scale);
        rightLegMatrices[2].preScale(CorInfo.getCoreZoom() * Scale, CorInfo.getCoreZoom() * Scale);
        rightLegMatrices[2].postTranslate(operation.RealCordinatS(76) * Scale + PauTorsX, operation.RealCordinatS(96) * Scale + PauTorsY);
    }

    /**
     * Cycle: 0 walk, then (when PaucTranslat stops the spider) 1 damped vibration, then 2 pause,
     * then 3 laugh or 4, then back to 0 with a new direction. State 5 is entered from PaucTranslat
     * in touch mode and left in CahcPauc.
     */
    private void RospredLap() {
        switch (PauTupAnim) {
            case 0:        // Шаг
                ShagLap();
                break;
            case 1:        // Вибрация лап после остановки
                VibroLap();
                break;
            case 2:        // Пауза — ожидание перед следующей анимацией
                if (stepFlag) {
                    // The pause lasts stepCount + 1 frames, that is 26 to 50.
                    stepCount = random.nextInt(25) + 25;
                    stepFlag = false;
                }
                stepCount--;
                if (stepCount < 0) {
                    stepFlag = true;
                    stepCount = 0;
                    // nextInt(100) > 50 holds for 51 to 99, which is 49 of 100 values, so a laugh
                    // follows slightly less than half of the pauses.
                    if (random.nextInt(100) > 50) {
                        PauTupAnim = 3;   // Смех
                    } else {
                        PauTupAnim = 4;   // Новое направление
                    }
                }
                break;
            case 3:        // Смех
                swayHead();
                break;
            case 4:        // Случайное направление и снова шаг
                PauViborD = random.nextInt(2);
                PauTupAnim = 0;
                NewDeyP = true;
                TupSmail = 2;
                break;
            case 5:        // Реакция на касание
                LapEtap1();
                break;
        }
    }

    // ============================================================
    //  LapEtap1 — реакция на касание
    //  Углы шага и вибрации возвращаются к нулю,
    //  а лапы качаются в пределах ±8 градусов
    // ============================================================

    private void LapEtap1() {
        TupSmail = 1;
        if (PopravcaLap2) {
            // NewRotat1 and NewRotat2 ease back to 0 by SpeeLap per frame. A positive value may
            // step below zero. On the next frame the negative branch brings it up and clamps it at
            // 0, which ends the correction. SpeeLap is the walk speed from the last ShagLap call.
            if (NewRotat1 < 0f) {
                NewRotat1 = NewRotat1 + SpeeLap;
                if (NewRotat1 > 0f) {
                    NewRotat1 = 0f;
                    PopravcaLap2 = false;
                }
            } else if (NewRotat1 > 0f) {
                NewRotat1 = NewRotat1 - SpeeLap;
            } else {
                NewRotat1 = 0f;
                PopravcaLap2 = false;
            }
        }
        if (PopravcaLap3) {
            if (NewRotat2 < 0f) {
                NewRotat2 = NewRotat2 + SpeeLap;
                if (NewRotat2 > 0f) {
                    NewRotat2 = 0f;
                    PopravcaLap3 = false;
                }
            } else if (NewRotat2 > 0f) {
                NewRotat2 = NewRotat2 - SpeeLap;
            } else {
                NewRotat2 = 0f;
                PopravcaLap3 = false;
            }
        }
        switch (swayPhase) {
            // Steps of 1.3 overshoot before the clamp. From 0 the angle goes -1.3, ..., -7.8,
            // -9.1, then is set to -8 and the direction turns. swayPhase is not reset, so a new
            // touch continues from the current phase.
            case 0: if (NewRotat3 > -8.0f) NewRotat3 -= 1.3f; else { swayPhase = 1; NewRotat3 = -8.0f; } break;
            case 1: if (NewRotat3 < 8.0f) NewRotat3 += 1.3f; else { swayPhase = 0; NewRotat3 = 8.0f; } break;
        }
        // The touch sway uses the same leg pose as the one after the last walk direction.
        if (moveSign == 0) RotatLap(1); else RotatLap(2);
    }

    // ============================================================
    //  swayHead — смех: лицо несколько раз смещается вверх-вниз
    // ============================================================
    private void swayHead() {
        // Each swing goes in steps of 1.8 until it passes ±3, so the face actually reaches ±3.6:
        // 0, -1.8, -3.6, then back through 0 to 3.6. There are three upward and two downward
        // swings, then a return to exactly 0 and 30 frames of stillness.
        headSpeed = 1.8f;
        TupSmail = 0;

        switch (headStep) {
            case 0: // Вверх
                if (headOffset > -3.0f) {
                    headOffset -= headSpeed;
                } else {
                    headStep = 1;
                }
                break;
            case 1: // Вниз
                if (headOffset < 3.0f) {
                    headOffset += headSpeed;
                } else {
                    headStep = 2;
                }
                break;
            case 2: // Вверх
                if (headOffset > -3.0f) {
                    headOffset -= headSpeed;
                } else {
                    headStep = 3;
                }
                break;
            case 3: // Вниз
                if (headOffset < 3.0f) {
                    headOffset += headSpeed;
                } else {
                    headStep = 4;
                }
                break;
            case 4: // Вверх
                if (headOffset > -3.0f) {
                    headOffset -= headSpeed;
                } else {
                    headStep = 5;
                }
                break;
            case 5: // Возврат к центру
                if (headOffset < 0.0f) {
                    headOffset += headSpeed;
                } else {
                    headStep = 6;
                    headDelay = 30;
                }
                break;
            case 6: // Пауза после возврата к центру
                if (headDelay > 0) {
                    headDelay--;
                } else {
                    headStep = 7;
                    headDelay = 0;
                }
                break;
            case 7: // Конец анимации
                // The end hands over to state 4, which starts a new walk.
                TupSmail = 2;
                headStep = 0;
                PauTupAnim = 4;
                break;
        }

        // This is converted on every laugh frame. Outside a laugh, headOffsetPx keeps the last
        // converted value.
        headOffsetPx = operation.RealCordinatS(headOffset) * Scale;
    }

    // ============================================================
    //  ShagLap — обычная ходьба: угол лап качается в пределах ±8
    // ============================================================
    private void ShagLap() {
        // Example: speed setting 50 gives 1.3 + 1.75 = 3.05 degrees per frame.
        SpeeLap = 1.3f + 0.035f * SetInfo.getSetiSpeePauc();

        switch (legPhase1) {
            case 0:
                if (NewRotat1 > -8.0f) NewRotat1 -= SpeeLap;
                else { legPhase1 = 1; NewRotat1 = -8.0f; }
                break;
            case 1:
                if (NewRotat1 < 8.0f) NewRotat1 += SpeeLap;
                else { legPhase1 = 0; NewRotat1 = 8.0f; }
                break;
        }

        // Marks NewRotat1 as off zero, so VibroLap first eases it back before its own swing.
        PopravcaLap = true;
        RotatLap(0);
    }

    // ============================================================
    //  VibroLap — затухающая вибрация лап после остановки
    //  Угол проходит четыре убывающих предела и возвращается к нулю,
    //  после чего начинается пауза
    // ============================================================
    private void VibroLap() {
        TupSmail = 3;

        if (PopravcaLap) {
            if (NewRotat1 < 0f) {
                NewRotat1 = NewRotat1 + SpeeLap;
                if (NewRotat1 > 0f) { NewRotat1 = 0f; PopravcaLap = false; }
            } else if (NewRotat1 > 0f) {
                NewRotat1 = NewRotat1 - SpeeLap;
            } else {
                NewRotat1 = 0f;
                PopravcaLap = false;
            }
        }

        // The limits shrink in size and alternate in sign. At speed setting 50 they are -20.5,
        // 12.5, -7.5 and 3.5, with a base step of 2.7, which gives a damped swing. After the angle
        // returns to 0, PauTupAnim becomes 2 and the pause starts.
        float swipeW = 1.2f + 0.03f * SetInfo.getSetiSpeePauc();
        legLimits[0] = -(8f + 0.25f * SetInfo.getSetiSpeePauc());
        legLimits[1] = 6f + 0.13f * SetInfo.getSetiSpeePauc();
        legLimits[2] = -(4f + 0.07f * SetInfo.getSetiSpeePauc());
        legLimits[3] = 2f + 0.03f * SetInfo.getSetiSpeePauc();

        switch (legPhase2) {
            case 0: if (NewRotat2 > legLimits[0]) NewRotat2 -= swipeW * 1.5f; else { legPhase2=1; NewRotat2=legLimits[0]; } break;
            case 1: if (NewRotat2 < legLimits[1]) NewRotat2 += swipeW * 1.35f; else { legPhase2=2; NewRotat2=legLimits[1]; } break;
            case 2: if (NewRotat2 > legLimits[2]) NewRotat2 -= swipeW * 1.2f; else { legPhase2=3; NewRotat2=legLimits[2]; } break;
            case 3: if (NewRotat2 < legLimits[3]) NewRotat2 += swipeW * 0.9f; else { legPhase2=4; NewRotat2=legLimits[3]; } break;
            case 4: if (NewRotat2 > 0f) NewRotat2 -= swipeW * 0.75f; else { legPhase2=0; NewRotat2=0f; PauTupAnim=2; } break;
        }
        if (moveSign == 0) RotatLap(1); else RotatLap(2);
    }

    // ============================================================
    //  RotatLap — углы поворота лап:
    //  0 — шаг, 1 — после движения вниз, 2 — после движения вверх
    // ============================================================
    private void RotatLap(int RVib) {
        switch (RVib){
            case 0:
                // Walk pose: on each side the front and back legs share the sign of NewRotat1 and
                // the middle leg takes the opposite sign, so the legs alternate.
                LapLRotat[0] = NewRotat1;
                LapPRotat[1] = NewRotat1 * -1f;
                LapLRotat[2] = NewRotat1;
                LapPRotat[0] = NewRotat1;
                LapLRotat[1] = NewRotat1 * -1f;
                LapPRotat[2] = NewRotat1;
                break;
            case 1:
                // After moving down (case 1) and after moving up (case 2), NewRotat2 is applied
                // with mirrored signs. NewRotat3 times the vibration multiplier is added to all
                // six legs equally.
                LapLRotat[0] = NewRotat1 + NewRotat2 + NewRotat3 * RotatToR[1];
                LapPRotat[1] = NewRotat1 * -1f + NewRotat2 * -1f + NewRotat3 * RotatToR[1];
                LapLRotat[2] = NewRotat1 + NewRotat2 + NewRotat3 * RotatToR[1];
                LapPRotat[0] = NewRotat1 + NewRotat2 * -1f + NewRotat3 * RotatToR[1];
                LapLRotat[1] = NewRotat1 * -1f + NewRotat2 + NewRotat3 * RotatToR[1];
                LapPRotat[2] = NewRotat1 + NewRotat2 * -1f + NewRotat3 * RotatToR[1];
                break;
            case 2:
                LapLRotat[0] = (NewRotat1 + NewRotat2) * -1f + NewRotat3 * RotatToR[1];
                LapPRotat[1] = NewRotat1 + NewRotat2 + NewRotat3 * RotatToR[1];
                LapLRotat[2] = (NewRotat1 + NewRotat2) * -1f + NewRotat3 * RotatToR[1];
                LapPRotat[0] = NewRotat1 * -1f + NewRotat2 + NewRotat3 * RotatToR[1];
                LapLRotat[1] = NewRotat1 + NewRotat2 * -1f + NewRotat3 * RotatToR[1];
                LapPRotat[2] = NewRotat1 * -1f + NewRotat2 + NewRotat3 * RotatToR[1];
                break;
        }
    }

    /**
     * Every matrix handed over here was allocated in this frame and is not changed afterwards by
     * this class, so a reader holding one sees a whole transform. The setters take the same lock,
     * so a reader that needs all parts from one frame has to hold the lock on this object across
     * all of its getter calls.
     */
    public synchronized void EndOpe() {
        setMA1(torsMatrix);
        setMA2(smileMatrix);
        setMA3(eyeMatrices[0], 0);
        setMA3(eyeMatrices[1], 1);
        setMA5(pupilMatrices[0], 0);
        setMA5(pupilMatrices[1], 1);
        setMA4(blinkMatrices[0], 0);
        setMA4(blinkMatrices[1], 1);
        setMA6(leftLegMatrices[0], 0);
        setMA6(leftLegMatrices[1], 1);
        setMA6(leftLegMatrices[2], 2);
        setMA7(rightLegMatrices[0], 0);
        setMA7(rightLegMatrices[1], 1);
        setMA7(rightLegMatrices[2], 2);
        setMA8(faceMatrix);
    }

    public synchronized void setMA1(Matrix m) {
        torsMatrixOut = m;
    }
    public synchronized Matrix getMA1() {
        return torsMatrixOut;
    }

    public synchronized void setMA8(Matrix m) {
        faceMatrixOut = m;
    }
    public synchronized Matrix getMA8() {
        return faceMatrixOut;
    }

    public synchronized void setMA2(Matrix m) {
        smileMatrixOut =m;
    }
    public synchronized Matrix getMA2() {
        return smileMatrixOut;
    }

    public synchronized void setMA3(Matrix m, int in) {
        eyeMatricesOut[in] = m;
    }
    public synchronized Matrix getMA3(int in) {
        return eyeMatricesOut[in];
    }

    public synchronized void setMA4(Matrix m, int in) {
        blinkMatricesOut[in] = m;
    }
    public synchronized Matrix getMA4(int in) {
        return blinkMatricesOut[in];
    }

    public synchronized void setMA5(Matrix m, int in) {
        pupilMatricesOut[in] = m;
    }
    public synchronized Matrix getMA5(int in) {
        return pupilMatricesOut[in];
    }

    public synchronized void setMA6(Matrix m, int in) {
        leftLegMatricesOut[in] = m;
    }
    public synchronized Matrix getMA6(int in) {
        return leftLegMatricesOut[in];
    }

    public synchronized void setMA7(Matrix m, int in) {
        rightLegMatricesOut[in] = m;
    }
    public synchronized Matrix getMA7(int in) {
        return rightLegMatricesOut[in];
    }

    public synchronized void setGlazAnim(int m) {
        GlazAnim = m;
    }
    public synchronized int getGlazAnim() {
        return GlazAnim;
    }

    public synchronized void setTupeSmail(int m) {
        TupeSmail = m;
    }
    public synchronized int getTupeSmail() {
        return TupeSmail;
    }

    public synchronized void setRotatPau(float m, int id) {
        RotatPau[id] = m;
    }
    public synchronized float getRotatPau(int id) {
        return RotatPau[id];
    }

    public synchronized void setLinePauc(float m, int id) {
        LinePauc[id] = m;
    }
    /**
     * Returns the array itself. Its values can change as soon as the lock is released, so a caller
     * that needs all four together should copy them inside a block synchronized on this object.
     */
    public synchronized float[] getLinePauc() {
        return LinePauc;
    }
}
