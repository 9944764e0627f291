/*
 * getBitmap only reads the cache and returns null on a miss. downloadBitmap fetches over HTTP and
 * fills the cache on success, and one shared instance holds it.
 */
package com.base.app.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps downloaded bitmaps in memory, keyed by URL, up to an eighth of the heap.
 */
public class ImageCacheManager {

	private static ImageCacheManager instance;

	/**
	 * Capacity is in bytes because sizeOf returns getByteCount. For example, a 256 MB maxMemory
	 * gives a 32 MB limit, and least recently used bitmaps are evicted beyond it.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/**
	 * synchronized stops two threads' first calls from each creating a separate cache.
	 */
	public static synchronized ImageCacheManager getInstact(Context context) {
		if (instance == null) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	/**
	 * Blocking; returns null when the image cannot be fetched or decoded.
	 */
	public Bitmap downloadBitmap(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Bounds only the connect phase at ten seconds.
			connection.setConnectTimeout(10000);
			InputStream is = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (bitmap != null) {
				cache.put(url, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
