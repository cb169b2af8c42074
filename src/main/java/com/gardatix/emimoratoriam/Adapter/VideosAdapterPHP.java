/*
 * Shows video items in a RecyclerView, one row per VideosModel with its ID, title and an image
 * fetched through PicassoClient, and opens a video's link in a Chrome Custom Tab when its title is
 * tapped. A single service connection per adapter warms up Chrome and stores a session.
 * onCreateViewHolder rebuilds the shared mCustomTabsIntent with that session each time it runs,
 * and every row's click reads that one field.
 */
package com.gardatix.emimoratoriam.Adapter;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatix.emimoratoriam.Bean.VideosModel;
import com.gardatix.emimoratoriam.R;
import com.gardatix.emimoratoriam.Utils.PicassoClient;

import java.util.ArrayList;

public class VideosAdapterPHP extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	//initialise all the variables required like list and context
	private Context mCtx;
	/**
	 * Because the list is typed, rows are read without a cast.
	 */
	private final ArrayList<VideosModel> mRecyclerViewItems;
	CustomTabsServiceConnection mCustomTabsServiceConnection;
	final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
	CustomTabsIntent mCustomTabsIntent;
	CustomTabsClient mCustomTabsClient;
	/**
	 * Assigned only in the connection callback, so it is null before Chrome's service connects.
	 */
	CustomTabsSession mCustomTabsSession;
	
	//getting the context and product list with constructor
	public VideosAdapterPHP(Context mCtx, ArrayList<VideosModel> mRecyclerViewItems) {
		this.mCtx = mCtx;
		this.mRecyclerViewItems = mRecyclerViewItems;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mCtx).inflate(R.layout.row_item_videos_layout, null);
		// The first holder binds the one connection that this adapter keeps for all its rows.
		if (mCustomTabsServiceConnection == null) {
			mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
				@Override
				public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
					//Pre-warming
					mCustomTabsClient = customTabsClient;
					// The warmup with no flags and the session with no callback happen once per
					// connection, not once per row.
					mCustomTabsClient.warmup(0L);
					mCustomTabsSession = mCustomTabsClient.newSession(null);
				}
			
				@Override
				public void onServiceDisconnected(ComponentName name) {
					// The session field keeps its old value after the client is dropped.
					mCustomTabsClient = null;
				}
			};
		
			CustomTabsClient.bindCustomTabsService(mCtx, CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);
		}
		// Rebuilt for each new holder from the current session, which is null if Chrome has not
		// connected yet. The toolbar takes colorPrimary, and the animation resources set how the
		// tab enters and leaves.
		mCustomTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
				.setShowTitle(true)
				.setToolbarColor(mCtx.getResources().getColor(R.color.colorPrimary))
				.setStartAnimations(mCtx, R.anim.slide_in_right, R.anim.slide_out_left)
				.setExitAnimations(mCtx, R.anim.slide_in_left, R.anim.slide_out_right)
				.build();
		return new ProductViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ProductViewHolder productHolder = (ProductViewHolder) holder;
		// getVideosPhpId must not return null, since toString is called on it when the row binds.
		final VideosModel alVideos = mRecyclerViewItems.get(position);
		
		//binding the data with the viewholder views
		productHolder.tvVideosId.setText(alVideos.getVideosPhpId().toString());
		productHolder.tvVideosTitle.setText(alVideos.getVideosTitle());
		PicassoClient.downloadimg(mCtx, alVideos.getVideosImageLink(), productHolder.img);
		// A fresh listener on each bind keeps a recycled holder tied to the item now shown in it.
		productHolder.tvVideosTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = alVideos.getVideosLink();
				// The tab opens with whichever intent the adapter built last, whichever holder
				// this row came from.
				mCustomTabsIntent.launchUrl(mCtx, Uri.parse(url));
				
			}
		});
	}
	
	@Override
	public int getItemCount() {
		// The list size is read live, so the count follows whatever the list holds when
		// RecyclerView asks.
		return mRecyclerViewItems.size();
	}
	
	/**
	 * Holds the row's two text views and its image view, found once when the holder is made.
	 */
	public static class ProductViewHolder extends RecyclerView.ViewHolder {
		TextView tvVideosId, tvVideosTitle;
		ImageView img;
		
		public ProductViewHolder(View view) {
			super(view);
			tvVideosId = view.findViewById(R.id.videos_id);
			tvVideosTitle = view.findViewById(R.id.videos_title);
			img = view.findViewById(R.id.videosimage);
		}
	}
}
