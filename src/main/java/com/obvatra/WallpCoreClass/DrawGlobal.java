/*
 * Draws one frame of the wallpaper onto a given Canvas: a rotated and scaled sky bitmap, a second
 * picture bitmap, then every spider. Spiders are visited in the order given by
 * NewCordinatP.getGlobDrawP. Their geometry comes from the Pauc objects and type ids held in
 * DrawComp, so DrawComp has to have filled them before the first frame. For each spider the canvas
 * is rotated and a web line is drawn, then legs, body, eyes, face and mouth are drawn as bitmaps
 * with matrices taken from Pauc. Each group sits in its own try, so one failing part does not stop
 * the rest.
 */
package com.obvatra.WallpCoreClass;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.obvatra.Compute.CorInfo;
import com.obvatra.Compute.Operation;
import com.obvatra.Funny_Spiders.NewCordinatP;
import com.obvatra.SetingsWallpaper.SetInfo;

public class DrawGlobal 
{
    /**
     * Sky and picture matrices are rebuilt on every DrawSky call, so a zoom change in CorInfo
     * takes effect on the next frame.
     */
    Matrix MatSky=null;
    Matrix MatCart=null;
    Paint mPauPai=null;
    /**
     * count, paucIndex and index are per-frame loop state, reset and reused on each DrawPauc call.
     */
    int count=0;
    int paucIndex=0;
    int index=0;
    float StrocePaucW=1.0f;
    Operation operation=new Operation();
	
	public DrawGlobal()
	{
		
	}
	
	/**
	 * The sky goes first so the spiders are painted over it.
	 */
	public void  StartDraw(Canvas c)
	{
	    DrawSky(c);
		DrawPauc(c);
	}
	
	
	
