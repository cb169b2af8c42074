/*
 * Shows news items in a RecyclerView, one row per NewsModel, with its ID, title, time and an image
 * loaded through PicassoClient. Tapping a title opens the item's link in a Chrome Custom Tab, and
 * the share icon hands a plain-text summary to any app that accepts ACTION_SEND. The adapter keeps
 * one service connection to Chrome, and its callback warms up the browser and stores a session for
 * later tab intents. All rows share the single mCustomTabsIntent field, which onCreateViewHolder
 * rebuilds each time it runs.
 */
package com.gardatix.emimoratoriam.Adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

import com.gardatix.emimoratoriam.Bean.NewsModel;
import com.gardatix.emimoratoriam.R;
import com.gardatix.emimoratoriam.Utils.PicassoClient;

import java.util.List;

public class NewsAdapterPHP extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	//initialise all the variables required like list and context
	private Context mCtx;
	/**
	 * Items are held as Object, and onBindViewHolder casts each one to NewsModel, so any other
	 * type in this list fails with a ClassCastException when its row binds.
	 */
	private final List<Object> mRecyclerViewItems;
	/**
	 * Set by the first onCreateViewHolder call, and the null check there stops later holders from
	 * binding the service again.
	 */
	CustomTabsServiceConnection mCustomTabsServiceConnection;
	final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
	CustomTabsIntent mCustomTabsIntent;
	CustomTabsClient mCustomTabsClient;
	/**
	 * Filled in only when the connection callback runs, so it stays null until Chrome's service
	 * has connected.
	 */
	CustomTabsSession mCustomTabsSession;
	
	//getting the context and product list with constructor
	public NewsAdapterPHP(Context mCtx, List<Object> mRecyclerViewItems) {
		this.mCtx = mCtx;
		this.mRecyclerViewItems = mRecyclerViewItems;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mCtx).inflate(R.layout.row_item_news_new_layout, null);
		// The first holder binds the one connection that this adapter keeps for all its rows.
		if (mCustomTabsServiceConnection == null) {
			mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
				@Override
				public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
					//Pre-warming
					mCustomTabsClient = customTabsClient;
					// A warmup with flags 0 lets the browser start up before any link is tapped,
					// and newSession(null) opens a session with no navigation callback.
					mCustomTabsClient.warmup(0L);
					mCustomTabsSession = mCustomTabsClient.newSession(null);
				}
			
				@Override
				public void onServiceDisconnected(ComponentName name) {
					// Only the client is cleared here, while the stored session and the last built
					// intent stay as they were.
					mCustomTabsClient = null;
				}
			};
		
			CustomTabsClient.bindCustomTabsService(mCtx, CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);
		}
		// Built on every holder creation from whatever session is set at that moment, so holders
		// made before the service connects get an intent with a null session and later ones pick
		// up the real session. Rows read this field only when clicked, so the latest build is the
		// one used.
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
		// The position indexes straight into the list, and getNewsPhpId must not return null
		// because toString is called on it just below.
		final NewsModel alNews = (NewsModel) mRecyclerViewItems.get(position);
		
		//binding the data with the viewholder views
		productHolder.tvNewsId.setText(alNews.getNewsPhpId().toString());
		productHolder.tvNewsTitle.setText(alNews.getNewsTitle());
		productHolder.tvNewsTime.setText(alNews.getNewsTime());
		PicassoClient.downloadimg(mCtx, alNews.getNewsImageLink(), productHolder.img);
		// The listener captures this row's model as final, so each bind gives a recycled holder a
		// new listener tied to the item now shown in it.
		productHolder.tvNewsTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = alNews.getNewsLink();
				// Uri.parse does not validate the link, so an empty or malformed link is passed on
				// to the tab unchanged.
				mCustomTabsIntent.launchUrl(mCtx, Uri.parse(url));
				
			}
		});
		productHolder.ivShareNews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// For the title "Rates cut" and link L, the text reads "*Rates cut* \n*Read More*
				// at L\nvia *GSTR App*", which is three lines with the asterisks kept as literal
				// characters.
				String strShare = "*" + alNews.getNewsTitle() + "* \n*Read More* at " + alNews.getNewsLink() + "\nvia *GSTR App*";
				sendIntent.putExtra(Intent.EXTRA_TEXT, strShare);
				sendIntent.setType("text/plain");
				// The bare intent is started without a chooser wrapped around it.
				mCtx.startActivity(sendIntent);
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return mRecyclerViewItems.size();
	}
	
	/**
	 * Looks up the row's views once, so binding does not repeat findViewById for every item.
	 */
	public static class ProductViewHolder extends RecyclerView.ViewHolder {
		
		TextView tvNewsId, tvNewsTitle, tvNewsTime;
		ImageView img, ivShareNews;
		
		public ProductViewHolder(View view) {
			super(view);
			tvNewsId = view.findViewById(R.id.news_id);
			tvNewsTitle = view.findViewById(R.id.news_title);
			tvNewsTime = view.findViewById(R.id.news_time);
			img = view.findViewById(R.id.newsimage);
			ivShareNews = view.findViewById(R.id.news_id_share_news);
			
		}
	}
}
