/*
 * Shared application constants: feature flags, endpoint URLs built on
 * Params.MOBAPP24_ENDPOINT_URL, page and animation sizes, and the suffix PDFUtility appends to a
 * page secret before hashing it into a PDF password.
 */
package taldalor.utility;

import it.taldelix.android.Params;

public class EConfig {
	
	public final static boolean PROD 			= true;
	
	public final static String PWD 			    = "YOUR_PDF_PASSWORD";

	public static final String URL_DEPLOY			= Params.MOBAPP24_ENDPOINT_URL + "_deploy/";
	public static final String URL_ENRICHMENTS		= Params.MOBAPP24_ENDPOINT_URL + "dsh/api/v1/newspaper/@NEWSPAPER/edition/@EDITION/issue/@ISSUE/version/@VERSION/page/@PAGE/enrichment?appid=@APPNAME&appversion=@APPVERSION&deviceid=@DEVICEID&devicemodel=@DEVICEMODEL&deviceplatform=android&devicetype=@DEVICETYPE&environment=@ENVIRONMENT";
	
	public final static int N_PAGINE_ADAPTER	= 2;
	public final static int ANIMATION_DURATION		= 700;
	
	public final static int MAX_HEIGHT_PATCH 		= 12000;
	/**
	 * Unlike their neighbours, TH_WIDTH_MIN, TH_HEIGHT_MAX and NPAGINEPRELOAD are not final, so
	 * code can change them at runtime.
	 */
	public static int TH_WIDTH_MIN 			= 720;
	public static int TH_HEIGHT_MAX 			= 1280;


	public final static boolean ANIMATE_FLIPPER 	= false;
	public final static boolean AVANTI 				= false;


	public static int NPAGINEPRELOAD 		= 5;
	public final static int MARGINE 			= 50;
	public final static int MARGINE_PR 			= 20;

	public static final String FLIPPER_PDF_PASSWORD = "_YOUR_PDF_PASSWORD"; //standard


}
