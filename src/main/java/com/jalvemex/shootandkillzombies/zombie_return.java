/*
 * Hosts a cocos2d-x game in an Android activity that loads the native game library and lays AdMob
 * ads over the OpenGL view. onCreate stores the instance in a static reference, creates a
 * main-thread handler, starts loading an interstitial ad and builds a bottom banner. The static
 * methods showAd, showMoreApps and onKeyBackClicked rely on that static state, so they fail with a
 * null reference if called before onCreate has run. The back key, whether pressed or reported
 * through onKeyBackClicked, leads to an exit confirmation dialog.
 */
package com.jalvemex.shootandkillzombies;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class zombie_return extends Cocos2dxActivity {
    
    private InterstitialAd interstitial;
    private RelativeLayout _topAdLayout = null;
    private static final String kADMOB_UNITID = "ca-app-pub-0000000000000000/0000000000";
    private static final String kADMOB_INTERSTITIAL_UNITID = "ca-app-pub-0000000000000000/1111111111";
    /**
     * Set in onCreate and read by the static methods, which post their work to the UI thread
     * through it.
     */
    private static zombie_return selfRef = null;
    private static final int HANDLER_KEY_BACK = 1;
    /**
     * Created in onCreate, on the thread that runs it, so any message sent here is handled on that
     * thread.
     */
    private static Handler _handler = null;
    private static final String TAG = zombie_return.class.getSimpleName();
    static {
        // Loaded in the static initializer so the native code is present before any
        // Cocos2dxActivity callback runs.
        System.loadLibrary("cocos2dcpp");     
    }
   
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
      
        selfRef = this;
        
        _handler = new Handler() {
    			@Override
    			public void handleMessage(Message msg) {
    				switch (msg.what) {
    				case HANDLER_KEY_BACK:
    					showExitGameConfirmDialog();
    					break;
                                default:
					break;
    				}
    			}
    		};
        
        interstitial = createAndLoadInterstitial();

        // showAd only shows the interstitial if it has finished loading by the time the posted
        // task runs; otherwise it sends another load request.
        showAd();
        _showAdBanner();
    }
    
    /**
     * Every call builds a new ad object with the shared listener, so a replacement made after a
     * close reports to the same handler.
     */
    private InterstitialAd createAndLoadInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);
        interstitial.setAdListener(interstitialAdListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        return interstitial;
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The config asks for 5/6/5 RGB bits, no alpha, a 16-bit depth buffer and an 8-bit stencil
    	// buffer.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// zombie_return should create stencil buffer
    	
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    
    /**
     * Static so it can be called without an activity reference; it goes through the handler so the
     * dialog is built on the handler's thread.
     */
    public static void onKeyBackClicked() {
    	Message msg = new Message();
    	msg.what = HANDLER_KEY_BACK;
    	_handler.sendMessage(msg);
    }

	private void showExitGameConfirmDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher).setTitle("Exit the Game")
				.setMessage("Are you sure?")
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				})

				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// The Yes button ends the process outright instead of finishing the
						// activity; the No button does nothing, so the dialog simply closes.
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(1);
					}
				});
		alert.create().show();
	}

        /**
         * super.onBackPressed is not called, so the back key never finishes the activity by
         * itself; it only shows the exit dialog.
         */
        @Override
	 public void onBackPressed() {
	    Message msg = new Message();
	    msg.what = HANDLER_KEY_BACK;
	    _handler.sendMessage(msg);
  	}

	public static void showAd() {
		Log.e("===", "showAd");
		selfRef.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			    selfRef.showAdmobInterstitial();
			}
		});
	}
        
        public static void showMoreApps() {
		selfRef.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			    selfRef.showMore();
			}
		});
	}

	/************************* Banner Ad ****************************/

	private AdListener _topAdListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int error) {
		}
		@Override
		public void onAdLoaded() {
			// Forces a new layout pass so the wrap-content banner is measured again once the ad
			// has content.
			_topAdLayout.requestLayout();
		}
	};
        
        private AdListener interstitialAdListener = new AdListener() {
		@Override
		public void onAdClosed() {
            // Replaces the ad after it is closed so a loaded ad is available for the next showAd.
            interstitial = createAndLoadInterstitial();
		}
	};

	/**
	 * The first call creates the overlay and banner; later calls only make the existing overlay
	 * visible again.
	 */
	private void _showAdBanner() {
		RelativeLayout adlayout = _topAdLayout;

		// Is this the first time we make visible the add
		if (null == adlayout) {
			// Create a new RelativeLayout, configure and place it
			adlayout = new RelativeLayout(this);
			LayoutParams rlParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// addContentView stacks this full-screen layout above the GL view rather than
			// replacing it.
			addContentView(adlayout, rlParams);

			// remember the layout
			_topAdLayout = adlayout;

			adlayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
			adlayout.bringToFront();

			// add Admob view to RelativeLayout
			AdView admobTopBannerAdView = new AdView(this);
			admobTopBannerAdView.setAdUnitId(kADMOB_UNITID);
			admobTopBannerAdView.setAdSize(AdSize.SMART_BANNER);
			RelativeLayout.LayoutParams rlTopBannerParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			admobTopBannerAdView.setLayoutParams(rlTopBannerParams);
			_topAdLayout.addView(admobTopBannerAdView);

			// configure Admob view
			admobTopBannerAdView.setAdListener(_topAdListener);
			AdRequest adTopBannerRequest = new AdRequest.Builder().build();
			admobTopBannerAdView.loadAd(adTopBannerRequest);
		}

		// Make the ad visible again
		else {
			adlayout.setVisibility(View.VISIBLE);
		}
	}

	/************************** Interstitial Ad ****************************/
	public void showAdmobInterstitial() {
		  if (interstitial.isLoaded()) {
                      Log.e(TAG, "interstitial Loaded");
		    interstitial.show();
		  }
                  else{
                      Log.e(TAG, "interstitial UnLoaded");
                      AdRequest interstitialAdRequest = new AdRequest.Builder().build();
                      interstitial.loadAd(interstitialAdRequest);
                  }
	}
        
        public void showMore() {

    		// The plus sign encodes a space in the query string.
    		String strDeveloper = "Example+Developer";

    		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
    				.format("https://play.google.com/store/apps/developer?id=%s",
    						strDeveloper)));
    		startActivity(browserIntent);
    	}
}
