/*
 * Loads three Open Sans typefaces (regular, bold, light) from the application's assets once.
 * getInstance hands out that one shared instance, so text views reuse the same Typeface objects.
 */
package com.zenmeren.smrey.utils;

import android.graphics.Typeface;

import com.zenmeren.smrey.SMReyApplication;

public class SMReyFontManager {

	private static SMReyFontManager _INSTANCE = null;
	
	private Typeface slDefaultTypeface;
	private Typeface slDefaultTypefaceBold;
	private Typeface slTypefaceLight;

	
	private SMReyFontManager(){
        // The instance is published before the fonts are loaded, and getInstance assigns it again
        // after construction.
        _INSTANCE = this;
        slDefaultTypeface = Typeface.createFromAsset(
    			SMReyApplication.getInstance().getAssets(), 
    			"fonts/OpenSans-Regular.ttf");
        
	    slDefaultTypefaceBold = Typeface.createFromAsset(
    			SMReyApplication.getInstance().getAssets(), 
    			"fonts/OpenSans-Bold.ttf");
	    
	    slTypefaceLight = Typeface.createFromAsset(
    			SMReyApplication.getInstance().getAssets(), 
    			"fonts/OpenSans-Light.ttf");
	}
	
	/**
	 * The first call builds the instance and reads all three font files, so SMReyApplication must
	 * already be available by then.
	 */
	public static final SMReyFontManager getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new SMReyFontManager();
		}
		return _INSTANCE;
	}

	
	public Typeface getDefaultTypeface(){
		return slDefaultTypeface;
	}
	
	public Typeface getDefaultTypefaceBold(){
		return slDefaultTypefaceBold;
	}
	
	public Typeface getTypefaceLight(){
		return slTypefaceLight;
	}
}
