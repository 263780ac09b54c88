/*
 * Relays native event codes to an Android Handler. eventNotify posts a given code directly, while
 * setHandler stores the shared static handler and starts a thread that blocks in jni_WaitEvent and
 * posts each nonzero return as a Message whose what field holds that code.
 */
package com.zaldevo.dbc.kodi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class KodiExtraAdapter {

	private static final String TAG="KodiExtraAdapter";
	
	public static native int jni_WaitEvent();
	public static native int jni_FinishEventProcess();
	public static final int EVENT_NOTIFIED_TYPE_PLAY=102;
	public static final int EVENT_NOTIFIED_TYPE_RESUME=103;
	public static final int EVENT_NOTIFIED_TYPE_PAUSE=104;
	
	private static Handler handler=null;
	
	public static void eventNotify(int eventType)
	{
		Log.i(TAG,"eventNotify Called eventType="+eventType+" .");
		
		if(handler!=null)
		{
			Message msg=new Message();
			msg.what=eventType;
			handler.sendMessage(msg);
			
		}
	}
	
	public static void setHandler(Handler eventHandler)
	{
		handler=eventHandler;
		
		new Thread(new Runnable()
		{
			@Override
			public void run() {
				
				while (true)
				{
					int ret;
					ret=KodiExtraAdapter.jni_WaitEvent();
					
					Log.i(TAG,"jni_WaitEvent ret="+ret+" .");
					
					// Zero is not posted and the loop waits again at once; after posting, the
					// thread sleeps 5000 ms before the next wait.
					if(ret!=0)
					{
						if(handler!=null)
						{
							Message msg=new Message();
							msg.what=ret;
							handler.sendMessage(msg);
							
						}

						try {
							Thread.sleep(5000);
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}										
					}
				}
			}
		}).start();
	}


}
