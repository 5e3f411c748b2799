package com.zalrevia.ott.util.file;

import com.zalrevia.ott.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UtilNet {

	/**
	 * The body of a GET of url, tried up to tries times with timeout ms to connect and to read;
	 * null when every try fails.
	 */
	public static String getResponseFromUrlByGET(String url, String logTag, int tries, int timeout) {
		for(int i = 0; i < tries; i++){
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection)new URL(url).openConnection();
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for(int n; (n = in.read(buf)) != -1;){
					out.write(buf, 0, n);
				}
				in.close();
				return out.toString("UTF-8");
			} catch (IOException e) {
				Logger.w(logTag, e);
			} finally {
				if(conn != null){
					conn.disconnect();
				}
			}
		}
		return null;
	}
}
