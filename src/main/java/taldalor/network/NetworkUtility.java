/*
 * Sends HTTP requests with Apache HttpClient and downloads files over a URLConnection. Each POST
 * and GET builds a new DefaultHttpClient with a 3-second connect timeout and a 5-second read
 * timeout, then reads the whole response body into a String. Form posts are built by getHTTPost
 * and run by executeHTTPost. Downloads stream into a temporary file, report progress to an
 * optional listener, and then rename that file onto the target path.
 */
package taldalor.network;

import android.content.Context;

import it.taldelix.android.common.S24Log;
import it.taldelix.android.utils.Utility;
import taldalor.utility.FileUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class NetworkUtility {

	/**
	 * Milliseconds allowed to open the connection; TIMEOUT_SOCKET is the milliseconds allowed
	 * between reads.
	 */
	private static final int TIMEOUT_CONNECTION = 3000;
	private static final int TIMEOUT_SOCKET = 5000;
	
	private static final String TAG = "NetworkUtility";

	/**
	 * downloadFile calls this with (0, 1) before it starts, with running byte counts during the
	 * copy, and with (1, 1) at the end or when the file already exists.
	 */
	public interface DownloadListener {
		void update(int downloadedBytes, int totalBytes);
	}

	/**
	 * Only builds a request with no body and does not send it; the caller runs it with
	 * executeHTTPost.
	 */
	public static HttpPost post(String url)
			throws IOException {
		return getHTTPost(url, null);
	}
	
	public static String post(String url, HashMap<String, String> parameters)
			throws IOException {
	HttpPost httpPost = null;
		
		httpPost = getHTTPost(url, parameters);
		
		return executeHTTPost(httpPost);
	}
	
	public static String postJSONObject(String url, JSONObject object)
			throws IOException {
		HttpPost httpPost = null;
		
		httpPost = new HttpPost(url);
		
		// The JSON text is sent as UTF-8 bytes labelled application/json, not as form fields.
		AbstractHttpEntity entity = 
			new ByteArrayEntity(object.toString().getBytes("UTF8"));
		
		entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(entity);

		final HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);

		HttpClient httpClient = new DefaultHttpClient(httpParams);
		
		HttpResponse response = httpClient.execute(httpPost);
		
		HttpEntity responseEntity = response.getEntity();
		
		return EntityUtils.toString(responseEntity);
	}
	
	/**
	 * A null map leaves the request without a body, and an empty map gives an empty form body.
	 * Field order follows the HashMap's iteration order.
	 */
	public static HttpPost getHTTPost(String url, HashMap<String, String> parameters) 
			throws IOException {
		
		HttpPost httpPost = null;
		
		httpPost = new HttpPost(url);
		
		if(parameters != null) {
			List <NameValuePair> nvps = new ArrayList<NameValuePair>(parameters.size());
	
			for(String key : parameters.keySet()) {
				String value = parameters.get(key);
				nvps.add(new BasicNameValuePair(key, value));
			}
			
			httpPost.setEntity(new UrlEncodedFormEntity(nvps));
		}
		
		return httpPost;
	}
	
	/**
	 * The status code is not checked, so an error response's body is returned like any other; only
	 * transport failures raise IOException.
	 */
	public static String executeHTTPost(HttpPost httpPost) 
			throws IOException {
		final HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
		
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		
		HttpResponse response = httpClient.execute(httpPost);
		
		HttpEntity responseEntity = response.getEntity();
		
		return EntityUtils.toString(responseEntity);
	}
	
	public static String executeHTTPGet(HttpGet httpGet) 
			throws IOException {
		final HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
		
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		
		HttpResponse response = httpClient.execute(httpGet);
		
		HttpEntity responseEntity = response.getEntity();
		
		return EntityUtils.toString(responseEntity);
	}

	/**
	 * If savePath already exists, no download happens.
	 */
	public static boolean downloadFile(String temp, String fileURL, String savePath) 
				throws IOException {
		return downloadFile(temp, fileURL, savePath, null, false);
	}
	
	/**
	 * When bForceDownload is true, a file already at savePath is downloaded again and replaced.
	 */
	public static boolean downloadFile(String temp, String fileURL, String savePath, boolean bForceDownload) 
			throws IOException {
		return downloadFile(temp, fileURL, savePath, null, bForceDownload);
	}
	
	/**
	 * Returns the app folder plus "/temp/", with a trailing slash, and creates the directory if it
	 * is missing.
	 */
	public static String getPathFolderTemp(Context context)
	{
		String path = Utility.getAppFolderPath(context) + "/temp/";
		
		File file = new File(path);
		
		if(!file.exists()) 
			file.mkdirs();
		
		return path;
	}

	public static boolean downloadFile(String temp, String fileURL, String savePath, 
			DownloadListener listener, boolean bForceDownload) throws IOException {
    	
		if(listener != null)
			listener.update(0, 1);
		
	    File file = new File(savePath);
		
		// An existing target counts as success without any network access unless the download is
		// forced.
		if (file.exists() && !bForceDownload) {
			if(listener != null)
				listener.update(1, 1);
			return true;
		}
		
		InputStream input = null;
		OutputStream output = null;
		try {
	        URL url = new URL(fileURL);
	        URLConnection c = url.openConnection();
	        c.connect();
	        // This is -1 when the server sends no length, so the listener's total can be -1 during
	        // the copy.
	        int total = c.getContentLength();

	        input = c.getInputStream();
	        output = new FileOutputStream(temp);

	        byte data[] = new byte[1024];
	        
	        int count = 0;
	        int totalDownloaded = 0;
	        
	        // Copies in 1024-byte chunks and reports the running total after each one: a 2500-byte
	        // file reports 1024, 2048, then 2500.
	        while ((count = input.read (data)) != -1) {
	          output.write(data, 0, count);
	          totalDownloaded += count;
	          
	          if(listener != null)
					listener.update(totalDownloaded, total);
	        }

	        output.flush();
	        output.close();
	        input.close();
	        
	        // the file is written to a temporary path first, then moved to its final location
	        File file_temp = new File(temp);
	        
	        // The method returns whether the rename succeeded; the log line and the final listener
	        // update run either way.
	        boolean done = file_temp.renameTo(new File(savePath));
	        
	        S24Log.e(TAG, "---------- DOWNLOADFILE COMPLETATO " + savePath + ", URL: " + fileURL);
	        
	        if(listener != null)
				listener.update(1, 1);

	       return done;
		} catch(Exception ex) {
			ex.printStackTrace();
			FileUtility.closeQuietly(output);
			FileUtility.closeQuietly(input);
		}
		return false;
    }
}
