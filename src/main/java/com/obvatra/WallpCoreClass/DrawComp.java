/*
 * Builds and updates the spider data that the drawing side reads through static accessors. When
 * CorInfo reports a reload, CompPauc first splits the total spider count from SetInfo into three
 * stages and hands those sizes to NewCordinatP. It then shuffles the per-type counts into a random
 * type order and creates one Pauc per slot. On every call, reload or not, it runs TorsPauc on each
 * slot. StartComp wraps that pass and clears the touch position afterwards. The static arrays are
 * shared by all instances and are read and written through synchronized static methods.
 */
package com.obvatra.WallpCoreClass;

import android.util.Log;

import com.obvatra.Compute.CorInfo;
import com.obvatra.Funny_Spiders.NewCordinatP;
import com.obvatra.Funny_Spiders.Pauc;
import com.obvatra.SetingsWallpaper.SetInfo;

import java.util.Random;



public class DrawComp 
{
	//Массив объектов паука
	private static Pauc[] mPauc = new Pauc[25];
	//Массив размеров Этапов
	private static int[] EtapSizeP={0,0,0};
	//Массив типов пауков
	private static  int[] PushIdPauc = new int[25];
	//Переменная размера массива
	private static  int  CouSzPauc=-1; 
	//переменные вспомогательные
	private int index=0;//счетчик
	/**
	 * Total of the five per-type counts from SetInfo; it is recomputed at the start of each reload
	 * and again before the per-spider loop.
	 */
	int countPauc=0;//хранение общего количества пауков
	
	
	public DrawComp()
	{
		
	}
	
	
	//запускаем расчеты
	public void StartComp()
	{
		//Просчитываем данные пауков перед формировнием массива
		CompPauc();
		
		//возвращаем дефолтные данные
		CorInfo.setTochDownX(-1.0E7f);
		// Both touch coordinates are reset after the pass, so a touch stored before StartComp is
		// seen by this one CompPauc run only.
		CorInfo.setTochDownY(-1.0E7f);
    }
	
	
	//вычисляем координаты и данные пауков
	private synchronized void CompPauc() 
	{
		
		//проверяем первый запуск 
		//или перезапуск
		if(CorInfo.getPerezagruzcaCom())
		{
			//Если первый запуск водим в пул рандомный тип паучка
			setCouSzPauc(-1);
			// Sum of the five type counts. With counts {3,0,2,0,1} this gives 6, which sizes the
			// stages, the type order and the number of Pauc objects below.
			countPauc=SetInfo.getSetiCouPauc(0)+SetInfo.getSetiCouPauc(1)
					+SetInfo.getSetiCouPauc(2)+SetInfo.getSetiCouPauc(3)
					+SetInfo.getSetiCouPauc(4);
			// With no spiders configured, the stage split and NewCordinatP.Start are skipped;
			// PauDrR still runs once and the creation loop makes no objects.
			if(countPauc>0)
			{
			  //Узнаем кол-во пауков на Этапе
			  try
			    {
				  // Each step has its own catch, so a failure in the stage split is logged and
				  // NewCordinatP.Start still runs.
				  EtapPauc(countPauc);
			    }
			  catch(Exception ee)
			    {
				  Log.d("MyFilter"," Ошибка тут_1 "+ee);	
			    }
			  
			  //определяем порядок выхода пауков
			  try 
			    {
				  new NewCordinatP().Start();
			    }
			catch(Exception ee)
			   {
				 Log.d("MyFilter"," Ошибка тут_2 "+ee);	
			   }
			}
			   
			
			
			
			 //Вытаскиваем рандомно пауков по параметрам
			PauDrR();
							
			//Создаем обьекты пауков
			index=0;
			// Fills slots 0..countPauc-1 with fresh Pauc objects, replacing those from any
			// previous reload; the loop below reads these slots.
			while(index!=countPauc)
			{
				setPauc(new Pauc(),index);
				index++;
			}
			
			
		}
    
		
		//формируем данные пауков
		countPauc=SetInfo.getSetiCouPauc(0)+SetInfo.getSetiCouPauc(1)
				+SetInfo.getSetiCouPauc(2)+SetInfo.getSetiCouPauc(3)
				+SetInfo.getSetiCouPauc(4);
		// Every pass calls TorsPauc on each slot, with the count read from SetInfo again here
		// rather than reused from the reload branch.
		index=0;
		while(index!=countPauc)
		{
			getPauc(index).TorsPauc();
			index++;
		}
	}
	
	
	
