/*
 * Downloads an image with an HTTP GET through Apache HttpClient and decodes it into a Bitmap,
 * returning null on a non-200 status, a missing entity, data BitmapFactory cannot decode, or any
 * exception. Each call builds its own client and shuts down its connection manager in the outer
 * finally block, so no connection outlives the call. The response stream is wrapped in
 * SkipInputStream before decoding.
 */
package com.evvotro.xzqb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpImageLoader {

	private static final String TAG = "ImageGetFromHttp";

	/**
	 * 下载bitmap
	 * @param url
	 * @return 抓取失败返回null
	 */
	public static Bitmap downloadBitmap(String url) {
		PlaceholderThread placeholderThread = new PlaceholderThread();
		placeholderThread.start();
		final HttpClient client = new DefaultHttpClient();
		final HttpGet getRequest = new HttpGet(url);
		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				LogUtil.log(TAG, "Error " + statusCode +
						" while retrieving bitmap from " + url);
				return null;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					final SkipInputStream skiptStream = new SkipInputStream(inputStream);
					return BitmapFactory.decodeStream(skiptStream);
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (IOException e) {
			// Aborting releases the failed request's connection before the client is shut down.
			getRequest.abort();
			LogUtil.error(TAG, "I/O error while retrieving bitmap from " + url, e);
		}
		catch (java.lang.IllegalStateException e) {
			getRequest.abort();
			LogUtil.log(TAG, "Incorrect URL: " + url);
		}  catch (Exception e) {
			getRequest.abort();
			LogUtil.error(TAG, "Error while retrieving bitmap from " + url, e);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	static class SkipInputStream extends FilterInputStream {
		public SkipInputStream(InputStream in) {
			super(in);
		}

		@Override
		public long skip(long n) throws IOException {
			long ret = 0;
			// in.skip may skip fewer bytes than asked, or zero before the end; on zero one read
			// tells a stalled stream from its end, so skip(10) over a stream yielding 4 then 0
			// reads one byte and keeps looping until 10 or end of stream.
			while (ret < n) {
				long cur = in.skip(n-ret);
				if (cur == 0) {
					if (read() < 0) {
						break;
					}
					cur = 1;
				}
				ret += cur;
			}
			return ret;
		}
	}
}
