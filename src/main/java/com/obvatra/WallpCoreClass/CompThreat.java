package com.obvatra.WallpCoreClass;

import android.util.Log;

import com.obvatra.Compute.CorInfo;

public class CompThreat extends Thread
{
	public static DrawComp drawComp=null;//обект рисования
	private volatile boolean RUNING=true;//значение цикла
	private volatile boolean PAUSE=true;//проверка паузы
	final long FPS=25L;//быстрота выборки fps
	
	
	public void setRunning(boolean run)
	{
		this.RUNING=run;
	}
	
	
	public void setPause(boolean pause)
	{
		this.PAUSE=pause;
	}
	
	
	@Override
	public void run()
	{
		// Created only when a restart is requested at thread start; otherwise the static instance
		// left by an earlier thread is reused.
		if(CorInfo.getPerezagruzcaCom())drawComp=new DrawComp();//создаем обьект рисования
		
		while (RUNING)//запускаем бесконечный цикл
		{
			try {
				
				if(PAUSE)//если пауза
				{
					sleep(400);//ждём окончание паузы
				}
				else//при отключенной паузе
				{
						boolean perezagruzca=CorInfo.getPerezagruzcaCom();//запрос перезагрузки до расчёта
						drawComp.StartComp();//вызываем функцию рисования
					    CorInfo.setCompOK(true);//разрешаем рисование
					    // The flag is read before the step and cleared only if it was set then, so
					    // a restart asked for during the step stays set for the next pass.
					    if(perezagruzca)CorInfo.setPerezagruzcaCom(false);//запрос во время расчёта ждёт следующего
					    sleep(FPS);//ожидаем, чтобы не грузить процессор	
				}
			} 
			catch (Exception e) 
			{
				Log.d("MyFilter","Прерывание потока: CompThreat.run");
				// An exception while running only logs and loops again; after setRunning(false)
				// the thread ends here without the normal end log.
				if(!RUNING)return;//поток остановлен - выходим без сообщения о завершении
			}
		}
		Log.d("MyFilter","Нормальное завершение потока: CompThreat.run");
	}
}
