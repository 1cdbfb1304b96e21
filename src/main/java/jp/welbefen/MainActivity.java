/*
 * Runs the game's Android activity. createInitialScene opens the encrypted database, loads player
 * data and shows the title scene; key presses then go to the last entry of a key-handler list,
 * with the outcome chosen by loopId. In-app purchases run as a callback chain: onResume in loopId
 * 4 sets restoring and reloads the billing config, onInitialized queries products,
 * onQueryProductListSuccess then queries purchases, and every reward is saved through infoDao.
 * Background music follows both the lifecycle and the screen state, and bgmResumePending defers a
 * resume until the screen turns on.
 */
package jp.welbefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import app.dao.EquipmentDao;
import app.dao.InfoDao;
import app.resolution.FixedRatioResolutionPolicy;
import app.resource.AssetCache;
import app.resource.CipherMigrationHook;
import app.resource.GameData;
import app.resource.KeyHandler;
import audio.SoundLoader;
import camera.Camera;
import config.GameConfig;
import config.ScreenOrientation;
import iap.IapListener;
import iap.IapManager;
import iap.Product;
import jp.welbefen.rpg_en.R;
import rpg.data.RpgDatabaseHelper;
import scene.Scene;
import store.SecureStore;
import util.HashUtil;

public class MainActivity extends ShopBaseActivity implements GameData, IapListener
{
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}




	@Override
	protected int getRenderViewId() {
		return R.id.renderview;
	}




	@Override
	protected Scene createInitialScene() 
	{
	   exiting = true;

        fallbackMode = false;
        mainActivity = this;

        SoundLoader.setBasePath("mfx/");

        primaryTypeface = Typeface.createFromAsset(getAssets(), "font/rounded-mplus-1p-medium.ttf");
        secondaryTypeface = Typeface.createFromAsset(getAssets(), "font/rounded-mplus-1p-medium2.ttf");
        try
        {
        	// A failure to load the native libraries is only printed; later database calls then
        	// raise UnsatisfiedLinkError, which the outer catch below handles.
        	SQLiteDatabase.loadLibs(this);
        } catch (Exception exception)
        {
            System.out.println(exception.toString());
        }

        // The key persists across launches: only when SecureStore holds none is a random UUID
        // hashed and saved as the new key.
        databaseKey = SecureStore.getInstance(this).getKey();
        if (fallbackMode)
        {
            databaseKey = null;
        }
        if (null == databaseKey)
        {
            databaseKey = UUID.randomUUID().toString();

            databaseKey = HashUtil.hash(databaseKey);
            SecureStore.getInstance(this).setKey(databaseKey);
        }

        assetCache = this.getAssetCache();

        try
        {
            String backupData = SecureStore.getInstance(this).getBackupKey();

            CipherMigrationHook rpgDatabaseHelperHook = new CipherMigrationHook(assetCache.getPassword(), backupData);
            databaseHelper = new RpgDatabaseHelper(this, rpgDatabaseHelperHook);
            try 
            {
                SecureStore.getInstance(this).prepare();
                database = databaseHelper.getWritableDatabase(assetCache.getPassword());
            }
            catch (SQLiteException exception)
            {
                // If the database cannot be opened, its file is deleted and opened again, so the
                // retry works on a newly created file and the earlier saved data is gone.
                getDatabasePath("RPG_DB").delete();

                System.out.println("----- delete " + exception.toString());

                SecureStore.getInstance(this).prepare();
                database = databaseHelper.getWritableDatabase(assetCache.getPassword());
            }

            infoDao = new InfoDao(database);
            playerData = infoDao.getInfo();

            equipmentSlots  = new EquipmentDao(database).load();

            coins = playerData.jewels;
        }
        catch (UnsatisfiedLinkError error)
        {
            // With the native libraries missing, the title scene is still built, but infoDao and
            // playerData stay unset.
            System.out.println(error.toString());
        }

        TitleScene title = new TitleScene(this);
        setKeyHandler(title);
        
        // Screen on and off broadcasts drive ScreenStateReceiver; onDestroy undoes this
        // registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction( Intent.ACTION_SCREEN_ON );
        filter.addAction( Intent.ACTION_SCREEN_OFF );
        registerReceiver( screenReceiver, filter );
        
        return title;
    }
	
	@Override
	public void setKeyHandler(KeyHandler handler)
	{
	    // Replaces the top entry instead of pushing, so this method never grows the list; on an
	    // empty list it simply adds the handler.
	    if ( getKeyHandlers().size() > 0 )
	    {
	        getKeyHandlers().remove( getKeyHandlers().size() - 1 );
	    }
	    this.getKeyHandlers().add( handler );
	}

	// Each scene shown is handed to the key-handler stack, so BACK and MENU reach the scene on screen.
	@Override
	public void setScene(Scene scene)
	{
	    if ( scene instanceof KeyHandler ) setKeyHandler( (KeyHandler)scene );
	    super.setScene(scene);
	}
	
	public void showMenu()
	{
		 // Releases cached assets and empties the handler list before switching, so the
		 // stage-select screen becomes the only key handler.
		 assetCache.releaseAll();

	     getKeyHandlers().clear();

	     StageSelectScreen selectScene = new StageSelectScreen( this );
	     this.setKeyHandler( selectScene );

	     getEngine().setScene(selectScene);
	}
	
	private boolean fallbackMode;
    private ScreenStateReceiver screenReceiver = new ScreenStateReceiver();

    /**
     * Set when music should restart at the next screen-on broadcast; onScreenWake sets it while
     * the screen is off, and onPause clears it.
     */
    private boolean bgmResumePending = true;
    private boolean screenIsOn = true;
    
    private class ScreenStateReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A screen-on resumes music only if a resume was deferred, then clears the flag so a
            // second screen-on does not resume again.
            if ( intent.getAction().equals( Intent.ACTION_SCREEN_ON ) )
            {
                if ( bgmResumePending )
                {
                    resumeBgm();
                    bgmResumePending = false;
                }
                screenIsOn = true;
                System.out.println("screen On");
            }
            if ( intent.getAction().equals(Intent.ACTION_SCREEN_OFF) )
            {
                System.out.println("screen Off");
                screenIsOn = false;
                pauseBgm();
            }
        }
    }

    /**
     * True only from the moment onResume starts a restore until onQueryProductListSuccess, which
     * then queries past purchases instead of showing prices.
     */
    public boolean restoring = false;
    public int coins;
    public List products;
	AssetCache assetCache;
	private IapManager billing = IapManager.getInstance();
    private InfoDao infoDao;
    
    public void purchase( String sku )
    {
    	billing.purchase( sku );
    }
    
	public void onConsumeFailure(Product product, int errorCode, String message)
	{
		Log.d( "rpg", "---! onConsumeFailure " + message );
	}

	public void onConsumeSuccess(Product product)
	{
		Log.d( "rpg", "--- onConsumeSuccess ");
	}

	public void onInitialized(boolean ready)
	{
		Log.d( "rpg", "--- onInitialized " + ready );
		if ( ready )
		{
			
		// Only a ready billing service starts the product query; a false result ends the chain
		// here.
		billing.queryProductList();
			
		}
	}
	
	public void queryProducts()
	{
		billing.queryProductList();
	}
	
	public void loadBillingConfig()
	{
		try
		{
			billing = IapManager.getInstance();
			
			// The listener is set before init so that onInitialized and the later callbacks reach
			// this activity.
			billing.setListener( this );
		
		    InputStream config = getAssets().open("sdkbox_config.json");
		    BufferedReader reader = new BufferedReader(new InputStreamReader(config));
		    String json = "";
	        String line = reader.readLine();
	        while (line != null) {
	            // Lines are joined with their line breaks dropped before the text is passed to
	            // init.
	            json += line;
	            line = reader.readLine();
	        }
	        
	        String iap = json;
	        
	    	billing.init(iap);
		} catch( Exception e )
		{
			// Any failure is printed and swallowed; when this was called from onResume, restoring
			// stays true.
			System.out.println( e.toString() );
		}
    }
	
	public void onPurchaseCanceled(Product product)
	{
		Log.d( "rpg", "--- onPurchaseCanceled " );
		
		// These purchase callbacks assume the stage-select screen is current; any other scene
		// makes the cast throw ClassCastException.
		StageSelectScreen s = (StageSelectScreen)getEngine().getScene();
		s.closePurchase();
	}

	@Override
	public GameConfig createGameConfig()
	{
		 // An 800 by 480 camera with a fixed-ratio policy keeps a 5:3 aspect ratio on every screen
		 // size.
		 float baseWidth = 800f;
	     float baseHeight = 480f;
	     
	     Camera camera = new Camera( 0f, 0f, baseWidth, baseHeight );
	     GameConfig config = new GameConfig( true,
	        		ScreenOrientation.LANDSCAPE_FIXED,
	                new FixedRatioResolutionPolicy( baseWidth, baseHeight ),
	                camera );

	     config.getAudioSettings().setSoundEnabled( true );
	     config.getAudioSettings().setMusicEnabled( true );
	     config.getRenderSettings().setDitheringEnabled( true );
	     
	     return config;
	}

	public void onPurchaseFailure(Product product, int errorCode, String message)
	{
		Log.d( "rpg", "---! onPurchaseFailure " + message );
	
		StageSelectScreen s = (StageSelectScreen)getEngine().getScene();
		s.closePurchase();
	}

	public void onPurchaseSuccess(Product product)
	{
		Log.d( "rpg", "--- onPurchaseSuccess ");
		StageSelectScreen s = (StageSelectScreen)getEngine().getScene();
		s.processingBox.setVisible( false );
		
		int pt = 0;
		
	
		// Jewels per product id: _100 gives 20, _200 gives 45, _300 gives 72, _500 gives 130 and
		// _1000 gives 300. An unknown id gives 0 but is still consumed; for example, _300 adds 72.
		if ( product.productId.equals( "jp.welbefen.rpg_en_100" ) )
		{
			pt += 20;
		}
		
		if ( product.productId.equals( "jp.welbefen.rpg_en_200" ) )
		{
			pt += 45;
		}
		if ( product.productId.equals( "jp.welbefen.rpg_en_300" ) )
		{
			pt += 72;
		}
		if ( product.productId.equals( "jp.welbefen.rpg_en_500" ) )
		{
			pt += 130;
		}
		if ( product.productId.equals( "jp.welbefen.rpg_en_1000" ) )
		{
			pt += 300;
		}
		
		playerData.jewels += pt;
		
		// The new jewel total is saved before the purchase is consumed, and a purchase left
		// unconsumed is credited again as pending jewels by onQueryPurchasesSuccess.
		infoDao.updateInfo( playerData );
		
		billing.consume( product.productId );
		
		s.showJewelReward( pt );
	}

	public void onQueryProductListFailure(String message)
	{
		Log.d( "rpg", "---! onQueryProductListFailure " + message );
		
		StageSelectScreen s = (StageSelectScreen)getEngine().getScene();
		s.showConnectionError();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// BACK is ignored while sceneBusy; otherwise the top key handler always receives it. The
		// list must not be empty, or get(size-1) throws.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() ==  KeyEvent.KEYCODE_BACK){
		        
		        if ( sceneBusy ) return false;
		        
		        // In loopId 3 the handler alone deals with BACK, and the method returns false.
		        if ( loopId == 3 )
		        {
		        	((KeyHandler)(getKeyHandlers().get( getKeyHandlers().size()-1))).handleKey(event);
		        	return false;
		        }

		        ((KeyHandler)(getKeyHandlers().get( getKeyHandlers().size()-1))).handleKey(
		                event);
		        // In loopId 1 or 4, BACK also closes the activity, posted to the UI thread after
		        // the handler has run.
		        if (loopId == 1 || loopId == 4)
		    	{
		        	runOnUiThread(new Runnable() 
		        	{
		        		@Override
		                public void run() 
		        		{
		                    finish();
		                }
		            });
		        	return true;
		    	}
		        
		    }
			if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() ==  KeyEvent.KEYCODE_MENU){
		        
				if ( sceneBusy ) return false;
				
				// MENU in loopId 2 returns to the stage-select screen; in loopId 3 it goes to the
				// top handler instead.
				if ( loopId == 2 )
				{
					showMenu();
				}
				
				if ( loopId == 3 ) // battle
				{
					((KeyHandler)(getKeyHandlers().get( getKeyHandlers().size()-1))).handleKey(
			                event);
					
					return false;
				}
				return true;
		    }
			if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() ==  KeyEvent.KEYCODE_SEARCH)
		    {
			
			}
			return false; 
	    }

	@Override
	public void onItemClick(AdapterView parent, View view, int position,			long id)
    {
		
    }

	public void onQueryProductListSuccess(List products) 
	{
		Log.d( "rpg", "--- onQueryProductListSuccess ");
		this.products = products;
						
            
        // During a restore the purchase query comes next, and clearing the flag makes later
        // product lists show prices again.
        if ( restoring )
        {
        	billing.queryPurchases();
        	restoring = false;
        }
        else
        {
        	StageSelectScreen s = (StageSelectScreen)getEngine().getScene();
        	s.showPriceList();
        }
	}

	public void onQueryPurchasesFailure(int errorCode, String message)
	{
		Log.d( "rpg", "---! onQueryPurchasesFailure " + message );
	}

	public void onQueryPurchasesSuccess(List purchases)
	{
		Log.d( "rpg", "--- onQueryPurchasesSuccess " + purchases.toString() );
				
		int pt = 0;
		
		// Totals every returned purchase with the same table as onPurchaseSuccess and consumes
		// each one; for example, _100 plus _500 gives 150.
		for ( Object oPurchase : purchases )
		{
			Product purchase = (Product)oPurchase;
		
			if ( purchase.productId.equals( "jp.welbefen.rpg_en_100" ) )
			{
				pt += 20;
			}
			
			if ( purchase.productId.equals( "jp.welbefen.rpg_en_200" ) )
			{
				pt += 45;
			}
			if ( purchase.productId.equals( "jp.welbefen.rpg_en_300" ) )
			{
				pt += 72;
			}
			if ( purchase.productId.equals( "jp.welbefen.rpg_en_500" ) )
			{
				pt += 130;
			}
			if ( purchase.productId.equals( "jp.welbefen.rpg_en_1000" ) )
			{
				pt += 300;
			}
			
			billing.consume( purchase.productId );
			
		}
		
		// Restored jewels go to pendingJewels rather than jewels and are saved before the screen
		// is asked to claim them; a total of 0 writes nothing.
		if ( pt > 0 )
		{
			playerData.pendingJewels += pt;
			infoDao.updateInfo( playerData );
			
			StageSelectScreen s = (StageSelectScreen)getEngine().getScene();
			s.claimPendingReward();
		}
	}
	
	public void disconnectBilling()
	{
		billing.disconnect();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged( newConfig );
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		if ( screenReceiver != null )
        {
		    try
		    {
	    	    // unregisterReceiver throws if the receiver is not registered, so that failure is
	    	    // caught and printed.
	    	    unregisterReceiver( screenReceiver );
		    } catch ( Exception e )
		    {
		    	System.out.println( e.toString() );
		    }
        }
		
        try
        {
            // Releases music, assets, cursor, database and helper in that order; because all share
            // one try, an exception in one step skips the rest.
            if ( bgmPlayer != null )
            {
                if ( !bgmPlayer.isReleased() && bgmPlayer.isPlaying() ) 
                {
                   bgmPlayer.stop();
                }
                
                bgmPlayer = null;
            }
            
            assetCache.releaseAll();
    
            if ( cursor != null )
            {
                cursor.close();
                cursor = null;
            }
            
            if ( database != null )
            {
               	database.close();
               	database = null;
            }
                
            if ( databaseHelper != null )
            {
               	databaseHelper.close();
               	databaseHelper = null;
            }
        }
        catch (Exception exception)
        {
            System.out.println(exception.toString());
        }
        
	}

	public boolean pausedByUser = false;
	@Override
	public void onPause()
	{
		pauseBgm();
		
		super.onPause();
		
		// Music pauses on every pause, and any deferred resume is cancelled, so a screen-on while
		// paused does not restart it.
		bgmResumePending = false;
		// A paused battle in loopId 3 that is not busy shows its pause menu; paused is cleared and
		// resumed set, so this runs only until paused is set again.
		if (paused && loopId == 3 && !sceneBusy)
	    {
	        paused = false;
	        resumed = true;
	        
	        BattleScene battle = (BattleScene)getEngine().getScene();
	        battle.showPauseMenu();
	    }
		
		// Outside a user-initiated pause, loopId 4 disconnects billing; onResume reconnects it
		// under the same condition.
		if ( !this.pausedByUser && loopId == 4 )
		{
			billing.disconnect();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		exiting = true;
		
		if ( !this.pausedByUser && loopId == 4 )
		{
				Log.d( "rpg", "--- onResume ");
				
				// restoring makes the product-list callback go on to query and credit past
				// purchases.
				restoring = true;
				loadBillingConfig();
		}
	}

	@Override
	public void onScreenWake()
	{
		super.onScreenWake();
		
		// Music resumes now only if the screen is on; otherwise the screen-on broadcast resumes it
		// later.
		if ( screenIsOn ) resumeBgm();
		else
		bgmResumePending = true;
	}

}
