/*
 * Runs the cocos2d-x game inside an Android activity that stores itself in the static m_Activity
 * field, so the static helpers here can reach a live context. On creation it passes a message
 * marked for hour 19 through pushMessage and startNotificationService to CCNotifitionService, then
 * sets up ads through Admob. Other helpers post toasts and a quit dialog to the UI thread, open a
 * mail chooser, and read version and telephony values. Each static helper dereferences m_Activity,
 * so each needs onCreate to have run first.
 */
package com.welnenia.apple;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import org.cocos2dx.lib.Admob;
import org.cocos2dx.lib.CCNotifitionService;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.NotificationMessage;

public class SmallApple extends Cocos2dxActivity {
    public Admob m_admob;
	/**
	 * Extra key under which startNotificationService stores the message;
	 * CCNotifitionService.onStart reads it back with the same key.
	 */
	public static final String SER_KEY = "com.welnenia.apple.message";
	static {
        // Loads the native library once, at class initialization, so the native methods declared
        // below can be bound.
        System.loadLibrary("clientlua");
	} 
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must be set before pushMessage, which dereferences m_Activity and would throw a
        // NullPointerException otherwise.
        m_Activity = this;
        // Mark 19 is compared with the hour of day in CCNotifitionService.checkPushStatus, so this
        // text appears during hour 19; id 1 lets the service skip the repeat when the activity is
        // recreated.
        pushMessage("You are my little dear little apple！" , 19, 1);
        initBannerAd();
    }
    
	private void reqToWx() {
		
	}    
    public static SmallApple m_Activity;
    public static Object getMainActivity(){
    	return m_Activity;
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }
   public void startNotificationService(NotificationMessage message)
   {
	    // Explicit intent naming the service class; the message travels as a Serializable extra,
	    // so NotificationMessage must implement Serializable.
	    Intent intent = new Intent();
 	    intent.setClass(this, CCNotifitionService.class);
 	    Bundle mBundle = new Bundle();  
 	    mBundle.putSerializable(SER_KEY,message);
 	    intent.putExtras(mBundle);
		startService(intent);
	}
   /**
    * Mark is the hour of day, 0 to 23, at which the service shows the text; id is the key the
    * service uses to skip a duplicate.
    */
   public static void pushMessage(String message , long mark , int id){

	   NotificationMessage nmObj = new NotificationMessage();
	   nmObj.setMessage(message);
	   nmObj.setMark(mark);
	   nmObj.setId(id);
	   m_Activity.startNotificationService(nmObj);
   }
   public static native  void ShareResult(String share_type,String result_type);
   public static native  void KTPlayMessage(String block_type, String block_msg1, String block_msg2);

   public static void removeNotification(){
	   
   }	
   public static native  void OfferWallOP(String itemtype , String operation , int traceid , int OPNum);
   
   public void ShareToWeChat(String type, String link){
   		return;
   }
   
   public void ShareToWXFriend(String type, String link){
   }
   
   public void ShareToQQ(String type, String link){
   	
   }
   
   public void ShareToQZone(String type, String link){  
 
   }
   
   private void initBannerAd() 
   {
		Cocos2dxHelper.init(this, this);
		m_admob = new Admob();
		m_admob.initialize(this);
		m_admob.AddBanner();
   }
   public void ShowAd()
   {
	   	m_admob.showAd();
   }
   
   
   public void openOfferWall()
   {
	   return;
   }
   
   public void OfferWallCheckPoints()
   {
	   return;
   }
   
   public void OfferWallConsumePoint( int consumePoint)
   {
	   return;
   }
   
   
   public void ktplay_login()
   {
	  
   }
   
   public void ktplay_setnickname(String sNickName)
   {

   
   }
   
   public void  ktplay_reportScore( String sScoreName,int nScore)
   {
	   
   
   }
   
   public void ktplay_getLeaderboard( String sScoreName, int nStartindex ,   int nCount)
   {

   }

   public static void makeText(final String text , final int duration)
   {
		   // A Toast must be created on the UI thread, so the call is posted there; duration goes
		   // straight to Toast.makeText, normally LENGTH_SHORT or LENGTH_LONG.
		   m_Activity.runOnUiThread( new Runnable() {
				@Override
				public void run() 
				{
					Toast.makeText(m_Activity, text, duration).show();
				}
			});
   }
   
   public static void showAlertDialog( final String title ,final String message)
   {
		   m_Activity.runOnUiThread( new Runnable() {
				@Override
				public void run() 
				{
					 // Built on the UI thread; the first button is wired to listenerOK, which ends
					 // the process, and the second to listenerCancel.
					 AlertDialog alertDialog = new AlertDialog.Builder(
			                 m_Activity).create();
			 
			         // 设置对话框标题
			         alertDialog.setTitle(title);
			         // 设置对话框消息
			         alertDialog.setMessage(message);
			         // 添加选择按钮并注册监听
			         alertDialog.setButton("确定", listenerOK);
			         alertDialog.setButton2("取消",listenerCancel );
			         // 显示对话框
			         alertDialog.show();
				}
			});
   }
   /**
    * Posts System.exit(0) onto the game's GL thread, so the process ends from there rather than
    * from the UI thread.
    */
   private static DialogInterface.OnClickListener listenerOK = new DialogInterface.OnClickListener()
   {
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		m_Activity.runOnGLThread(new Runnable() {	
			@Override
			public void run() {
				System.exit(0);
			}
		});
	}
   };
   /**
    * The posted task does nothing; pressing the button just closes the dialog.
    */
   private static DialogInterface.OnClickListener listenerCancel = new DialogInterface.OnClickListener()
   {
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		m_Activity.runOnGLThread(new Runnable() {	
			@Override
			public void run() {
			}
		});
	}
 };   

	public static void SendMail(String title, String sigstr) {

		// ACTION_SEND with the message/rfc822 type asks for apps that handle mail; one fixed
		// support address fills both To and CC, title becomes the subject and sigstr the body.
		Intent intent = new Intent(Intent.ACTION_SEND);
		String[] tos = { "support@mail.example"  };
		String[] ccs = { "support@mail.example"  };
		intent.putExtra(Intent.EXTRA_EMAIL, tos);
		intent.putExtra(Intent.EXTRA_CC, ccs);
		intent.putExtra(Intent.EXTRA_TEXT, sigstr);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.setType("message/rfc822");
		m_Activity.startActivity(Intent.createChooser(intent, "发送"));
	}
	
  public String getVersion() {

		// Stays the empty string if the package lookup throws, since the exception is only logged.
		String versionName = "";
		try {

			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
  }
  
  public static String getImei() {
		TelephonyManager tm = (TelephonyManager) m_Activity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
  }
  
  public static String getImsi() {
		// Returns the SIM operator code, the numeric MCC plus MNC, not a subscriber identity.
		TelephonyManager tm = (TelephonyManager) m_Activity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperator();
	} 
  

}