	/**
	 * preRotate, then preScale, then postTranslate yields T·R·S, so each bitmap point is first
	 * scaled by the zoom, then rotated 43.91 degrees about the pivot, then moved by the offset.
	 */
	private void DrawSky(Canvas c)
    {

		//COСТАВЛЯЕМ МАТРИЦУ НЕБА, ПОВОРОТ 43,91 ГРАДУСА
		MatSky=new Matrix();
        //Установка начальной точки вращения
		MatSky.preRotate(43.91f,
		operation.RealCordinatS(50), 
		operation.RealCordinatS(213));	
		//масштабирование
		MatSky.preScale(CorInfo.getCoreZoom(),CorInfo.getCoreZoom());
		//перемещение
		//Установка координат положения на экране
		MatSky.postTranslate
				((int)operation.RealCordinatS(407),
						operation.RealCordinatS(-96));
		//рисуем небо
		c.drawBitmap(Resurs.BitSky,MatSky,null);
		
		
		
        //CОСТАВЛЯЕМ МАТРИЦЫ КАРТИНКИ
		MatCart=new Matrix();
		//масштабирование
		MatCart.preScale(CorInfo.getCoreZoom(),CorInfo.getCoreZoom());
		//Установка координат положения на экране
		MatCart.postTranslate
		((int)operation.RealCordinatS(114),
		  (int)operation.RealCordinatS(648));
		//рисуем картинку
		c.drawBitmap(Resurs.BitCart,MatCart,null);
	}
    //_______________________________________________________
	private void DrawPauc(Canvas c)
    {
		// index walks draw positions 0..count-1, and getGlobDrawP maps each position to a spider
		// slot, so drawing order can differ from slot order.
		count=SetInfo.getSetiCouPauc(0)+SetInfo.getSetiCouPauc(1)
			+SetInfo.getSetiCouPauc(2)+SetInfo.getSetiCouPauc(3)
			+SetInfo.getSetiCouPauc(4);
		paucIndex=0;
	    index=0;
		while(count!=index)	
		{
		   paucIndex=NewCordinatP.getGlobDrawP(index);
		
		 try
		  {
			//Устанавливаем центр поворота	
		    synchronized (DrawComp.getPauc(paucIndex)) {//поворот читается целиком, под замком паука
			    // This rotation stays on the canvas for the web line and for every bitmap part of
			    // this spider, until the restore at the end of the iteration.
			    c.rotate(DrawComp.getPauc(paucIndex).getRotatPau(0),//поворот для паутины 
		  				 DrawComp.getPauc(paucIndex).getRotatPau(1), 
		  				 DrawComp.getPauc(paucIndex).getRotatPau(2));
		    }
		    mPauPai=new Paint();
		    mPauPai.setColor(Color.WHITE);
			mPauPai.setAntiAlias(true);
			//устанавливаем толщину линии
			if(SetInfo.getStroceTrueP())
			{
				// Fixed width of 1.5 passed through RealCordinatS.
				StrocePaucW=operation.RealCordinatS(1.5f);
			}
			else
			{
				// The setting maps linearly: setting 4 gives 0.1+0.4=0.5.
				StrocePaucW=0.1f+(0.1f*SetInfo.getSetiStrocePauc());
			}
			mPauPai.setStrokeWidth(StrocePaucW);
			synchronized (DrawComp.getPauc(paucIndex)) {//отрезок читается целиком, под замком паука
				c.drawLine(DrawComp.getPauc(paucIndex).getLinePauc()[0],//А_Х 
						   DrawComp.getPauc(paucIndex).getLinePauc()[1],//А_Y 
						   DrawComp.getPauc(paucIndex).getLinePauc()[2],//B_X 
						   DrawComp.getPauc(paucIndex).getLinePauc()[3], mPauPai);//B_Y		
			}
		  }
		 catch(Exception e)
		  {
			 // An exception here skips the line, but the bitmap groups below still draw in
			 // whatever rotation was already applied.
			 Log.d("MyFilter"," - Ошибка тут_1");	
		  }
		
		
		// The three left-leg bitmaps take matrices 0..2 from the Pauc in the same order as
		// BitLapaL.
		try
		  {
			//ЛАПА ЛЕВАЯ гор
		    c.drawBitmap(Resurs.BitLapaL[0],DrawComp.getPauc(paucIndex).getMA6(0),null);
			//ЛАПА ЛЕВАЯ сред
		    c.drawBitmap(Resurs.BitLapaL[1],DrawComp.getPauc(paucIndex).getMA6(1),null);
			//ЛАПА ЛЕВАЯ низ
		    c.drawBitmap(Resurs.BitLapaL[2],DrawComp.getPauc(paucIndex).getMA6(2),null);	
		  }
		catch(Exception e)
		  {
			 Log.d("MyFilter"," - Ошибка тут_2");	
		  }
		
		
		try
		  {
			//Лапа ПРАВАЯ гор
		    c.drawBitmap(Resurs.BitLapaP[0],DrawComp.getPauc(paucIndex).getMA7(0),null);
		    //Лапа ПРАВАЯ сред
		    c.drawBitmap(Resurs.BitLapaP[1],DrawComp.getPauc(paucIndex).getMA7(1),null);
	        //Лапа Правая низ
		    c.drawBitmap(Resurs.BitLapaP[2],DrawComp.getPauc(paucIndex).getMA7(2),null);
		  }
		catch(Exception e)
		  {
			 Log.d("MyFilter"," - Ошибка тут_3");	
		  }
		
		
		// The body bitmap is chosen by the spider's type from PushIdPauc, the random order built
		// by DrawComp.PauDrR.
		try
		  {
			//ТУЛОВИЩЕ
	        c.drawBitmap(Resurs.BitTors[DrawComp.getPushIdPauc(paucIndex)],DrawComp.getPauc(paucIndex).getMA1(),null);
		  }
		catch(Exception e)
		  {
			 Log.d("MyFilter"," - Ошибка тут_4 - "+e);	
		  }
		
		
		try 
		  {
			//ГЛАЗА ОБЫЧНЫЕ ЛЕВЫЕ
	        c.drawBitmap(Resurs.BitGlazL[0],DrawComp.getPauc(paucIndex).getMA3(0),null);
		    //ГЛАЗА ОБЫЧНЫЕ ПРАВЫЕ
		    c.drawBitmap(Resurs.BitGlazP[0],DrawComp.getPauc(paucIndex).getMA3(1),null);
		  }
		catch(Exception e)
		  {
			 Log.d("MyFilter"," - Ошибка тут_5");	
		  }
		
		
		try
		  {
			//ГЛАЗА КРУПНЫЕ ЛЕВЫЕ
	        c.drawBitmap(Resurs.BitGlazL[4],DrawComp.getPauc(paucIndex).getMA5(0),null);
		    //ГЛАЗА КРУПНЫЕ ПРАВЫЕ
		    c.drawBitmap(Resurs.BitGlazP[4],DrawComp.getPauc(paucIndex).getMA5(1),null);
		  }
		catch(Exception e)
		  {
			 Log.d("MyFilter"," - Ошибка тут_6");	
		  }
		
		
		// Animation frame 0 means no animated eyes are drawn; any other value indexes both eye
		// arrays with the same frame.
		try
		  {
			//ГЛАЗА АНИМАЦИЯ ЛЕВЫЕ ПРАВЫЕ
	        if(DrawComp.getPauc(paucIndex).getGlazAnim()!=0)
	          {
	        	c.drawBitmap(Resurs.BitGlazL[DrawComp.getPauc(paucIndex).getGlazAnim()],DrawComp.getPauc(paucIndex).getMA4(0),null);
	        	c.drawBitmap(Resurs.BitGlazP[DrawComp.getPauc(paucIndex).getGlazAnim()],DrawComp.getPauc(paucIndex).getMA4(1),null);
	          }
		  }
		catch(Exception e)
		  {
			 Log.d("MyFilter"," - Ошибка тут_7");	
		  }
		
		
		try
		  {
			//ЛИЦО
	        c.drawBitmap(Resurs.BitFace,DrawComp.getPauc(paucIndex).getMA8(),null);
		  }
		catch(Exception e)
		  {
			 Log.d("MyFilter"," - Ошибка тут_8");	
		  }
		
		
		try
		  {
			//РОТ
	        c.drawBitmap(Resurs.BitSmail[DrawComp.getPauc(paucIndex).getTupeSmail()],DrawComp.getPauc(paucIndex).getMA2(),null);
		  }
		catch(Exception e)
		  {
			 Log.d("MyFilter"," - Ошибка тут_9");	
		  }
		
		   // restore returns the canvas to the last saved state, dropping this spider's rotation,
		   // and save pushes that state again for the next spider. The first restore needs a save
		   // made on the canvas before DrawPauc runs.
		   c.restore();
		   c.save();
		
		
		//счетчик
		index++;
		}//While
    }
}
