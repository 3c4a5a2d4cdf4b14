/*
 * Shows bundled HTML pages in a WebView under an ActionBarSherlock action bar. onCreate styles the
 * bar and sets up the WebView with JavaScript, DOM storage, a database path and zoom settings. It
 * then picks what to load: an asset page named by the launching intent, else the state saved in
 * the bundle, else the URL held in a string resource. The lifecycle callbacks forward to
 * LifecycleHooks, and pause or resume the WebView and cookie syncing along with the activity. Back
 * walks the WebView history first, and the refresh menu item reloads the page or shows a spinner
 * through showProgress and hideProgress.
 */
package com.prirara.tricks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage335097 extends SherlockActivity { WebView webView;
	
	/**
	 * Assigned only in onCreateOptionsMenu, so it is null until the menu exists; showProgress and
	 * hideProgress both check for that.
	 */
	private MenuItem refreshItem;
	
	private static ThemeProvider themeProvider = new ThemeProvider();
	
	/**
	 * -1 means no style has been chosen yet; onCreate fills it in, and onStart passes the same
	 * value to updateActionBar.
	 */
	int actionBarStyle = -1;
	
	private int spareCounter = -1;
	boolean enabledFlag = true;
	/**
	 * If this is true when the menu is built, onCreateOptionsMenu shows the spinner at once, so a
	 * progress state set before the menu existed is not lost.
	 */
	boolean progressVisible = false; 
	boolean geolocationEnabled = false;
	/**
	 * This one flag drives all four zoom and viewport settings in onCreate, so they switch on or
	 * off together.
	 */
	private boolean zoomEnabled = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage335097);

		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.getStyle(this);
	    }
		
	    ActionBar supportActionBar = getSupportActionBar();
	    
	    if (supportActionBar != null) {
	    	ActionBarHelper.applyTheme(supportActionBar, false, themeProvider.getTheme(this, "classic"));
	    	ActionBarHelper.styleActionBar(this, supportActionBar, actionBarStyle);
		}
	    
		// The sync manager is created here because onResume and onPause call getInstance on it.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)findViewById(R.id.webView1);		
        webView.setWebChromeClient(new Page335097ChromeClient(this));    
        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Page335097WebViewClient(this));        
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// Built from the package name, e.g. package a.b gives /data/data/a.b/databases/.
		final String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webSettings.setDatabasePath(databasePath);
		webSettings.setDomStorageEnabled(true);
		// Plugin state is set only above API level 7 (ECLAIR_MR1).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
		}
		webSettings.setBuiltInZoomControls(zoomEnabled);
		webSettings.setSupportZoom(zoomEnabled);
		webSettings.setLoadWithOverviewMode(zoomEnabled);
		webSettings.setUseWideViewPort(zoomEnabled);	    
		webView.setDownloadListener(new Page335097DownloadListener(this));
		
		String urlString = "";
		
		Intent launchIntent = getIntent();
		if (launchIntent != null) {
			urlString = launchIntent.getStringExtra("com.prirara.tricks.NAVIGATION_PAGE");
		}
		
		if (urlString != null && !urlString.equals("")) {
			urlString = "file:///android_asset/Custompage335097" + urlString;
			webView.loadUrl(urlString);
		}
		else if (savedInstanceState != null) {
			// Reached only when no page was named, so an activity started with the extra reloads
			// that page after recreation instead of restoring its history.
			webView.restoreState(savedInstanceState);			
        }
		else {
			webView.loadUrl(getString(R.string.Custompage335097_webview_content));
		}
		LifecycleHooks.applyTransition(this,(LinearLayout)findViewById(R.id.contentLayout), TransitionType.NONE);
		UsageTracker.register(this);
	} 
		
	@Override 
	public void onBackPressed() {
		// The hook runs before the default handling, which may finish the activity.
		LifecycleHooks.onActivityBackPressed(this);		
        super.onBackPressed();
    }
     
	@Override
    protected void onStart() {
	    super.onStart();    
	    LifecycleHooks.onActivityStart(this);	
	    ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onResume() {
		super.onResume(); 
		// Mirrors onPause: the WebView resumes first, then cookie sync restarts.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHooks.onActivityResume(this);
	}     
	
	@Override
	protected void onDestroy() {    
		LifecycleHooks.onActivityDestroy(this);
		super.onDestroy();
    }

	 
	@Override
	protected void onStop() { 
        super.onStop();  
	    LifecycleHooks.onActivityStop(this);
	}
	
	@Override
	protected void onPause() {
        // Here the hook runs before the superclass, the reverse of onResume, and the WebView is
        // paused after it.
        LifecycleHooks.onActivityPause(this);    
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}	
	 
	/**
	 * Calls a public no-argument WebView method by name through reflection, so nothing breaks
	 * where that method is absent; a null webView is skipped.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {    	// failures of the reflective call are ignored
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}    	
		}		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			// Id 0 is the only dialog built here; every other id goes to the superclass.
			case 0:
				return DialogFactory.create(this);
			default:
				return super.onCreateDialog(id);
		}
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history while any is left; only on the first page does
        // the key reach the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into the bundle that onCreate may later pass to restoreState.
        webView.saveState(outState);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();	    
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.prepareMenu(menuInflater, menu);
		// Kept so showProgress and hideProgress can swap this item's action view later.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressVisible) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection.
	    switch (item.getItemId()) {          
	        case R.id.refresh:
	        	if (webView != null) {
	        		webView.reload();
	        	}
	        	// The refresh item counts as handled even when there is no WebView.
	        	return true;                
	        default:
	        	  // Items not handled here go first to ActionBarHelper, and only then to the
	        	  // superclass.
	        	  if (ActionBarHelper.handleMenuItem(this, item))
	                  return true;
	        	return super.onOptionsItemSelected(item);
	    }
	}        
		
	/**
	* Sets the refresh item to show an actionbar progress indicator.
	*/
	protected final void showProgress() {
			if (refreshItem != null) {
				// Replaces the item with the indeterminate progress layout; hideProgress passes
				// null to bring the item back.
				refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			}
	}
	
	/**
	* Turns off the progress indicator.
	*/
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
}