	private void  EtapPauc(int size)
    {
		// Splits into three stages and gives the remainder to stage 0: size 7 gives add=2 and
		// stages {3,2,2}; size 2 falls through to {1,1,0} and size 1 to {1,0,0}.
		int add=size/3;
		if(add>0)
		{
			setEtapSizeP(size-(add+add),0);
			setEtapSizeP(add,1);
			setEtapSizeP(add,2);
		}
		else//перенос
		{
			 add=size/2;
			if(add>0)
			{
				setEtapSizeP(add,0);
				setEtapSizeP(add,1);
				setEtapSizeP(0,2);
			}
			else
			{
				 setEtapSizeP(1,0);
				 setEtapSizeP(0,1);
				 setEtapSizeP(0,2);
			}
		}
		
		// The same three sizes are copied into NewCordinatP, whose Start is called right after
		// this method in CompPauc.
		NewCordinatP.setCouEtapP(getEtapSizeP()[0],0);
		NewCordinatP.setCouEtapP(getEtapSizeP()[1],1);
		NewCordinatP.setCouEtapP(getEtapSizeP()[2],2);
    }
	
	
	
	//Считаем сколько каких пауков строим
	private void  PauDrR()
	{

		// p is the last written slot of PushIdPauc; each accepted draw increments it before
		// writing, so slots fill from 0 upward.
		int p=-1;
		boolean isTrue=true;
		int[] count={SetInfo.getSetiCouPauc(0),SetInfo.getSetiCouPauc(1),SetInfo.getSetiCouPauc(2),
				SetInfo.getSetiCouPauc(3),SetInfo.getSetiCouPauc(4)};
		Random rand = new Random();
		
		int randInt=0;
		while (isTrue)
		{
			// Draws a type 0..4 and accepts it only while that type has count left; otherwise the
			// draw is wasted and the loop tries again. With counts {2,0,1,0,0}, one outcome is
			// PushIdPauc = {0,2,0}.
			randInt=rand.nextInt(5);
			switch(randInt)
			{
			   case 0:
			   {
				   if(count[0]>0)
				   {
					   p++;
					   setPushIdPauc(0,p);
					   count[0]--;
				   }
				   break;
			   }
			   case 1:
			   {
				   if(count[1]>0)
				   {
					   p++;
					   setPushIdPauc(1,p);
					   count[1]--;
				   }
				   break; 
			   }
			   case 2:
			   {
				   if(count[2]>0)
				   {
					   p++;
					   setPushIdPauc(2,p);
					   count[2]--;
				   }
				   break;  
			   }
			   case 3:
			   {
				   if(count[3]>0)
				   {
					   p++;
					   setPushIdPauc(3,p);
					   count[3]--;
				   }
				   break;
			   }
			   case 4:
			   {
				   if(count[4]>0)
				   {
					   p++;
					   setPushIdPauc(4,p);
					   count[4]--;
				   }
				   break; 
			   }
			}	
			 
			// The loop ends once all five counts are used up, so exactly the configured number of
			// each type is written. With all counts zero it ends after one draw and writes
			// nothing.
			if((count[0]<=0)&&(count[1]<=0)&&(count[2]<=0)
					&&(count[3]<=0)&&(count[4]<=0))
			{
				isTrue=false;
			}
			
		}//While
	

	}
	
	
	
	//______________________________________________________
	public static synchronized void setPauc(Pauc InId,int Index)
	{
		mPauc[Index]=InId;
	}
	//______________________________________________________
	public static synchronized Pauc getPauc(int Index)
	{
		return mPauc[Index];
	}
	//______________________________________________________
	public static synchronized void setEtapSizeP(int SiseI,int Index)
	{
		EtapSizeP[Index]=SiseI;
	}
	//______________________________________________________
	public static synchronized int[] getEtapSizeP()
	{
		// Returns the shared array itself, not a copy, so callers see later setEtapSizeP writes.
		return EtapSizeP;
	}
	//____________________________________________
	public static synchronized void setPushIdPauc(int Id,int index)
	{
		PushIdPauc[index]=Id;
	}
	//____________________________________________
	public static synchronized int getPushIdPauc(int index)
	{
		return PushIdPauc[index];
	}
	//_____________________________________________
	public static synchronized void setCouSzPauc(int InInt)
	{
		// Within this class it is set to -1 at the start of each reload.
		CouSzPauc=InInt;
	}
	//_______________________________________________
	public static synchronized int getCouSzPauc()
	{
		return CouSzPauc;
	}

}
