/*
 * Background service that holds hour-marked messages and shows each at most once per pass through
 * its hour. onStart appends each delivered message unless its id is already present; a daemon
 * timer ticking every second runs checkPushStatus and, on a hit, showNotification with the text
 * left in mmessage. A receiver for the per-minute time tick restarts the service when it is
 * missing from the running-service list, and onDestroy undoes the timer and receiver set up in
 * onCreate.
 */
package org.cocos2dx.lib;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.welnenia.apple.SmallApple;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class CCNotifitionService extends Service{
	/**
	 * Appended to by onStart on the main thread while the timer thread reads it; the copy-on-write
	 * list lets both proceed without locking.
	 */
	List<NotificationMessage> mMessageList = new CopyOnWriteArrayList<NotificationMessage>(); 
	/**
	 * Text picked by checkPushStatus and read by showNotification, both on the timer thread.
	 */
	String mmessage = ""; 
	Timer timer;
	public CCNotifitionService(Context context) {
	}
	public CCNotifitionService() {
		System.out.println("CCNotifitionService.CCNotifitionService()");
	}
	public boolean ServiceRunning(Intent intent)
	{
		
		// Scans only for ACTION_TIME_TICK; any other action yields false, which the receiver
		// treats as not running.
		String action = intent.getAction(); 
		if(action.equals(Intent.ACTION_TIME_TICK)){ 
		    ActivityManager myManager = (ActivityManager)getApplicationContext() 
		    .getSystemService(Context.ACTIVITY_SERVICE); 
		    List<ActivityManager.RunningServiceInfo> runningService = myManager 
		    .getRunningServices(Integer.MAX_VALUE); 
		    for(int i = 0 ; i<runningService.size();i++){ 
		        if(CCNotifitionService.class.getName().equals(runningService.get(i).service.getClassName())){ 
		            return true; 
		        } 
		    }
		} 
		return false;
	}
    private final BroadcastReceiver receiver = new BroadcastReceiver() { 
        @Override 
        public void onReceive(Context context, Intent intent) { 
        	if(!ServiceRunning(intent) ){
        		System.out.printf("---------- restart notifition service\n");
        		Intent it = new Intent(context , CCNotifitionService.class);
        		// Starting an already running service only delivers another onStart without a
        		// message extra, which adds nothing.
        		context.startService(it);
        	}	
        } 
    };

	@Override
	public IBinder onBind(Intent arg0) {
		System.out.println("------------- onBind");
		return null;
		
	}
	public class PushThread implements Runnable{
		@Override
		public void run() {
			System.out.println("CCNotifitionService.PushThread.run()" + mMessageList.size());
			while(true){
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}	
				if(checkPushStatus()){
					showNotification();
				}	
			}
		}
	}
	@Override
	public void onCreate() {
		System.out.println("------------------------Service onCreate()" + mMessageList.size());
		super.onCreate(); 
	    IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK); 
	    // Registered on the application context, and onDestroy unregisters from that same context.
	    getApplicationContext().registerReceiver(receiver, filter); 
        
        //第二个参数表示第一次执行距离现在的时间，单位是毫秒，这样不用等到1分钟之后。
        
 		timer = new Timer(true);
        timer.schedule(new TimerTask()
        {
	        @Override
	        public void run( )
			{
	        	if(checkPushStatus()){
					showNotification();
				}	
			}
        }, 0, 1000);

	}

	@Override
	public void onStart(Intent intent, int startId) {
		System.out.printf("------------message onStart startId:%d\n" ,startId);
		if(intent != null){
			// The intent is null on a system restart and lacks the extra on a restart from the
			// receiver; neither adds a message.
			NotificationMessage message = (NotificationMessage) intent.getSerializableExtra(SmallApple.SER_KEY);	
			if(message != null && !HaveNotificationById(message.getId()))
				mMessageList.add(message);
		}
	}

	
	public void showNotification(){
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification.Builder(this)
			.setSmallIcon(getApplicationInfo().icon)
			.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
			.setContentText(mmessage)
			.build();
		// The fixed id 1 makes each new notification replace the previous one.
		manager.notify(1, notification);
	}
	public boolean HaveNotificationById(int nId){
		if( mMessageList.size() == 0)
			return false;
		int listSize = mMessageList.size();
		for( int i = 0 ; i < listSize ; i++){
			NotificationMessage nmObj = mMessageList.get(i);
			if(nmObj.getId() == nId)
				return true;
		}
		return false;
	}
	
	public boolean checkPushStatus(){
		if(mMessageList.size() > 0){
    		Calendar now = Calendar.getInstance(); 
    		int hour = now.get(Calendar.HOUR_OF_DAY); 
			int listSize = mMessageList.size();
	    	for(int i = 0 ; i < listSize ; i++){
	    		NotificationMessage nmObj = mMessageList.get(i);
	    		// With mark 19: when hour 19 arrives and lastMark is not 19, lastMark becomes 19
	    		// and the text fires once; later ticks that hour match neither branch; at hour 20
	    		// the second branch sets lastMark to 20, so the next day's hour 19 fires again.
	    		if(nmObj.getMark() == hour && nmObj.getLastMark() != hour){
	    			nmObj.setLastMark(hour);
	    	        mmessage = nmObj.getMessage();
	    	        return true; 
	    		}
	    		// Returning here, as on a hit, ends the scan, so at most one message changes state
	    		// per tick.
	    		if(nmObj.getMark() != hour && nmObj.getLastMark() == nmObj.getMark()){
	    			nmObj.setLastMark(hour);
	    			return false;
	    		}
	    	}
		}
		return false;
	}
	@Override
	public void onDestroy() { 
	    // Stops the timer thread and removes the receiver before the service goes away.
	    timer.cancel();
	    getApplicationContext().unregisterReceiver(receiver); 
	    super.onDestroy(); 
	} 
}
